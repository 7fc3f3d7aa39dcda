/*
 * Serves the back-office order endpoints under /order, mostly by delegating to injected order,
 * payment, refund, customer, stock and sync services. getOrderList is the one handler that
 * assembles data itself: it resolves an optional openId to a customer, defaults the start date,
 * fetches a page of main orders and enriches each row with customer details and display names from
 * enums. The remaining handlers trigger ERP and OMS synchronisation, refunds, status changes and
 * statistics, or stream a two-sheet Excel export of refund and payment data for one month. Most
 * handlers return the service result directly, or wrap it in BaseJsonVo.success.
 */
package cc.mirifen.cms.controller.order;

import cc.mirifen.apiinvoke.mall.YouShuOrderApiInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.ChannelEnum;
import cc.mirifen.common.enums.trade.OrderClassEnum;
import cc.mirifen.common.enums.trade.OrderSourceEnum;
import cc.mirifen.common.enums.trade.OrderStatusEnum;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerDetailVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.mall.entity.shoppingcart.OutStockQueryVo;
import cc.mirifen.mall.entity.trade.MallOrderMainEntity;
import cc.mirifen.mall.entity.trade.OrderListDo;
import cc.mirifen.mall.entity.trade.OrderPayExportVo;
import cc.mirifen.mall.entity.trade.OrderQueryDo;
import cc.mirifen.mall.entity.trade.OrderRefundExportVo;
import cc.mirifen.mall.iservice.customer.CustomerInterface;
import cc.mirifen.mall.iservice.pay.PayOrderInterface;
import cc.mirifen.mall.iservice.shoppingcart.OutStockInterface;
import cc.mirifen.mall.iservice.trade.MallOrderInterface;
import cc.mirifen.mall.iservice.trade.MallOrderMainInterface;
import cc.mirifen.mall.iservice.trade.MallOrderPayInterface;
import cc.mirifen.mall.iservice.trade.MallOrderSyncInfoInterface;
import cc.mirifen.mall.iservice.trade.MallRefundPayDetailInterface;
import cc.mirifen.mall.iservice.trade.MallRefundRecordInterface;
import cc.mirifen.mall.iservice.trade.MallTradeInterface;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/order")
public class OrderController extends BaseController{

	@Autowired
	private PayOrderInterface payOrderInterface;

	@Autowired
	private MallOrderInterface orderService;

	@Autowired
	private MallRefundPayDetailInterface mallRefundPayDetailInterface;

	@Autowired
	private MallOrderMainInterface orderMainInterface;

	@Autowired
	private CustomerInterface customerService;

	@Autowired
    private MallTradeInterface tradeInterface;

	@Autowired
	private MallRefundRecordInterface mallRefundRecordInterface;

	@Autowired
	private MallOrderPayInterface mallOrderPayInterface;

	/**
	 * Backs all the OMS endpoints: batch sync, status push and the unsynced list.
	 */
	@Autowired
    private MallOrderSyncInfoInterface mallOrderSyncInfoInterface;
	
	@Autowired
	private YouShuOrderApiInvoke youShuOrderApiInvoke;

	@Autowired
	private OutStockInterface outStockInterface;

