/*
 * Exposes an HTTP endpoint that cancels a customer's order by passing the request's order number
 * and customer id to the mall trade service and returning its JSON result unchanged.
 */
package cc.mirifen.cms.controller.trade;

import cc.mirifen.common.login.CustomerLoginService;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.trade.MallTradeInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("tradeOrder")
public class MallTradeController {
    @Autowired
    private CustomerLoginService customerLoginService;
    @Autowired
    private MallTradeInterface tradeInterface;
    @RequestMapping("cancelCustomerOrder")
    public BaseJsonVo cancelCustomerOrder(String orderMainNo, String customerId) throws AuthorizeException {

        // The service takes the customer id first and the order number second, the reverse of this
        // method's parameter order.
        return tradeInterface.cancelCustomerOrder(customerId, orderMainNo,1);
    }
}
