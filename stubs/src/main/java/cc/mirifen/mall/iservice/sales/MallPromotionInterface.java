package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.mall.entity.sales.MallPromotionProductEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallPromotionInterface {

    List<MallPromotionEntity> getOptionPromotionList(Integer platformGroupId);

    BaseJsonVo setOnlineOrOffLine(String promotionId, MallUserEntity user);

    PageInfo<MallPromotionEntity> getPromotionList(Integer currentPage, Integer pageSize, MallPromotionEntity mallPromotionEntity, Integer platformGroupId);

    MallPromotionEntity getPromotion(String promotionId);

    BaseJsonVo addPromotion(MallPromotionEntity mallPromotionEntity, Integer limitCount);

    BaseJsonVo changePromotion(String promotionId);

    BaseJsonVo delPromotion(String promotionId);

    BaseJsonVo addPromotionProduct(MallPromotionProductEntity mallPromotionProductEntity);

    List<Map<String, Object>> getPromotionOrder(String promotionId, String start, String end);

    List<MallPromotionEntity> getActivePromotions(String bindCode);

    List<MallPromotionEntity> getActivePromotionsByActiveType(Integer activeType);

    PageInfo<Map<String, Object>> getPromotionPriceList(String searchName, Integer currentPage, Integer pageSize);

    PageInfo<Map<String, Object>> getPromotionAndProductPriceList(String searchName, String showIndex, Integer currentPage, Integer pageSize);
}
