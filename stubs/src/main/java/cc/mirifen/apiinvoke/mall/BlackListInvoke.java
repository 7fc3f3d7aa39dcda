package cc.mirifen.apiinvoke.mall;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface BlackListInvoke {
    BaseJsonVo filter(int platformId, String phone, String openId, String unionId, String remark);
}
