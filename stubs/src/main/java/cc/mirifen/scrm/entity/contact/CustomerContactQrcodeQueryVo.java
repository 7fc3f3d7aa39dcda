package cc.mirifen.scrm.entity.contact;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the scrm service's query form (outside code): the properties the CMS uses.
 */
@Data
public class CustomerContactQrcodeQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String qrName;
    private Integer groupId;
    private String state;
    private Integer currentPage;
    private Integer pageSize;
}
