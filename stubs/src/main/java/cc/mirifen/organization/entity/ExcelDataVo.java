package cc.mirifen.organization.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the organization service's DingTalk report row (outside code): the properties the CMS uses.
 */
@Data
public class ExcelDataVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String userId;
    private Date reportDate;
    private String content;
}
