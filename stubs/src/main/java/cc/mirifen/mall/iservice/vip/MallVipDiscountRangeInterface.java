package cc.mirifen.mall.iservice.vip;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.vip.MallVipDiscountRangeEntity;
import cc.mirifen.mall.entity.vip.MallVipDiscountRangeVo;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallVipDiscountRangeInterface {
    List<MallVipDiscountRangeVo> getVipDiscountRangeList(MallVipDiscountRangeEntity vipDiscountRangeEntity);

    BaseJsonVo saveVipDiscountRangeEntity(MallVipDiscountRangeEntity vipDiscountRangeEntity);
}
