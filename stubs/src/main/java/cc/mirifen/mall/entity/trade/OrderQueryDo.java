package cc.mirifen.mall.entity.trade;

import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's order query form (outside code).
 */
@Data
public class OrderQueryDo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderMainNo;
    private String orderNo;
    private String openId;
    private String customerId;
    private String consigneeName;
    private String consigneePhone;
    private Integer status;
    private Integer orderSource;
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date start;
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date end;
    private Integer currentPage;
    private Integer pageSize;
}
