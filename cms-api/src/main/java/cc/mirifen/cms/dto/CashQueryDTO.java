/*
 * Serializable filter for a cash coupon user list: a batch id, two day bounds, a status and a
 * platform group id, each boxed so that a filter left unset stays null instead of defaulting to 0.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 代金券用户列表的查询条件。
 */
public class CashQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ticketBatchId; //代金券批次ID

    /**
     * Both day bounds are plain Integers; nothing here checks that smallerDay is below greaterDay
     * or that either is a valid day.
     */
    private Integer smallerDay; //开始日期

    private Integer greaterDay; //结束日期

    private Integer status; //状态

    private Integer platformGroupId; //平台组ID

    public String getTicketBatchId() {
        return ticketBatchId;
    }

    public void setTicketBatchId(String ticketBatchId) {
        this.ticketBatchId = ticketBatchId;
    }

    public Integer getSmallerDay() {
        return smallerDay;
    }

    public void setSmallerDay(Integer smallerDay) {
        this.smallerDay = smallerDay;
    }

    public Integer getGreaterDay() {
        return greaterDay;
    }

    public void setGreaterDay(Integer greaterDay) {
        this.greaterDay = greaterDay;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPlatformGroupId() {
        return platformGroupId;
    }

    public void setPlatformGroupId(Integer platformGroupId) {
        this.platformGroupId = platformGroupId;
    }
}
