package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's question class timeout entity (outside code): the properties the CMS uses.
 */
@Data
public class OrgQuestionClassTimeoutEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer questionClassId;
    private Integer questionClassSubType;
    private Integer startTimeoutType;
    private Integer endTimeoutType;
}
