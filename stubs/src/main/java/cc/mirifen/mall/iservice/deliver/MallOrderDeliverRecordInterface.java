package cc.mirifen.mall.iservice.deliver;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallOrderDeliverRecordInterface {
    BaseJsonVo pullOrderRouteInfo();
}
