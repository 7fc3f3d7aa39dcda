/*
 * Holds the details of one shopping voucher as a serializable value object whose six fields all
 * take part in equality, hashing and the text form. equals and hashCode read every field through
 * its getter and treat two nulls as equal, so instances compare by content rather than identity.
 * They can serve as keys in hash-based collections as long as no field, including the mutable
 * endTime Date, changes while they are stored.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CashticketRemarkVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal amount; //购物券金额

    private Date endTime; //截止时间

    private Short discountMode; //抵现模式

    private Integer discountAmount; //打折模式的折扣率

    private BigDecimal minUseamount; //使用门槛

    private String ticketBatchName; //购物券来源

    /**
     * Returns the class constant 1 that fixes the version of the serialized form; it is static, so
     * it describes the class and not any one instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Short getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(Short discountMode) {
        this.discountMode = discountMode;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getMinUseamount() {
        return minUseamount;
    }

    public void setMinUseamount(BigDecimal minUseamount) {
        this.minUseamount = minUseamount;
    }

    public String getTicketBatchName() {
        return ticketBatchName;
    }

    public void setTicketBatchName(String ticketBatchName) {
        this.ticketBatchName = ticketBatchName;
    }

    /**
     * The instanceof test also rejects null and accepts subclass instances, and the field checks
     * run in declaration order and stop at the first mismatch. amount and minUseamount use
     * BigDecimal.equals, which also compares scale, so 5.0 in one object and 5.00 in the other
     * make them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof CashticketRemarkVo))
            return false;

        CashticketRemarkVo that = (CashticketRemarkVo) o;

        if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null)
            return false;
        if (getEndTime() != null ? !getEndTime().equals(that.getEndTime()) : that.getEndTime() != null)
            return false;
        if (getDiscountMode() != null ? !getDiscountMode().equals(that.getDiscountMode()) : that.getDiscountMode() != null)
            return false;
        if (getDiscountAmount() != null ? !getDiscountAmount().equals(that.getDiscountAmount()) : that.getDiscountAmount() != null)
            return false;
        if (getMinUseamount() != null ? !getMinUseamount().equals(that.getMinUseamount()) : that.getMinUseamount() != null)
            return false;
        return getTicketBatchName() != null ? getTicketBatchName().equals(that.getTicketBatchName()) : that.getTicketBatchName() == null;

    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, and a null
     * field adds 0; with every field null the result is 0, and with only ticketBatchName set to
     * "a" it is 97, the hash of that string.
     */
    @Override
    public int hashCode() {
        int result = getAmount() != null ? getAmount().hashCode() : 0;
        result = 31 * result + (getEndTime() != null ? getEndTime().hashCode() : 0);
        result = 31 * result + (getDiscountMode() != null ? getDiscountMode().hashCode() : 0);
        result = 31 * result + (getDiscountAmount() != null ? getDiscountAmount().hashCode() : 0);
        result = 31 * result + (getMinUseamount() != null ? getMinUseamount().hashCode() : 0);
        result = 31 * result + (getTicketBatchName() != null ? getTicketBatchName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CashticketRemarkVo{" +
                "amount=" + amount +
                ", endTime=" + endTime +
                ", discountMode=" + discountMode +
                ", discountAmount=" + discountAmount +
                ", minUseamount=" + minUseamount +
                ", ticketBatchName='" + ticketBatchName + '\'' +
                '}';
    }
}
