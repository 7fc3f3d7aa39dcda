package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's timeout special case entity (outside code): the properties the CMS uses.
 */
@Data
public class OrgQuestionClassTimeoutSpecialCaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer timeoutId;
    private String userId;
}
