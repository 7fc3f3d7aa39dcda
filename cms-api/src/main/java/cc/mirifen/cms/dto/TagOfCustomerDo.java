/*
 * Serializable request to tag a customer, holding the acting user's integer id, the customer's
 * string id, the tag ids and a date string.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 给客户打标签的请求：哪个用户、哪个客户、哪些标签、哪天。
 */
public class TagOfCustomerDo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer userId; //用户ID

    private String customerId; //客户ID

    /**
     * The list reference is kept as passed, so later changes by the caller show through; null and
     * empty lists are both accepted.
     */
    private List<Integer> tagIdList; //标签ID列表

    /**
     * The date is a plain String; no format is checked here.
     */
    private String date; //日期

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
