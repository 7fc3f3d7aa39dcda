package cc.mirifen.organization.entity;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the organization service's week-end red list Excel row (outside code): the properties the CMS uses.
 */
@Data
public class OrgWeekEndRedExcelVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelProperty("姓名")
    private String userName;
    @ExcelProperty("完成次数")
    private Integer finishCount;
}
