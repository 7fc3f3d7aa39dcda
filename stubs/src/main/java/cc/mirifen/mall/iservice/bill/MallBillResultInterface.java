package cc.mirifen.mall.iservice.bill;

import cc.mirifen.mall.entity.bill.MallBillResultEntity;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallBillResultInterface {
    int deleteByTradeNo(String tradeNo);
}
