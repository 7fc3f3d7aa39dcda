package cc.mirifen.scrm.entity.cron;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class CronEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String cronName;
    private String cronExpression;
}
