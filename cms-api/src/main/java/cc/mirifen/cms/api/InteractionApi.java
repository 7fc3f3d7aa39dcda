package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.GroupUserlDTO;
import cc.mirifen.cms.dto.InteractionQueryDo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供客户互动列表信息。
 */
public interface InteractionApi {
    /**
     * 通过 InteractionQueryDo 获取互动列表
     * @param queryDo
     * @return
     */
    @RequestMapping("/interaction/getCustomerInteractionList")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getCustomerInteractionList(@RequestBody InteractionQueryDo queryDo);


    /**
     * 通过 type、 platformId、 smallerDay、 greaterDay 获取互动列表 。
     * @param type
     * @param platformId
     * @param smallerDay
     * @param greaterDay
     * @return
     */
    @RequestMapping("/interaction/getCustomerInteractionList2")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getCustomerInteractionList(
            @RequestParam("type") Integer type,
            @RequestParam("platformId") Integer platformId,
            @RequestParam("smallerDay") Integer smallerDay,
            @RequestParam("greaterDay") Integer greaterDay);

    /**
     * 通过 type、 platformId、 smallerDay、 greaterDay 获取互动列表 。
     * @param type
     * @param platformId
     * @param smallerDay
     * @param greaterDay
     * @return
     */
    @RequestMapping("/interaction/getCustomerInteractionList3")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getCustomerInteractionList(
            @RequestParam("type") Integer type,
            @RequestParam("platformId") Integer platformId,
            @RequestParam("smallerDay") String smallerDay,
            @RequestParam("greaterDay") String greaterDay);

}
