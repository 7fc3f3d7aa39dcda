package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the organization service's answer entity (outside code): the properties the CMS uses.
 */
@Data
public class PaperAnswerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String paperId;
    private Integer questionId;
    private String answer;
    private String userId;
    private Date createTime;
}
