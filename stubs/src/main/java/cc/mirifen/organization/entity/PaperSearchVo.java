package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's report query (outside code): the properties the CMS uses.
 */
@Data
public class PaperSearchVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer classId;
    private String paperId;
    private Integer periodId;
    private Integer year;
    private Integer period;
    private Integer onlyme;
    private String userId;
    private Integer status;
}
