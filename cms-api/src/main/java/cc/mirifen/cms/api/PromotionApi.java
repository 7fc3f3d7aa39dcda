/*
 * Declares one endpoint that returns a PromotionDTO wrapped in BaseJsonVo.
 */
package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.PromotionDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供活动信息 。
 */
public interface PromotionApi {
    /**
     * promotionId is a required String query parameter, and the path sits under /api/promotion.
     */
    @RequestMapping("/api/promotion/getPromotion")
    @ResponseBody
    BaseJsonVo<PromotionDTO> getPromotion(@RequestParam("promotionId") String promotionId);
}
