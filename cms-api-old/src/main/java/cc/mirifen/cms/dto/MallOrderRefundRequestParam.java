/*
 * Carries the body of getMallOrderRefund requests: a creation-time range as two Long bounds, a
 * refund id, an orderMainNo value and a page, each bound from JSON through its setter.
 */
package cc.mirifen.cms.dto;

public class MallOrderRefundRequestParam {
    private static final long serialVersionUID = 1L;
    /**
     * Wrapper types leave any property absent from the request null, not zero.
     */
    private Long createTimeStart;
    private Long createTimeEnd;
    private String refundId;
    private String orderMainNo;
    /**
     * Package-private, so code in the same package can also reach it directly.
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
}
