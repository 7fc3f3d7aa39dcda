package cc.mirifen.mall.entity.weixin;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's import row (outside code): one customer of a message push, read
 * from and written to Excel (columns customerId, openId); action is the push it was imported for.
 */
@Data
public class MessageRemainImportVo implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExcelIgnore
    private Integer id;
    @ExcelProperty("customerId")
    private String customerId;
    @ExcelProperty("openId")
    private String openId;
    @ExcelIgnore
    private String action;
}
