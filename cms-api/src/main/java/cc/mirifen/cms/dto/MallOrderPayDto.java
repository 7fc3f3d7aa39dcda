/*
 * Carries one payment line of an order as a serializable bean with plain getters and setters.
 * originPayAmount is the only field with an initializer, starting at BigDecimal.ZERO, while
 * payamount and every other field start at null, so code that adds the two must guard against null
 * in payamount but not in originPayAmount unless a caller set it to null. There is no equals or
 * hashCode, so instances compare by identity.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MallOrderPayDto  implements Serializable {

    private static final long serialVersionUID = -4616047941072109200L;

    private String payId;

    /**
     * orderMainNo has the same name and String type as in MallOrderMainDto, so payment lines are
     * matched to an order by comparing it with equals.
     */
    private String orderMainNo;

    private Integer paytypeId;

    private String paytypeName;

    /**
     * cashticketId is an Integer and cashticketNo a String; nothing here keeps the two consistent,
     * and either can be null on its own.
     */
    private Integer cashticketId;

    private String cashticketNo;

    private BigDecimal payamount;

    private Date createTime;

    /**
     * issuccess is an Integer that starts as null; unboxing it to int for a test throws
     * NullPointerException on an instance where it was never set.
     */
    private Integer issuccess;

    private Date successTime;

    private String thirdTradeNo;

    private String tradeNo;

    private String prePayId;

    private Integer paySubtypeId;

    private Integer sort;

    private Integer cashType;

    /**
     * Unlike payamount this starts as zero, so a new instance returns 0 here but null from
     * getPayamount; setOriginPayAmount can still store null.
     */
    private BigDecimal originPayAmount = BigDecimal.ZERO;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getOrderMainNo() {
        return orderMainNo;
    }

    public void setOrderMainNo(String orderMainNo) {
        this.orderMainNo = orderMainNo;
    }

    public Integer getPaytypeId() {
        return paytypeId;
    }

    public void setPaytypeId(Integer paytypeId) {
        this.paytypeId = paytypeId;
    }

    public String getPaytypeName() {
        return paytypeName;
    }

    public void setPaytypeName(String paytypeName) {
        this.paytypeName = paytypeName;
    }

    public Integer getCashticketId() {
        return cashticketId;
    }

    public void setCashticketId(Integer cashticketId) {
        this.cashticketId = cashticketId;
    }

    public String getCashticketNo() {
        return cashticketNo;
    }

    public void setCashticketNo(String cashticketNo) {
        this.cashticketNo = cashticketNo;
    }

    public BigDecimal getPayamount() {
        return payamount;
    }

    public void setPayamount(BigDecimal payamount) {
        this.payamount = payamount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getIssuccess() {
        return issuccess;
    }

    public void setIssuccess(Integer issuccess) {
        this.issuccess = issuccess;
    }

    public Date getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(Date successTime) {
        this.successTime = successTime;
    }

    public String getThirdTradeNo() {
        return thirdTradeNo;
    }

    public void setThirdTradeNo(String thirdTradeNo) {
        this.thirdTradeNo = thirdTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public Integer getPaySubtypeId() {
        return paySubtypeId;
    }

    public void setPaySubtypeId(Integer paySubtypeId) {
        this.paySubtypeId = paySubtypeId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getCashType() {
        return cashType;
    }

    public void setCashType(Integer cashType) {
        this.cashType = cashType;
    }

    public BigDecimal getOriginPayAmount() {
        return originPayAmount;
    }

    public void setOriginPayAmount(BigDecimal originPayAmount) {
        this.originPayAmount = originPayAmount;
    }
}
