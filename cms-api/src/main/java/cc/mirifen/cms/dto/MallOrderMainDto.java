/*
 * Carries the fields of one main order as a serializable bean in which each field has a plain
 * getter and setter and no other logic. Every field is an object type with no initializer, so a
 * new instance holds only nulls until the setters run, and nothing checks that amounts, times or
 * codes agree with each other. The class defines no equals or hashCode, so two instances with the
 * same values are not equal and hash by identity.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MallOrderMainDto  implements Serializable {

    /**
     * The fixed serialVersionUID keeps streams written before a field is added readable, but
     * renaming a field or changing its type breaks reading of older streams.
     */
    private static final long serialVersionUID = -5574239905935933145L;

    /**
     * orderMainNo is a String like the orderMainNo of MallOrderPayDto, so code joining the two
     * records must compare them with equals, not ==.
     */
    private String orderMainNo;

    private Integer channelId;

    private String channelOrderNo;

    /**
     * All time fields are java.util.Date objects kept by reference: a getter returns the stored
     * instance and a setter keeps the caller's, so changing that Date later changes this order
     * too.
     */
    private Date importTime;

    private String customerId;

    private Date createTime;

    private Date cancelTime;

    /**
     * No check ties payTime, confirmPaytime, cancelTime, completeTime or deleteTime to status or
     * to each other, so a record may carry any combination of them.
     */
    private Date payTime;

    private Date confirmPaytime;

    /**
     * invoiceFlag, orderType, buyType, importSensorFlag and isshow are Short while the other codes
     * are Integer, so Short.equals with an Integer argument is false even for the same number;
     * compare through shortValue or intValue instead.
     */
    private Short invoiceFlag;

    /**
     * The invoice fields are independent: setting invoiceFlag neither requires nor clears
     * invoiceTitle, invoiceType or invoiceContent.
     */
    private String invoiceTitle;

    private Integer invoiceType;

    private String invoiceContent;

    /**
     * status is an Integer that may be null; unboxing it to int, for example in a switch or an ==
     * test against an int literal, throws NullPointerException when it was never set.
     */
    private Integer status;

    private Short orderType;

    private Short buyType;

    private String remark;

    /**
     * The four money fields are BigDecimal; compare them with compareTo, because equals also
     * checks scale, so 10.0 and 10.00 are unequal under equals.
     */
    private BigDecimal totalAmount;

    private BigDecimal orderAmount;

    private BigDecimal payAmount;

    /**
     * No code here derives orderAmount or payAmount from totalAmount and freight; each amount
     * holds only what its setter was given.
     */
    private BigDecimal freight;

    private String cancelReason;

    private String remark2;

    private Date deleteTime;

    private Integer buyFlag;

    private Date completeTime;

    /**
     * deliverPeriod, deliverCount and quantity are nullable Integers with no range check, so zero,
     * negative or null values pass through unchanged.
     */
    private Integer deliverPeriod;

    private Integer deliverCount;

    /**
     * orderClass is an Integer here but a String in MallOrderRefundRequestParam, so moving a value
     * between the two needs an explicit conversion.
     */
    private Integer orderClass;

    private String activeNo;

    private Integer quantity;

    private String fxUserId;

    private String sourceOrderNo;

    private String bindCode;

    private String versionDetailId;

    private String subBindCode;

    private String releaseSystemId;

    private Integer orderSource;

    private String cacheId;

    private String cookieBindCode;

    private Short importSensorFlag;

    private Short isshow;

    private Integer userTerminal;

    private Integer soldTypeId;

    private Integer soldDeptId;

    private Integer giftType;

    /**
     * platformGroupId and platformId have the same names and Integer type as in
     * InteractionQueryDo, so values can be copied between the two without conversion.
     */
    private Integer platformGroupId;

    private Integer platformId;

    private Integer deliverType;

    /**
     * Each accessor only reads or writes its field, so a setter accepts null or any value and a
     * getter returns exactly what was last set.
     */
    public String getOrderMainNo() {
        return orderMainNo;
    }

    public void setOrderMainNo(String orderMainNo) {
        this.orderMainNo = orderMainNo;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelOrderNo() {
        return channelOrderNo;
    }

    public void setChannelOrderNo(String channelOrderNo) {
        this.channelOrderNo = channelOrderNo;
    }

    public Date getImportTime() {
        return importTime;
    }

    public void setImportTime(Date importTime) {
        this.importTime = importTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Date getConfirmPaytime() {
        return confirmPaytime;
    }

    public void setConfirmPaytime(Date confirmPaytime) {
        this.confirmPaytime = confirmPaytime;
    }

    public Short getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(Short invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Short getOrderType() {
        return orderType;
    }

    public void setOrderType(Short orderType) {
        this.orderType = orderType;
    }

    public Short getBuyType() {
        return buyType;
    }

    public void setBuyType(Short buyType) {
        this.buyType = buyType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * BigDecimal values are immutable, so unlike the Date fields a returned amount cannot be
     * altered through the reference.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public Date getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(Date deleteTime) {
        this.deleteTime = deleteTime;
    }

    public Integer getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(Integer buyFlag) {
        this.buyFlag = buyFlag;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public Integer getDeliverPeriod() {
        return deliverPeriod;
    }

    public void setDeliverPeriod(Integer deliverPeriod) {
        this.deliverPeriod = deliverPeriod;
    }

    public Integer getDeliverCount() {
        return deliverCount;
    }

    public void setDeliverCount(Integer deliverCount) {
        this.deliverCount = deliverCount;
    }

    public Integer getOrderClass() {
        return orderClass;
    }

    public void setOrderClass(Integer orderClass) {
        this.orderClass = orderClass;
    }

    public String getActiveNo() {
        return activeNo;
    }

    public void setActiveNo(String activeNo) {
        this.activeNo = activeNo;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getFxUserId() {
        return fxUserId;
    }

    public void setFxUserId(String fxUserId) {
        this.fxUserId = fxUserId;
    }

    public String getSourceOrderNo() {
        return sourceOrderNo;
    }

    public void setSourceOrderNo(String sourceOrderNo) {
        this.sourceOrderNo = sourceOrderNo;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public String getVersionDetailId() {
        return versionDetailId;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public String getSubBindCode() {
        return subBindCode;
    }

    public void setSubBindCode(String subBindCode) {
        this.subBindCode = subBindCode;
    }

    public String getReleaseSystemId() {
        return releaseSystemId;
    }

    public void setReleaseSystemId(String releaseSystemId) {
        this.releaseSystemId = releaseSystemId;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getCookieBindCode() {
        return cookieBindCode;
    }

    public void setCookieBindCode(String cookieBindCode) {
        this.cookieBindCode = cookieBindCode;
    }

    public Short getImportSensorFlag() {
        return importSensorFlag;
    }

    public void setImportSensorFlag(Short importSensorFlag) {
        this.importSensorFlag = importSensorFlag;
    }

    public Short getIsshow() {
        return isshow;
    }

    public void setIsshow(Short isshow) {
        this.isshow = isshow;
    }

    public Integer getUserTerminal() {
        return userTerminal;
    }

    public void setUserTerminal(Integer userTerminal) {
        this.userTerminal = userTerminal;
    }

    public Integer getSoldTypeId() {
        return soldTypeId;
    }

    public void setSoldTypeId(Integer soldTypeId) {
        this.soldTypeId = soldTypeId;
    }

    public Integer getSoldDeptId() {
        return soldDeptId;
    }

    public void setSoldDeptId(Integer soldDeptId) {
        this.soldDeptId = soldDeptId;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public Integer getPlatformGroupId() {
        return platformGroupId;
    }

    public void setPlatformGroupId(Integer platformGroupId) {
        this.platformGroupId = platformGroupId;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(Integer deliverType) {
        this.deliverType = deliverType;
    }
}