	/**
	 * Returns a map whose "list" holds one OrderListDo per main order on the requested page, and
	 * whose "total" holds the overall match count.
	 */
	@RequestMapping("getOrderList")
    @ResponseBody
	public BaseJsonVo getOrderList(OrderQueryDo orderQueryDo) throws AuthorizeException{
		// The returned user is not used here; any AuthorizeException thrown by the call propagates
		// out of this method.
		getUser();
		Map<String,Object> map = new HashMap<>();
		// An openId filter is turned into a customer id. An unknown openId ends the request early
		// with total 0 and "list" set to an empty string rather than an empty list.
		if(orderQueryDo != null && StringUtils.isNotEmpty(orderQueryDo.getOpenId())){
			CustomerDetailVo customerDetailVo = customerService.getCustomerDetailByOpenid(orderQueryDo.getOpenId());
			if(customerDetailVo == null){
				map.put("total",0);
				map.put("list","");
				return BaseJsonVo.success(map);
			}
			orderQueryDo.setCustomerId(customerDetailVo.getCustomerId());
		}

		// A search by order number, main order number, consignee name or consignee phone is
		// treated as a targeted lookup, so no date bound is added to it.
		boolean orderNoQueryFlag = StringUtils.isNotEmpty(orderQueryDo.getOrderNo()) || StringUtils.isNotEmpty(orderQueryDo.getOrderMainNo())
				 ||StringUtils.isNotEmpty(orderQueryDo.getConsigneeName()) || StringUtils.isNotEmpty(orderQueryDo.getConsigneePhone());

		// 未按单号或收货人查询时，默认从当天开始
		if(!orderNoQueryFlag && orderQueryDo.getStart() == null){
			// Example: a query that filters only by status and gives no start date is limited to
			// orders from today's date onward.
			orderQueryDo.setStart(DateUtils.currentDate());
		}

		PageInfo<MallOrderMainEntity> pageInfo = orderMainInterface.getOrderList4cms(orderQueryDo);
		List<OrderListDo> list = new ArrayList<>();
		if(pageInfo != null){
			// Each row is copied from the entity, then filled in with a separate customer lookup
			// and with names looked up from the status, class, channel and source enums; a missing
			// customer leaves nickname and avatar empty.
			pageInfo.getList().forEach(o->{
				OrderListDo orderListDo = new OrderListDo();
				BeanUtils.copyProperties(o,orderListDo);
				CustomerEntity customerEntity = customerService.getCustomer(o.getCustomerId());
				if(customerEntity != null){
					orderListDo.setNickName(customerEntity.getNickName());
					orderListDo.setHeadImageUrl(customerEntity.getHeadImageUrl());
				}
				orderListDo.setStatusName(OrderStatusEnum.getName(o.getStatus()));
				orderListDo.setStatusClassName(OrderClassEnum.getName(o.getOrderClass()));
				orderListDo.setChannelName(ChannelEnum.getName(o.getChannelId()));
				orderListDo.setOrderSourceName(OrderSourceEnum.getName(o.getOrderSource()));
				list.add(orderListDo);
			});
		}
		map.put("list",list);
		// The total comes from PageInfo across all pages, not from the size of this page's list.
		map.put("total",pageInfo == null ? 0 : pageInfo.getTotal());
		return BaseJsonVo.success(map);
	}

	/**
	 * 订单退款
	 */
	@RequestMapping("refund")
	@ResponseBody
	public BaseJsonVo refund(String tradeNo, String refundBillNo, BigDecimal payAmount, BigDecimal refundAmount, String customerId, String sign){
		log.info("=========cc.mirifen.cms.controller.order.OrderController.refund param tradeNo:[{}]," +
				"refundBillNo:[{}],payAmount:[{}],refundAmount:[{}],customerId:[{}],sign:[{}]",tradeNo,refundBillNo,payAmount,refundAmount,customerId,sign);
		BaseJsonVo result = payOrderInterface.payRefund(null,"", tradeNo,refundBillNo,payAmount,refundAmount,customerId,sign,true);
		if(result.isSuccess()){
			return BaseJsonVo.success("");
		}else{
			return BaseJsonVo.error(result.getError_msg());
		}
	}
	
	/**
	 * 上传ERP
	 */
	@RequestMapping("edbOrderSyncQuartz")
    @ResponseBody
	public BaseJsonVo edbOrderSyncQuartz(){
		orderService.edbOrderSyncQuartz();
		return BaseJsonVo.success("");
	}

	/**
	 * 获取未上传ERP订单
	 */
	@RequestMapping("unsyncEDBOrders")
    @ResponseBody
	public BaseJsonVo unsyncEDBOrders(PageForm pageForm){
		PageInfo orders = orderService.findUnsyncEDBOrders(pageForm.getCurrentPage(),pageForm.getPageSize());
		return BaseJsonVo.success(orders);
    }

