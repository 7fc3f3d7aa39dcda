/*
 * Exposes HTTP endpoints under /fit that pass request parameters straight to injected invite,
 * order-record and balance-account services, then return or wrap the results as BaseJsonVo. Apart
 * from the injected service references, no state is kept between calls, so the endpoints can be
 * called in any order.
 */
package cc.mirifen.cms.controller.active.fit;

import cc.mirifen.active.entity.invite.ActiveInviteQueryDo;
import cc.mirifen.active.iservice.active.ActiveOrderRecordInterface;
import cc.mirifen.active.iservice.invite.ActiveInviteInterface;
import cc.mirifen.apiinvoke.balance.BalanceAccountInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/fit")
public class FitController extends BaseController
{
    /**
     * Serves both invite endpoints. getUserSource returns this service's BaseJsonVo as is, while
     * getCustomerInvietList wraps the raw result.
     */
    @Autowired
    private ActiveInviteInterface activeInviteInterface;
    @Autowired
    ActiveOrderRecordInterface activeOrderRecordInterface;
    @Autowired
    private BalanceAccountInvoke balanceAccountInvoke;

    /**
     * Looks up invite detail by third-party trade number, order number and date. Each of these is
     * bound from the request and arrives null when omitted, and the service decides what a missing
     * value means.
     */
    @RequestMapping("getUserSource")
    public BaseJsonVo getUserSource(String thirdTradNo, String orderNo, Date date){
        return activeInviteInterface.getActiveInviteDetailEntity(thirdTradNo,orderNo,date);
    }

    @RequestMapping("getCustomerInvietList")
    public BaseJsonVo getCustomerInvietList(String inviteId){
        // Whatever the service returns is wrapped in a success response, so an empty list still
        // comes back as success. Only a thrown exception keeps this endpoint from answering with
        // success.
        return BaseJsonVo.success(activeInviteInterface.getCustomerInvietList(inviteId));
    }

    @RequestMapping("getJoinRcordList")
    public BaseJsonVo getJoinRcordList(ActiveInviteQueryDo activeInviteQueryDo){
        return BaseJsonVo.success("");
    }

    @RequestMapping("prize")
    public BaseJsonVo prize(String inviteId){
        return BaseJsonVo.success("");
    }

    @RequestMapping("test")
    public BaseJsonVo test(String temp, int type, String user){
        if(Objects.equals(user,"te")) {
            int execResult = activeOrderRecordInterface.exec(temp, type);
            return execResult > 0 ? BaseJsonVo.success("") : BaseJsonVo.error("执行失败");
        }
        return  BaseJsonVo.success("");
    }

    @RequestMapping("testT")
    public BaseJsonVo testT(String temp, int type, String user, BigDecimal amount){
        if(Objects.equals(temp,"te")) {
            balanceAccountInvoke.increaseManualTemp(user,amount,"sys","用户投诉");
        }
        return  BaseJsonVo.success("");
    }

}
