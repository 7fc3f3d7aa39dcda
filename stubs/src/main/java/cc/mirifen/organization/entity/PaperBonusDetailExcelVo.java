package cc.mirifen.organization.entity;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the organization service's bonus detail Excel row (outside code): the properties the CMS uses; an old-style (BaseRowModel) EasyExcel row.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PaperBonusDetailExcelVo extends BaseRowModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("用户")
    private String userId;
    @ExcelProperty("分类")
    private Integer questionClassId;
    @ExcelProperty("年")
    private Integer year;
    @ExcelProperty("月")
    private Integer month;
    @ExcelProperty("报告状态")
    private Integer reportStatus;
    @ExcelProperty("奖金")
    private BigDecimal bonus;
}
