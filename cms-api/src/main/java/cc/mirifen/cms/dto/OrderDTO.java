/*
 * Serializable mall order summary: order number, owning customer id, status and order class codes,
 * amount paid and creation time, each set and read without checks.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 微商城订单。
 */
public class OrderDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderMainNo; //订单号

    private String customerId; //客户ID

    /**
     * status and orderClass are bare Integer codes; this class fixes no meaning for them, and both
     * stay null until set.
     */
    private Integer status; //订单状态

    private Integer orderClass; //订单类型

    /**
     * BigDecimal keeps the paid amount exact; compare with compareTo, as equals treats 5.0 and
     * 5.00 as different.
     */
    private BigDecimal payAmount; //支付金额

    private Date createTime; //创建时间

    public String getOrderMainNo() {
        return orderMainNo;
    }

    public void setOrderMainNo(String orderMainNo) {
        this.orderMainNo = orderMainNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOrderClass() {
        return orderClass;
    }

    public void setOrderClass(Integer orderClass) {
        this.orderClass = orderClass;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The Date reference is kept as given, not copied.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
