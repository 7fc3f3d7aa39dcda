package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.GroupUserlDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供自提订单的相关信息。
 */
public interface PickupOrderApi {

    /**
     * 通过 platformId、 smallerDay、 greaterDay 获取自提订单用户列表。
     * @param platformId
     * @param smallerDay
     * @param greaterDay
     * @return
     */
    @RequestMapping("/pickupOrder/getPickupOrderList")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getPickupOrderList(@RequestParam("platformId") Integer platformId,
                                                       @RequestParam("smallerDay") Integer smallerDay,
                                                       @RequestParam("greaterDay") Integer greaterDay);

}
