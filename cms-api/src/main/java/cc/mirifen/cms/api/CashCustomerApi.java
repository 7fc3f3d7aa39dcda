/*
 * Declares two endpoints that return voucher customers as a list of GroupUserlDTO wrapped in
 * BaseJsonVo. One takes its filter as a CashQueryDTO JSON body. The other takes ticket batch, day
 * range, status and platform group as separate query parameters.
 */
package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.CashQueryDTO;
import cc.mirifen.cms.dto.GroupUserlDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Both methods are named getCashCustomerInfoList and differ only in their parameters. They map to
 * different URLs, the second ending in "2", so the overload a caller picks decides which endpoint
 * is hit.
 */
public interface CashCustomerApi {

    /**
     *获取代金券用户列表
     */
    @RequestMapping("/cash/getCashCustomerInfoList")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getCashCustomerInfoList(@RequestBody CashQueryDTO queryDo);

    /**
     * 代金券批次ID，开始日期，结束日期，状态，平台组ID
     * @param ticketBatchId
     * @param smallerDay
     * @param greaterDay
     * @param status
     * @param platformGroupId
     * @return
     */
    @RequestMapping("/cash/getCashCustomerInfoList2")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getCashCustomerInfoList(
            @RequestParam("ticketBatchId") String ticketBatchId,
            @RequestParam("smallerDay") Integer smallerDay,
            @RequestParam("greaterDay") Integer greaterDay,
            @RequestParam("status") Integer status,
            @RequestParam("platformGroupId") Integer platformGroupId);

}
