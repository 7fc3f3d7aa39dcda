package cc.mirifen.framework.common.utils.page;

import java.io.Serializable;

/**
 * Stand-in for the framework's paging form (outside code): page number (from 1) and page size, defaults 1 and 10.
 */
public class PageForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage = 1;
    private Integer pageSize = 10;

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
}
