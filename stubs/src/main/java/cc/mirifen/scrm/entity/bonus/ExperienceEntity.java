package cc.mirifen.scrm.entity.bonus;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class ExperienceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer experienceId;
    private String qwUserid;
    private String qyWeixinUserid;
    private String qwNickname;
    private Integer experienceType;
    private String experienceTitle;
    private String experienceContent;
    private Integer auditing;
    private String auditor;
    private Integer status;
    private Date createTime;
    private Date createDate;
}
