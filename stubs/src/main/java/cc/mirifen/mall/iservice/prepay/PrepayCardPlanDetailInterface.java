package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.mall.entity.prepay.PrepayCardDetailQueryVo;
import cc.mirifen.mall.entity.prepay.PrepayCardDetailVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardPlanDetailInterface {
    PageInfo<PrepayCardDetailVo> getPrepayCardDetailVoList(PrepayCardDetailQueryVo prepayCardDetailQueryVo);
}
