package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.GroupUserlDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供购物车的相关信息 。
 */
public interface ShopCarApi {
    /**
     * 通过 groupId、 platformGroupId、 smallerDay、 greaterDay 获取购物车用户列表 。
     * @param groupId
     * @param platformGroupId
     * @param smallerDay
     * @param greaterDay
     * @return
     */
    @RequestMapping("/shopCar/getShopCarUserList")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getShopCarUserList(@RequestParam("groupId") Integer groupId,
                                                       @RequestParam("platformGroupId") Integer platformGroupId,
                                                       @RequestParam("smallerDay") Integer smallerDay,
                                                       @RequestParam("greaterDay") Integer greaterDay);
}
