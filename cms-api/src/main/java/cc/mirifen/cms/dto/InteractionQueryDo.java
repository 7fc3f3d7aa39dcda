/*
 * Carries the filter and paging values of a query as a serializable bean with plain getters and
 * setters and no validation. pageSize starts at 100 and every other field starts at null, so a
 * caller that sets nothing still gets a page size but no current page.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

public class InteractionQueryDo implements Serializable{
    private Integer type;

    private String greaterDay;

    private String smallerDay;

    private Integer platformId;

    private Integer platformGroupId;

    /**
     * currentPage and pageSize are protected, so subclasses and classes in this package can read
     * and write them without going through the accessors.
     */
    protected Integer currentPage;

    protected Integer pageSize = 100;

    private Integer groupId;

    private static final long serialVersionUID = 1607024355L;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The two day bounds are kept as raw strings; nothing here checks their format or that they
     * fit together as a range.
     */
    public String getGreaterDay() {
        return greaterDay;
    }

    public void setGreaterDay(String greaterDay) {
        this.greaterDay = greaterDay;
    }

    public String getSmallerDay() {
        return smallerDay;
    }

    public void setSmallerDay(String smallerDay) {
        this.smallerDay = smallerDay;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getPlatformGroupId() {
        return platformGroupId;
    }

    public void setPlatformGroupId(Integer platformGroupId) {
        this.platformGroupId = platformGroupId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * Prints every field, with unset ones shown as null; the class has no equals or hashCode, so
     * two queries holding the same values are still different objects.
     */
    @Override
    public String toString() {
        return "InteractionQueryDo{" +
                "type=" + type +
                ", greaterDay=" + greaterDay +
                ", smallerDay=" + smallerDay +
                ", platformId=" + platformId +
                ", platformGroupId=" + platformGroupId +
                ", currentPage=" + currentPage +
                ", pageSize=" + pageSize +
                ", groupId=" + groupId +
                '}';
    }
}
