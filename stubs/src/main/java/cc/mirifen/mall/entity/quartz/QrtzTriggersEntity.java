package cc.mirifen.mall.entity.quartz;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's entity (outside code): a scheduled job's trigger; the id is group.name.
 */
@Data
public class QrtzTriggersEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String job_name;
    private String job_group;
    private String description;
    private String cron_expression;
    private String job_class;
    private String spring_bean;
    private String trigger_state;
}
