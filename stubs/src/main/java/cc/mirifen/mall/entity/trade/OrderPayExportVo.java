package cc.mirifen.mall.entity.trade;

import com.alibaba.excel.annotation.ExcelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for the mall service's payment export row (outside code).
 */
@Data
public class OrderPayExportVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("支付单号")
    private String orderPayId;
    @ExcelProperty("订单号")
    private String orderMainNo;
    @ExcelProperty("支付方式")
    private Integer paytypeId;
    @ExcelProperty("支付金额")
    private BigDecimal payamount;
    @ExcelProperty("支付时间")
    private Date createTime;
}
