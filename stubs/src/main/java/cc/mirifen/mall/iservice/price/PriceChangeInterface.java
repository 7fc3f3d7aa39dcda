package cc.mirifen.mall.iservice.price;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface PriceChangeInterface {

    BaseJsonVo changePrice(String priceMode, String userName);

    String getLastPriceLevel();
}