	/**
	 * 获取订单来源
	 */
	@RequestMapping("getOrderSourceList")
	@ResponseBody
	public List<OrderSourceEnum> getOrderSourceList(){
		return OrderSourceEnum.getList();
	}
	
	////////////////////////////////////中台OMS//////////////////////////////////
	
	/**
	 * 上传OMS-测试
	 */
	@RequestMapping("omsOrderSyncQuartz")
    @ResponseBody
	public BaseJsonVo omsOrderSyncQuartz(String orderMainNo){
		return mallOrderSyncInfoInterface.batchSyncOrderToOMS(orderMainNo);
	}
	
	/**
	 * 推送OMS-测试
	 */
	@RequestMapping("omsOrderSyncStatus")
    @ResponseBody
	public BaseJsonVo omsOrderSyncStatus(String orderMainNo, Integer orderStatus){
		// Uses the framework's OrderStatusEnum, not the trade one imported above. The one-element
		// array lets the lambda replace the default PAYCONFIRM. Example: if orderStatus matches
		// one constant's value, that constant is sent; if nothing matches, or orderStatus is null,
		// PAYCONFIRM is sent.
		cc.mirifen.framework.common.enums.trade.OrderStatusEnum[] orderStatusEnum = {cc.mirifen.framework.common.enums.trade.OrderStatusEnum.PAYCONFIRM};
		if(orderStatus != null) {
			cc.mirifen.framework.common.enums.trade.OrderStatusEnum.getList().forEach(e->{
				if(e.getValue() == orderStatus) {
					orderStatusEnum[0] = e;
				}
			});
		}
		return mallOrderSyncInfoInterface.omsOrderSyncStatus(orderMainNo, orderStatusEnum[0]);
	}
	
	/**
	 * 推送OMS-测试
	 */
	@RequestMapping("omsOrderSyncStatus2")
    @ResponseBody
	public BaseJsonVo omsOrderSyncStatus2(){
		// Calls the no-argument status push, which takes no order number or status from the
		// request.
		return mallOrderSyncInfoInterface.omsOrderSyncStatus();
	}

	/**
	 * 获取未上传OMS订单
	 */
	@RequestMapping("unsyncOMSOrders")
    @ResponseBody
	public BaseJsonVo unsyncOMSOrders(PageForm pageForm, String orderMainNo){
		// orderMainNo may narrow the list of unsynced orders; the paging values come from
		// PageForm.
		PageInfo orders = mallOrderSyncInfoInterface.findUnSyncOrderToOMS(orderMainNo,pageForm.getCurrentPage(),pageForm.getPageSize());
		return BaseJsonVo.success(orders);
	}

	@RequestMapping("fixBalancePay")
	@ResponseBody
	public BaseJsonVo fixBalancePay(){
		// Calls backupWealthData and reports success once it returns.
		orderService.backupWealthData();
		return BaseJsonVo.success("");
	}
	
	@RequestMapping("queryRefundPayDetailList")
	@ResponseBody
	public void queryRefundPayDetailList(){
		mallRefundPayDetailInterface.queryRefundPayDetailList();
	}

	/**
	 * 更改订单信息
	 * @param mainOrderNo
	 */
	@RequestMapping("updateOrderStatus")
	@ResponseBody
	public BaseJsonVo updateOrderStatus(String mainOrderNo){
		// paySuccessOrderMain returns false when the order does not meet its conditions, and that
		// false becomes an error response.
		return orderMainInterface.paySuccessOrderMain(mainOrderNo) ? BaseJsonVo.success("") : BaseJsonVo.error("不符合修改条件");
	}

	/**
	 * 手动推送订单
	 * @param orderMainNo
	 */
	@RequestMapping("edbOrderSync")
	@ResponseBody
	public BaseJsonVo edbOrderSync(String orderMainNo){
		return orderService.edbOrderSync(orderMainNo);
	}

