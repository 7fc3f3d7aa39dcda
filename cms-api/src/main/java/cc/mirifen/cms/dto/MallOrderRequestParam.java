/*
 * Carries the body of getMallOrders requests: a creation-time range as startCreated and
 * endCreated, a status, an orderClass and a page, all set through setters during JSON binding.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

public class MallOrderRequestParam implements Serializable {
    /**
     * Pins the serialization version so serialized instances stay readable after recompiling.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields are package-private wrapper types, so a property absent from the request stays null.
     */
    Long startCreated;
    Long endCreated;
    Integer status;
    Integer orderClass;
    Integer page;

    public Long getStartCreated() {
        return startCreated;
    }

    public void setStartCreated(Long startCreated) {
        this.startCreated = startCreated;
    }

    public Long getEndCreated() {
        return endCreated;
    }

    public void setEndCreated(Long endCreated) {
        this.endCreated = endCreated;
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

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
