/*
 * Declares the HTTP contract for activity data. Each method is bound to a path under /active by
 * @RequestMapping, reads its inputs from named request parameters, and returns a BaseJsonVo that
 * @ResponseBody writes straight to the response body.
 */
package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.ActiveDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The methods are lookups (the option list, or one activity by its number) and actions on an
 * activity number: sending cash to a customer on a platform, and adding to the activity's claimed
 * count.
 */
public interface ActiveApi {

	/**
	 * 获取所有有效活动的对应关系
	 * @return
	 */
	@RequestMapping("/active/getActiveForOptionList")
	@ResponseBody
	public BaseJsonVo<List<ActiveDTO>> getActiveForOptionList();

	/**
	 * 获取活动对象由活动编码
	 * @param activeNo
	 * @return
	 */
	@RequestMapping("/active/getActiveByActiveNo")
	@ResponseBody
	public BaseJsonVo<ActiveDTO> getActiveByActiveNo(@RequestParam("activeNo") String activeNo);

	/**
	 * 发放现金
	 * @param activeNo
	 * @param customerId
	 * @param platformId
	 * @return
	 */
	@RequestMapping("/active/sendCash")
	@ResponseBody
	BaseJsonVo sendCash(@RequestParam("activeNo") String activeNo, @RequestParam("customerId") String customerId, @RequestParam("platformId") Integer platformId);

	/**
	 * 领取了优惠券之后，累加活动的领取人数
	 * @param activeNo
	 * @param userTackCount
	 * @return
	 */
	@RequestMapping("/active/setCashSendNum")
	@ResponseBody
	public BaseJsonVo setCashSendNum(@RequestParam("activeNo") String activeNo, @RequestParam("userTackCount") Integer userTackCount);
}
