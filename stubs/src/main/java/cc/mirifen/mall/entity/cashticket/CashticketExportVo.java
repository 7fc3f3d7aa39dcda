package cc.mirifen.mall.entity.cashticket;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses; the id property comes first.
 */
@Data
public class CashticketExportVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ticketNo;
    private String customerId;
    private Integer status;
    private Date getTime;
    private Date useTime;
}
