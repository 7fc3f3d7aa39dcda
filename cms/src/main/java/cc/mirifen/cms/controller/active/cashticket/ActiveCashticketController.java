/*
 * Maps the /activeCashticket endpoints for cash ticket configuration and sending, holding no state
 * beyond three injected services. Configuration reads, saves and deletes pass straight to
 * ActiveCashticketInterface, keyed by bindCode or id. A single send goes through CashInvoke. The
 * batch send optionally pulls waiting customers first and then sends to them through
 * CashTicketMonthSendCustomerInterface.
 */
package cc.mirifen.cms.controller.active.cashticket;

import cc.mirifen.active.iservice.active.ActiveCashticketInterface;
import cc.mirifen.active.vo.ActiveBaseVo;
import cc.mirifen.active.vo.ActiveCashticketVo;
import cc.mirifen.apiinvoke.mall.CashInvoke;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.cashticket.CashTicketMonthSendCustomerInterface;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/activeCashticket")
public class ActiveCashticketController {
    @Autowired
    private ActiveCashticketInterface activeCashticketInterface;

    @Autowired
    private CashTicketMonthSendCustomerInterface cashTicketMonthSendCustomerInterface;

    @Autowired
    private CashInvoke cashInvoke;

    @RequestMapping(value = "/sendCouponTest")
    public BaseJsonVo sendCouponTest(String bindCode, String customerId) {
        // Note the argument order: customerId comes before bindCode here, the reverse of this
        // endpoint's own parameters, and the remaining arguments are fixed.
        return cashInvoke.sendCashticketMq(customerId, bindCode, "", 5, true, true);
    }

    @RequestMapping(value = "/getActiveCashticketList")
    public ActiveBaseVo<List<ActiveCashticketVo>> getActiveCashticketList(String bindCode, Integer platformId){
        // Unlike the other endpoints, this one wraps its list in ActiveBaseVo rather than
        // returning a BaseJsonVo.
        ActiveBaseVo<List<ActiveCashticketVo>> activeBaseVo = new ActiveBaseVo<>();
        activeBaseVo.setData(this.activeCashticketInterface.getActiveCashticketList(bindCode, platformId));
        return activeBaseVo;
    }

    @RequestMapping(value = "/getCashticketListByBindCode")
    public BaseJsonVo getCashticketListByBindCode(String bindCode) {
        return this.activeCashticketInterface.getCashticketListByBindCode(bindCode);
    }

    @RequestMapping(value = "/saveActiveCoupon")
    public BaseJsonVo saveActiveCoupon(String list,String bindCode){
        return this.activeCashticketInterface.saveActiveCoupon(list,bindCode);
    }
    @RequestMapping(value = "/deleteCouponConfig")
    public BaseJsonVo deleteCouponConfig(Integer id){
        return this.activeCashticketInterface.deleteCouponConfig(id);
    }

    @RequestMapping(value = "/deleteCouponConfigByBindCode")
    public BaseJsonVo deleteCouponConfigByBindCode(String bindCode){
        return this.activeCashticketInterface.deleteCouponConfigByBindCode(bindCode);
    }


    @RequestMapping(value = "/getWaittingSendCustomerAndSend")
    public BaseJsonVo getWaittingSendCustomerAndSend(Integer pullCustomer){

        int pulledCount = 0;
        // Comparing from the constant side means a missing pullCustomer (null) just skips the pull
        // instead of throwing, and only the value 1 triggers it.
        if(Integer.valueOf(1).equals(pullCustomer)){
            pulledCount = this.cashTicketMonthSendCustomerInterface.updateCashticketMonthSendCustomer("1610155593754087425", 36);
        }


        //待发送会员发送
        BaseJsonVo jsonVo =  this.cashTicketMonthSendCustomerInterface.getWaittingSendCustomerAndSend();
        // This overwrites whatever value the send call put in the response with a count message,
        // so a call with pullCustomer other than 1 reports 0 pulled.
        jsonVo.setValue("拉取待发送数：" + pulledCount);
        return jsonVo;
    }
}