	/**
	 * 导出退款付款信息
	 * @param response
	 * @throws IOException
	 */
	@RequestMapping("getExportData")
	public void getExportData(HttpServletResponse response,String createTime) throws IOException {
		try {
			response.setContentType("application/vnd.ms-excel");
			response.setCharacterEncoding("utf-8");
			response.setHeader("Content-disposition", "attachment;filename="+createTime+ URLEncoder.encode("月份退付款信息", "UTF-8") + ".xlsx");
			// The writer streams to the servlet output, and the workbook is only complete once
			// finish is called after both sheets are written.
			ExcelWriter excelWriter = EasyExcel.write(response.getOutputStream()).build();
			//设置sheet页
			List<OrderRefundExportVo> orderRefundExportVos = mallRefundRecordInterface.getRefundInfo(createTime);
			// Sheet 0 holds the refund rows and sheet 1 the payment rows; each sheet's header row
			// is taken from its export class.
			WriteSheet writeSheetRefund = EasyExcel.writerSheet(0, createTime+"月份退款").head(OrderRefundExportVo.class).build();
			excelWriter.write(orderRefundExportVos,writeSheetRefund);
			List<OrderPayExportVo> orderPayExportVos = mallOrderPayInterface.getOrderPayInfo(createTime);
			WriteSheet writeSheetPay = EasyExcel.writerSheet(1, createTime+"月份付款").head(OrderPayExportVo.class).build();
			excelWriter.write(orderPayExportVos,writeSheetPay);
			excelWriter.finish();
		}catch (Exception e){
			// 重置response
			response.reset();
			response.setContentType("application/json");
			response.setCharacterEncoding("utf-8");
			Map<String, String> map = new HashMap<>();
			map.put("status", "failure");
			map.put("message", "下载文件失败"+e.getMessage());
			response.getWriter().println(JSON.toJSONString(map));
		}
	}

	@RequestMapping("hideOrder")
	@ResponseBody
	public BaseJsonVo hideOrder(String orderMainNo){
		return orderMainInterface.hideOrder(orderMainNo);

	}

	@RequestMapping("getOutStockList")
	@ResponseBody
	public BaseJsonVo getOutStockList(OutStockQueryVo outStockQueryVo){
		// The query object is passed through unchanged, and the service result is wrapped as a
		// success.
		return BaseJsonVo.success(outStockInterface.getOutStockList(outStockQueryVo));
	}

	@RequestMapping("testUpdateStock")
	@ResponseBody
	public BaseJsonVo testUpdateStock(){
		// Runs the stock record update for the current time.
		return BaseJsonVo.success(outStockInterface.updateRecord(DateUtils.now()));
	}

	@RequestMapping("/createDatasource")
	@ResponseBody
	public BaseJsonVo createDatasource(Integer platformId, Integer platformGroupId, String type, String name, String description){
		return BaseJsonVo.success("");
	}

	@RequestMapping("/youShuOrderSum")
	@ResponseBody
	public BaseJsonVo youShuOrderSum(Date date){
		// A missing date defaults to the current date before the daily order sum is sent.
		return youShuOrderApiInvoke.addOrderSum(date == null ? DateUtils.currentDate() : date);
	}

	@RequestMapping("/cancelCustomerOrder")
	@ResponseBody
	public BaseJsonVo cancelCustomerOrder(String customerId,String orderMainNo){
		// Cancels the order on behalf of the given customer, passing a fixed third argument of 1.
		return tradeInterface.cancelCustomerOrder(customerId,orderMainNo,1);
	}

	@RequestMapping("/countSpecialCardEverydayBatch")
	@ResponseBody
	public BaseJsonVo countSpecialCardEverydayBatch(String datetime){
		// The datetime string is passed to the service unparsed, so its format is decided there.
		return orderService.countSpecialCardEverydayBatch(datetime);
	}
}
