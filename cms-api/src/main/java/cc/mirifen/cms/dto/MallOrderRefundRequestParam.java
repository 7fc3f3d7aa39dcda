/*
 * Holds the filters and page number of a refund query as plain fields with getters and setters;
 * unlike the other classes here it does not implement Serializable, and every instance field
 * starts as null.
 */
package cc.mirifen.cms.dto;

public class MallOrderRefundRequestParam {

    private static final long serialVersionUID = 1L;
    /** 创建日期开始时间 */
    private Long createTimeStart;
    /** 创建日期结束时间 */
    private Long createTimeEnd;

    /**
     * 退款单号
     */
    private String refundId;
    /**
     * 订单号
     */
    private String orderMainNo;

    /**
     * 订单类型
     */
    private String orderClass;

    /**
     * page has package access and no default, so getPage returns null until set; orderClass above
     * is a String here, not an Integer as in MallOrderMainDto.
     */
    Integer page;

    public Long getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(Long createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public Long getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Long createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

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

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getOrderClass() {
        return orderClass;
    }

    public void setOrderClass(String orderClass) {
        this.orderClass = orderClass;
    }
}
