package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's answer relation (comment) entity (outside code): the properties the CMS uses.
 */
@Data
public class PaperAnswerRelationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String paperId;
    private Integer questionId;
    private String userId;
    private String content;
    private String content1;
    private Integer sort;
    private Integer finished;
    private Integer isFinishLeader;
    private Integer isFinishEmploye;
    private Boolean checked;
    private String leaderRemark;
    private String employRemark;
    private Integer isDissentLeader;
    private Integer isDissent;
}
