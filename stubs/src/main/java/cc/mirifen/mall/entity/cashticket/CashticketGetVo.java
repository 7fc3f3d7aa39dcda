package cc.mirifen.mall.entity.cashticket;

import java.io.Serializable;

/**
 * Stand-in for the mall service's entity (outside code): the properties the CMS uses.
 */
public class CashticketGetVo extends CashticketEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
