package cc.mirifen.common.file;

import cc.mirifen.mall.entity.weixin.MessageRemainImportVo;

import java.util.List;

/**
 * Stand-in for the common library's Excel import service (outside code): hands imported rows on
 * to the back end; served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallImportExcelService {

    /** 保存一批消息推送的导入客户 */
    void importCustomerInfo(List<MessageRemainImportVo> customers);
}
