package cc.mirifen.mall.entity.trade;

import com.alibaba.excel.annotation.ExcelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's refund export row (outside code).
 */
@Data
public class OrderRefundExportVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("退款单号")
    private String refundId;
    @ExcelProperty("订单号")
    private String orderMainNo;
    @ExcelProperty("子订单号")
    private String orderNo;
    @ExcelProperty("退款金额")
    private BigDecimal factReturnAmount;
    @ExcelProperty("退款原因")
    private String reason;
    @ExcelProperty("退款时间")
    private Date createTime;
}
