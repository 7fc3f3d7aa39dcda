package cc.mirifen.apiinvoke.mall;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the apiinvoke service's mini shop calls (outside code), served by the back-end stand-in.
 */
public interface MiniShopInvoke {
    BaseJsonVo getLogisticsList();
}
