package cc.mirifen.apiinvoke.baseservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.framework.common.vo.portal.PortalMessageAcceptVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface BaseServiceInvoke {
    BaseJsonVo<PortalMessageAcceptVo> acceptMessageApi(PortalMessageAcceptVo acceptVo);
}
