package cc.mirifen.mall.entity.cashticket;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's form (outside code): the properties the CMS uses.
 */
@Data
public class CashticketSendQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bindCode;
    private String customerId;
    private Integer status;
    private Integer currentPage;
    private Integer pageSize;
}
