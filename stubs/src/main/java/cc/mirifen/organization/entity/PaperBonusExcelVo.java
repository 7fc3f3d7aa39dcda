package cc.mirifen.organization.entity;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the organization service's bonus Excel row (outside code): the properties the CMS uses; an old-style (BaseRowModel) EasyExcel row.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PaperBonusExcelVo extends BaseRowModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("姓名")
    private String userName;
    @ExcelProperty("奖金")
    private BigDecimal bonus;
}
