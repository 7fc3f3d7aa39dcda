package cc.mirifen.active.form.quartz;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the active service's form (outside code): a scheduled job to add.
 */
@Data
public class QuartzAddForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private String job_name;
    private String job_group;
    private String description;
    private String cronExpression;
    private String jobClass;
    private String springBean;
}
