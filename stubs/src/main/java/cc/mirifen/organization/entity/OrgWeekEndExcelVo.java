package cc.mirifen.organization.entity;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's week-end black list Excel row (outside code): the properties the CMS uses.
 */
@Data
public class OrgWeekEndExcelVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("姓名")
    private String userName;
    @ExcelProperty("未完成次数")
    private Integer unFinishCount;
}
