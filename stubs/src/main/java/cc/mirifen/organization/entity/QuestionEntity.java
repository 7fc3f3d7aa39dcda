package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's question entity (outside code): the properties the CMS uses.
 */
@Data
public class QuestionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer questionId;
    private String questionName;
    private Integer questionOrder;
    private String questionRange;
    private Integer questionClassId;
    private String questionOption;
    private Integer questionType;
    private Integer status;
}
