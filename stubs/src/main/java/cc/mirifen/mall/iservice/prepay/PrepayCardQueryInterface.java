package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardQueryVo;
import cc.mirifen.mall.entity.prepay.PrepayCardVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardQueryInterface {
    BaseJsonVo disabledCard(String cardId);

    List<PrepayCardVo> getPrepayCardVoList(PrepayCardQueryVo prepayCardQueryVo);

    List<String> getOrderSourceNameList();
}
