package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's question class entity (outside code): the properties the CMS uses.
 */
@Data
public class QuestionClassEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer classId;
    private String className;
    private Integer periodType;
    private Integer status;
}
