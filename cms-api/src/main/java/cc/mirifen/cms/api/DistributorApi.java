package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供与一些经销商信息相关的服务。
 */
@RequestMapping("distributor")
public interface DistributorApi {

    /**
     * 获取经销商列表。
     * @param appId
     * @param distributorType
     * @return
     */
    @RequestMapping("getDistributorList")
    @ResponseBody
    BaseJsonVo getDistributorList(@RequestParam("appId") Integer appId,@RequestParam("distributorType") Integer distributorType);

    /**
     * 根据UserId获取经销商信息。
     * @param appId
     * @param userId
     * @return
     */
    @RequestMapping("getDistributorByUserId")
    @ResponseBody
    BaseJsonVo getDistributorByUserId(@RequestParam("appId") Integer appId,@RequestParam("userId") String userId);

    /**
     * 根据ID获取经销商信息。
     * @param distributorId
     * @return
     */
    @RequestMapping("getDistributorById")
    @ResponseBody
    BaseJsonVo getDistributorById(@RequestParam("distributorId") Integer distributorId);

}
