package cc.mirifen.active.iservice.active;

import cc.mirifen.active.vo.ActiveCashticketVo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveCashticketInterface {

    List<ActiveCashticketVo> getActiveCashticketList(String bindCode, Integer platformId);

    BaseJsonVo<List<ActiveCashticketVo>> getCashticketListByBindCode(String bindCode);

    BaseJsonVo saveActiveCoupon(String list, String bindCode);

    BaseJsonVo deleteCouponConfig(Integer id);

    BaseJsonVo deleteCouponConfigByBindCode(String bindCode);
}
