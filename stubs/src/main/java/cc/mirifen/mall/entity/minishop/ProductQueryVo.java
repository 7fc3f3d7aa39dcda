package cc.mirifen.mall.entity.minishop;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's query form (outside code): the properties the CMS sets.
 */
@Data
public class ProductQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer pageSize;
    private Integer need_edit_spu;
}
