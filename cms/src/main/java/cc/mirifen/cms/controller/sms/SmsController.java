/*
 * Groups SMS and message related endpoints under /task. Each one is a thin pass-through that
 * returns the downstream BaseJsonVo unchanged. Three test endpoints call the order, cash customer
 * and interaction APIs with fixed arguments built inside the method. Send, the balance query and
 * the card-and-SMS dispatch forward to SmsInvoke and ActiveInterface.
 */
package cc.mirifen.cms.controller.sms;

import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.apiinvoke.message.GroupRuleInvoke;
import cc.mirifen.apiinvoke.message.SmsInvoke;
import cc.mirifen.apiinvoke.message.TaskMessageInvoke;
import cc.mirifen.cms.api.CashCustomerApi;
import cc.mirifen.cms.api.InteractionApi;
import cc.mirifen.cms.api.PickupOrderApi;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.cms.dto.CashQueryDTO;
import cc.mirifen.cms.dto.InteractionQueryDo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/task")
public class SmsController extends BaseController {

    @Autowired
    private SmsInvoke smsInvoke;

    @Autowired
    private TaskMessageInvoke taskMessageInvoke;

    @Autowired
    private ActiveInterface activeInterface;

    @Autowired
    private GroupRuleInvoke groupRuleInvoke;

    @Autowired
    private PickupOrderApi pickupOrderApi;
    @Autowired
    private InteractionApi interactionApi;
    @Autowired
    private CashCustomerApi cashCustomerApi ;

    @RequestMapping("/testOrder")
    public BaseJsonVo testOrder(){
        // The fixed arguments 1, 4 and null are passed as given; nothing is read from the request.
        return pickupOrderApi.getPickupOrderList( 1,  4,  null);
    }

    @RequestMapping("/testCashCustomer")
    public BaseJsonVo testCashCustomer(){
        CashQueryDTO cashQueryDTO =new CashQueryDTO() ;
        // The batch id is hard-coded, so this endpoint always queries the same batch.
        cashQueryDTO.setTicketBatchId("1235428504475537408");
        return cashCustomerApi.getCashCustomerInfoList(cashQueryDTO);
    }

    @RequestMapping("/testInteraction")
    public BaseJsonVo testInteraction(){
        InteractionQueryDo interactionQueryDo =new InteractionQueryDo() ;
        // Type and platform are both fixed at 1 for this query.
        interactionQueryDo.setType(1);
        interactionQueryDo.setPlatformId(1);
        return interactionApi.getCustomerInteractionList( interactionQueryDo) ;
    }

    /**
     * Only POST is accepted, and mobile and templateId are forwarded to SmsInvoke exactly as
     * received.
     */
    @PostMapping("/send")
    public BaseJsonVo send(String mobile,String templateId){
        return smsInvoke.send(mobile, templateId);
    }

    @RequestMapping("/getMongateBalance")
    public BaseJsonVo getMongateBalance(){
        return smsInvoke.getMongateBalance();
    }

    @RequestMapping("/sendCaisiCardAndSms")
    public BaseJsonVo sendCaisiCardAndSms(){
        return activeInterface.sendCaisiCardAndSms();
    }

}
