package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.CustomerDetailDTO;
import cc.mirifen.cms.dto.CustomerInfoDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供客户信息。
 */
public interface CustomerInfoApi {
    /**
     * 通过 customer Id 和 platform Id 获取客户信息。
     * @param customerId
     * @param platformId
     * @return
     */
    @RequestMapping("/CustomerInf/getCustomerInfo")
    @ResponseBody
    BaseJsonVo<CustomerInfoDTO> getCustomerInfo(@RequestParam("customerId") String customerId,
                                                @RequestParam("platformId") Integer platformId);

    /**
     * 通过 customer Id 和 platform Id 获取客户信息详情。
     * @param customerId
     * @param platformId
     * @return
     */
    @RequestMapping("/CustomerInf/getCustomer")
    @ResponseBody
    BaseJsonVo<CustomerDetailDTO> getCustomer(@RequestParam("customerId") String customerId,
                                              @RequestParam("platformId") Integer platformId);

    /**
     * 通过微信 openId 获取客户详情。
     * @param openId
     * @return
     */
    @RequestMapping("/CustomerInf/getCustomerByOpenId")
    @ResponseBody
    BaseJsonVo<CustomerDetailDTO> getCustomerByOpenId(@RequestParam("openId") String openId);

    /**
     * 通过微信 openId 获取客户信息。
     * @param openId
     * @return
     */
    @RequestMapping("/CustomerInf/getCustomerInfoByOpenId")
    @ResponseBody
    BaseJsonVo getCustomerInfoByOpenId(@RequestParam("openId") String openId);

    /**
     * 添加 mama Invite 信息。
     * @param customerId
     * @param bindcode
     * @return
     */
    @RequestMapping("/customerInfo/addMamaInvite")
    @ResponseBody
    BaseJsonVo addMamaInvite(@RequestParam("customerId") String customerId, @RequestParam("bindcode") String bindcode);

    /**
     * 移除客户缓存。
     * @param customerId
     * @return
     */
    @RequestMapping("/customerInfo/removeCustomerCache")
    @ResponseBody
    BaseJsonVo removeCustomerCache(@RequestParam("customerId") String customerId);

}
