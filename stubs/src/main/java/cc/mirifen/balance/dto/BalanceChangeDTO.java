package cc.mirifen.balance.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the balance service's balance change (outside code).
 */
@Data
public class BalanceChangeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String customerId;
    private String orderMainNo;
    private BigDecimal storeBalanceChange;
    private String operator;
    private String detailSubTypeDesc;
    private Date createTime;
}
