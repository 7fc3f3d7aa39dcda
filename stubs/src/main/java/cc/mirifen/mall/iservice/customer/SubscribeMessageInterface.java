package cc.mirifen.mall.iservice.customer;

import cc.mirifen.mall.entity.weixin.MessageRemainImportVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SubscribeMessageInterface {

    /** 订阅了模板的客户 */
    List<MessageRemainImportVo> getCustomerList(String templateId, int status);
}
