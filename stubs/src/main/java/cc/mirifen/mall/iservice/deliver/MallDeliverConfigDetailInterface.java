package cc.mirifen.mall.iservice.deliver;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.deliver.MallDeliverConfigDetailVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallDeliverConfigDetailInterface {

    List<MallDeliverConfigDetailVo> getDeliverConfig(String promotionId);

    BaseJsonVo saveDeliverConfig(MallDeliverConfigDetailVo detailVo, String userId);
}
