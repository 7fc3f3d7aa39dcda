package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's week-end finish count row (outside code): the properties the CMS uses.
 */
@Data
public class OrgWeekEndUnFinishVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private Integer totalFinishCount;
    private Integer unFinishCount;
}
