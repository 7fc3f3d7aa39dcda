package cc.mirifen.mall.iservice.trade;

import cc.mirifen.mall.entity.trade.MallPayTypeEntity;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallPayTypeInterface {
    MallPayTypeEntity getDefaultPayType();
}
