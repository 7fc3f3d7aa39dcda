/*
 * Declares mall order endpoints for order-number lookup, order and refund queries, main-order and
 * payment lookups, returning a cash ticket, and reading prepaid card points.
 */
package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.MallOrderPayDto;
import cc.mirifen.cms.dto.MallOrderRefundDTO;
import cc.mirifen.cms.dto.MallOrderRefundRequestParam;
import cc.mirifen.cms.dto.MallOrderRequestParam;
import cc.mirifen.cms.dto.OrderDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.Date;
import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商城订单相关的api。
 */
public interface MallOrdersApi {
    /**
     * Takes a third-party trade number and a Date; the Date arrives as request-parameter text and
     * must be converted by Spring.
     */
    @RequestMapping("/order/getOrderNo")
    @ResponseBody
    BaseJsonVo<String> getOrderNo(@RequestParam("thirdTradNo")String thirdTradNo, @RequestParam("date") Date date);

    /**
     * Filters arrive as a MallOrderRequestParam JSON body, not as query parameters.
     */
    @RequestMapping("/order/getMallOrders")
    @ResponseBody
    BaseJsonVo<List<OrderDTO>> getMallOrders(@RequestBody MallOrderRequestParam orderRequestParam);

    /***
     * 查询微商城订单退款信息
     * @param mallOrderRefundRequestParam
     * @return
     */
    @RequestMapping("/order/getMallOrderRefund")
    @ResponseBody
    BaseJsonVo<List<MallOrderRefundDTO>> getMallOrderRefund(@RequestBody MallOrderRefundRequestParam mallOrderRefundRequestParam);

    /**
     * Looks up a main order by orderMainNo and returns an untyped BaseJsonVo.
     */
    @RequestMapping("/order/getMallOrderMainInfoByCsms")
    @ResponseBody
    BaseJsonVo getMallOrderMainInfoByCsms(@RequestParam("orderMainNo") String orderMainNo);

    /**
     * Lists payment records for the same orderMainNo.
     */
    @RequestMapping("/orderPay/getOrderPayListByCsms")
    @ResponseBody
    BaseJsonVo getOrderPayListByCsms(@RequestParam("orderMainNo") String orderMainNo);

    /**
     * Looks up one payment record by trade number, typed as MallOrderPayDto.
     */
    @RequestMapping("/orderPay/getOrderPayByTradeNoByCsms")
    BaseJsonVo<MallOrderPayDto> getOrderPayByTradeNoByCsms(@RequestParam("tradeNo")String tradeNo);

    /**
     * The Java parameter ticketId is bound from the request parameter named cashticketId, so
     * callers must send that name together with orderMainNo.
     */
    @RequestMapping("/orderCashTicket/returnCashTicketCustomerByCsms")
    BaseJsonVo returnCashTicketCustomerByCsms(@RequestParam("cashticketId") int ticketId, @RequestParam("orderMainNo") String orderMainNo);

    /**
     * 获取订单中预付卡的点数
     * @return
     */
    @RequestMapping("/order/getOrderPrepayCardPoint")
    BaseJsonVo<String> getOrderPrepayCardPoint(@RequestParam("orderNoOrOrderMainNo") String orderNoOrOrderMainNo);
}
