package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.MallProductResInfoDto;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供商城商品的相关信息。
 */
public interface CsmsOrderProductAPi {

    /**
     * 商品列表
     * @param platFormName
     * @return
     */
    @RequestMapping("/orderProduct/getProductsAll")
    @ResponseBody
    BaseJsonVo getProductsAll(String platFormName);

    /**
     * 商品详情
     * @param productId
     * @return
     */
    @RequestMapping("/orderProduct/getProductInfoById")
    BaseJsonVo<MallProductResInfoDto> getProductInfoById(String productId);

    /**
     * 活动商品信息
     * @param promotionId
     * @param width
     * @return
     */
    @RequestMapping("/orderProduct/getPromotionInfoById")
    BaseJsonVo<List<MallProductResInfoDto>> getPromotionInfoById(String promotionId,int width);
}
