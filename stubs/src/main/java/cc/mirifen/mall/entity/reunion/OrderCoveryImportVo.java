package cc.mirifen.mall.entity.reunion;

import com.alibaba.excel.annotation.ExcelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the mall service's order recovery import row (outside code).
 */
@Data
public class OrderCoveryImportVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("订单号")
    private String orderNo;
    @ExcelProperty("快递单号")
    private String wayNo;
    @ExcelProperty("手机号")
    private String mobile;
}
