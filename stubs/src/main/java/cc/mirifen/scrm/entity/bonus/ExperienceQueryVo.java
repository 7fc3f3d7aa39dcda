package cc.mirifen.scrm.entity.bonus;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class ExperienceQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String start;
    private String end;
    private String startDate;
    private String endDate;
    private String qyWeixinUserid;
    private Integer experienceType;
    private Integer auditing;
    private Integer status;
    private Integer currentPage;
    private Integer pageSize;
}
