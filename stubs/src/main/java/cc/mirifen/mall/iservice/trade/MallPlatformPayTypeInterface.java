package cc.mirifen.mall.iservice.trade;

import cc.mirifen.mall.entity.trade.MallPlatformPayTypeEntity;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallPlatformPayTypeInterface {
    MallPlatformPayTypeEntity getEntityByPlatIdAndPayTypeSubId(Integer platformId, Integer payTypeSubId);
}
