package cc.mirifen.mall.iservice.cashticket;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketSendLogEntity;
import cc.mirifen.mall.entity.cashticket.CashticketSendQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CashticketSendLogInterface {

    PageInfo<CashticketSendLogEntity> getCashLogList(CashticketSendQueryVo cashticketSendQueryVo);

    BaseJsonVo saveCashticketSendLogList(List<CashticketSendLogEntity> logList);
}
