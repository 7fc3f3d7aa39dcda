/*
 * Declares two HTTP endpoints for mall orders and refunds: each binds the JSON request body into a
 * parameter bean and writes back a list wrapped in BaseJsonVo as the response body.
 */
package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.MallOrderRefundDTO;
import cc.mirifen.cms.dto.MallOrderRefundRequestParam;
import cc.mirifen.cms.dto.MallOrderRequestParam;
import cc.mirifen.cms.dto.OrderDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

public interface MallOrdersApi {
    /**
     * With no method attribute, this mapping answers every HTTP method on its path.
     */
    @ResponseBody
    @RequestMapping(value = "/order/getMallOrders")
    BaseJsonVo<List<OrderDTO>> getMallOrders(@RequestBody MallOrderRequestParam param);

    @ResponseBody
    @RequestMapping(value = "/order/getMallOrderRefund")
    BaseJsonVo<List<MallOrderRefundDTO>> getMallOrderRefund(@RequestBody MallOrderRefundRequestParam param);
}
