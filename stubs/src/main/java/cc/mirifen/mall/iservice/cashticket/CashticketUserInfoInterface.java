package cc.mirifen.mall.iservice.cashticket;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketUserInfoEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashticketUserInfoInterface {

    PageInfo<CashticketUserInfoEntity> getCashticketUserInfoList(Integer currentPage, Integer pageSize, String userId);

    BaseJsonVo saveCashticketUserInfo(CashticketUserInfoEntity cashticketUserInfoEntity);

    BaseJsonVo updateCashticketUserInfo(CashticketUserInfoEntity cashticketUserInfoEntity);
}
