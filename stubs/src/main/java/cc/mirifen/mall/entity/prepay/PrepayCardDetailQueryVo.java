package cc.mirifen.mall.entity.prepay;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's card plan query (outside code).
 */
@Data
public class PrepayCardDetailQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardNo;
    private String orderMainNo;
    private Integer status;
    private String start;
    private String end;
    private String startDate;
    private String endDate;
    private Integer currentPage;
    private Integer pageSize;
}
