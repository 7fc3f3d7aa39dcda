/*
 * Serializable record of one refund against a mall order: the refund number, the order number and
 * order class it belongs to, the refunded amount and the creation time.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 微商城订单的一条退款信息。
 */
public class MallOrderRefundDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String refundId; //退款单号

    private String orderMainNo; //订单号

    private Integer orderClass; //订单类型

    /**
     * BigDecimal keeps the amount exact; compare amounts with compareTo, since equals also
     * compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal refundAmount; //退款金额

    private Date createTime; //创建时间

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getOrderMainNo() {
        return orderMainNo;
    }

    public void setOrderMainNo(String orderMainNo) {
        this.orderMainNo = orderMainNo;
    }

    public Integer getOrderClass() {
        return orderClass;
    }

    public void setOrderClass(Integer orderClass) {
        this.orderClass = orderClass;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The Date is stored by reference, so a caller that later mutates it also changes this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
