/*
 * REST endpoints under /promotion that let the admin console create, edit, toggle, delete and read
 * sales promotions, along with their product rows, delivery settings, price lists and price modes.
 * A promotion's product is either a single product (type "4") or a bundle group (type "2"), and
 * addPromotionDetail builds a new group when the posted product list differs from the one
 * getPromotionDetail sent. The two methods share an MD5 of the serialised product list for that
 * check: it goes out as md5str and comes back as md5Str. Most successful writes then call
 * initDistributorItem(promotionId, 1) for that promotion. Several edits are refused while
 * prepayCardBatchInterface reports the promotion as used, and free freight is kept as an active
 * dictionary row of type 104 named by the promotion id.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.ids.IDGenerate;
import cc.mirifen.framework.common.utils.ids.RandomUtils;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.object.ObjectConvert;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.sign.MD5;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.deliver.MallDeliverConfigDetailVo;
import cc.mirifen.mall.entity.dictionary.DictionaryEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardBatchEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;
import cc.mirifen.mall.entity.sales.EditPromotionVO;
import cc.mirifen.mall.entity.sales.MallGroupProductEntity;
import cc.mirifen.mall.entity.sales.MallGroupProductVo;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.mall.entity.sales.MallPromotionProductEntity;
import cc.mirifen.mall.entity.sales.MallPromotionTimeEntity;
import cc.mirifen.mall.entity.sales.PromotionLimitTypeEnum;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.deliver.MallDeliverConfigDetailInterface;
import cc.mirifen.mall.iservice.dictionary.DictionaryInterface;
import cc.mirifen.mall.iservice.distribution.DistributorItemInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardBatchInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardItemInterface;
import cc.mirifen.mall.iservice.price.PriceChangeInterface;
import cc.mirifen.mall.iservice.sales.MallGroupInterface;
import cc.mirifen.mall.iservice.sales.MallProductInterface;
import cc.mirifen.mall.iservice.sales.MallPromotionBuyInterface;
import cc.mirifen.mall.iservice.sales.MallPromotionInterface;
import cc.mirifen.mall.iservice.sales.MallPromotionProductInterface;
import cc.mirifen.mall.iservice.sales.MallPromotionTimeInterface;

import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/promotion")
public class MallPromotionController extends BaseController {

    /**
     * Of the same type as promotionProductInterface below; the methods call both.
     */
    @Autowired
    private MallPromotionProductInterface promotionProductService;

    @Autowired
    private MallPromotionBuyInterface promotionBuyService;
    @Autowired
    private MallPromotionTimeInterface promotionTimeService;

    @Autowired
    private MallPromotionInterface promotionService;
    @Autowired
    private ActiveInterface activeInterface;

    @Autowired
    private MallDeliverConfigDetailInterface configDetailInterface;

    /**
     * Of the same type as cardBatchInterface below; the shown methods call this one.
     */
    @Autowired
    private PrepayCardBatchInterface prepayCardBatchInterface;

    @Autowired
    MallPromotionProductInterface promotionProductInterface;

    @Autowired
    DistributorItemInterface distributorItemInterface;

    @Autowired
    MallGroupInterface groupInterface;

    @Autowired
    MallProductInterface productInterface;

    @Autowired
    DictionaryInterface dictionaryInterface;

    @Autowired
    private PrepayCardItemInterface prepayCardItemInterface;

    @Autowired
    PrepayCardBatchInterface cardBatchInterface;

    @Autowired
    PriceChangeInterface priceChangeInterface;

    @RequestMapping("setOnlineOrOffLine")
    public BaseJsonVo setOnlineOrOffLine(String promotionId) throws AuthorizeException{
        MallUserEntity user = this.getUser();


        // The service decides the new state for this user. The distributor item is initialised
        // only when the service reports success, and its result is passed back unchanged.
        BaseJsonVo js =  promotionService.setOnlineOrOffLine(promotionId,user);
        if(js.isSuccess()){
            distributorItemInterface.initDistributorItem(promotionId, 1);
        }
        return js;
    }

    @RequestMapping("promotionList")
    public PageInfo promotionList(PageForm pageForm,MallPromotionEntity mallPromotionEntity) throws AuthorizeException {
        MallUserEntity user = this.getUser();

            // The list is always limited to the logged-in user's platform group, and the paging
            // values come from PageForm.
            return promotionService.getPromotionList(pageForm.getCurrentPage(), pageForm.getPageSize(), mallPromotionEntity,user.getPlatformGroupId());

    }


    @RequestMapping("getPromotion")
    public BaseJsonVo getPromotion(String promotionId) throws AuthorizeException {
        // activeTypes stays null, so the options call receives no type values.
        Integer[] activeTypes =null;
        Map<String, Object> map = new HashedMap();

        // The active options are loaded first because both the blank-form reply and the edit reply
        // carry them as activeData.
        List<MallSelectDataVo> selectDataVos = activeInterface.getOptionActiveList(this.getUser().getPlatformGroupId(), activeTypes);
        if(StringUtils.isNotEmpty(promotionId)){
            MallPromotionEntity entity = promotionService.getPromotion(promotionId);
            if(entity != null){
                MallPromotionTimeEntity timeEntity = promotionTimeService.getSingleEntity(promotionId);

                // The entity's properties become the reply map, and limitCount and activeData are
                // then added to it.
                map = ObjectConvert.objectConvertToObjectMap(entity);
                // limitCount comes from the promotion's time entity and is sent as text. It is "0"
                // when there is no time entity or its count is null, e.g. a count of 5 is sent as
                // "5".
                if(timeEntity != null && timeEntity.getLimitCount() != null){
                    map.put("limitCount", timeEntity.getLimitCount() + "");

                }else{
                    map.put("limitCount", "0");
                }

                map.put("activeData",selectDataVos);
                return BaseJsonVo.success(map);
            }
            // An id that matches no promotion gets an error instead of the blank form.
            return BaseJsonVo.error("系统错误");

        }
        // With no id the reply is a blank form holding only limitCount "0" and the active options.
        map.put("limitCount", "0");
        map.put("activeData",selectDataVos);

        return BaseJsonVo.success(map);
    }

    @RequestMapping("getPromotionDetail")
    public BaseJsonVo getPromotionDetail(String promotionId) throws AuthorizeException {
        if(StringUtils.isEmpty(promotionId)){
            return BaseJsonVo.error("参数错误");
        }

        MallPromotionEntity promotion = promotionService.getPromotion(promotionId);
        MallPromotionProductEntity promotionProduct = promotionProductService.getPromotionProductEntity(promotionId);
        // A promotion with no product row gets an empty entity, so the fields below are filled
        // with nulls instead of throwing.
        if (promotionProduct == null) promotionProduct = new MallPromotionProductEntity();
        log.info("what:{}", JsonUtils.toJson(promotionProduct, false));

        List<Map<String, Object>> products = new ArrayList<>();

        // Type "2" means the product id is a group id, and each group member becomes one row with
        // its own count and prices. Type "4" gives one row with count 1. Any other type leaves
        // formProducts empty.
        if ("2".equals(promotionProduct.getProductType())) {
            List<MallGroupProductVo> groupProductList = groupInterface.getGroupProductList(promotionProduct.getProductId());
            groupProductList.forEach(groupProduct -> {
                Map<String, Object> pro1 = new HashMap<>();
                MallProductEntity product1 = productInterface.getProduct(groupProduct.getProId());
                pro1.put("proId", product1.getProId());
                pro1.put("barCode", product1.getBarCode());
                pro1.put("proCount", groupProduct.getProCount());
                pro1.put("price", product1.getProPrice());
                pro1.put("originPrice", product1.getProPrice1());
                products.add(pro1);
            });
        } else if ("4".equals(promotionProduct.getProductType())) {
            Map<String, Object> pro = new HashMap<>();
            MallProductEntity product = productInterface.getProduct(promotionProduct.getProductId());
            pro.put("proId", product.getProId());
            pro.put("barCode", product.getBarCode());
            pro.put("proCount", 1);
            pro.put("price", product.getProPrice());
            // For a single product originPrice falls back to proPrice when proPrice1 is empty; the
            // group branch copies proPrice1 as it is.
            pro.put("originPrice", StringUtils.isNotEmpty(product.getProPrice1()) ? product.getProPrice1() : product.getProPrice());
            products.add(pro);
        }

        Map<String, Object> map = ObjectConvert.objectConvertToObjectMap(promotion);
        map.put("promotionProductId", promotionProduct.getPromotionProductId());
        map.put("promotionPrice", promotionProduct.getPromotionPrice());
        map.put("originPrice", promotionProduct.getOriginPrice());
        map.put("limitCount", promotionProduct.getLimitCount());
        map.put("isvip", promotionProduct.getIsvip());
        map.put("vipRightType", promotionProduct.getVipRightType());
        map.put("vipDayRight", promotionProduct.getVipDayRight());
        map.put("vipEverydayRight", promotionProduct.getVipEverydayRight());
        map.put("formProducts", products);

        // This signature is what addPromotionDetail compares against the posted list. A match
        // depends on the client sending back the same rows and on both sides serialising with
        // JsonUtils in the same way.
        String sign = MD5.sign(JsonUtils.toJson(products, false));
        map.put("md5str", sign);
        log.info("old-str:{}", JsonUtils.toJson(products, false));
        log.info("old-str:{}", sign);


        List<MallSelectDataVo> selectDataVos = activeInterface.getOptionActiveList(this.getUser().getPlatformGroupId(), null);
        map.put("activeData",selectDataVos);

        // Free freight is stored as a dictionary row with type 104, status 1 and the promotion id
        // as its name. The mere presence of that row sets isFreeFreight to "1".
        DictionaryEntity search = new DictionaryEntity();
        search.setDictionaryName(promotionId);
        search.setDictionaryTypeId(104);
        search.setStatus(Short.parseShort("1"));
        search = dictionaryInterface.getSingle(search);
        map.put("isFreeFreight", search != null ? "1" : "0");
        log.info("what2:{}", JsonUtils.toJson(map, false));
        return BaseJsonVo.success(map);
    }


    @RequestMapping("addPromotion")
    @ResponseBody
    public BaseJsonVo addPromotion(MallPromotionEntity mallPromotionEntity,Integer limitCount) throws AuthorizeException {
        // The platform group always comes from the logged-in user and never from the request.
        mallPromotionEntity.setPlatformGroupId(this.getUser().getPlatformGroupId());
        BaseJsonVo sr = promotionService.addPromotion(mallPromotionEntity, limitCount);
        if (sr.isSuccess()) {
            // The service returns the saved entity as its value, and the distributor item is
            // initialised only when that value is present. The reply carries no data.
            MallPromotionEntity promotionEntity = (MallPromotionEntity) sr.getValue();
            if(promotionEntity!= null){
                distributorItemInterface.initDistributorItem(promotionEntity.getPromotionId(), 1);
            }

            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("getPromotionLimitTypeList")
    @ResponseBody
    public BaseJsonVo getPromotionLimitTypeList(MallPromotionEntity mallPromotionEntity,Integer limitCount) throws AuthorizeException {
        // Both parameters are ignored, and the fixed list from PromotionLimitTypeEnum is returned.
        return BaseJsonVo.success(PromotionLimitTypeEnum.getList());
    }

    @RequestMapping("addPromotionDetail")
    @ResponseBody
    public BaseJsonVo addPromotionDetail(String promotionStr, String md5Str) throws AuthorizeException, IOException {
        MallUserEntity user = this.getUser();

        EditPromotionVO promotion = null;
        try {
            // promotionStr is the whole edit form as JSON. Any parse failure is logged and
            // answered with a generic error.
            promotion = JsonUtils.fromJson(promotionStr, EditPromotionVO.class);
        } catch (Exception e) {
            log.error("Json", e);
            return BaseJsonVo.error("异常");
        }

        if (promotion == null) {
            return BaseJsonVo.error("保存异常");
        }

        log.info("addPromotionDetail.EditPromotionVO:{}", JsonUtils.toJson(promotion, false));

        MallProductGroupEntity group = new MallProductGroupEntity();
        // A one-element array lets the lambda add to the total. It sums proCount over all form
        // rows, e.g. rows with counts 1 and 2 give 3. Each proCount must already be an Integer in
        // the parsed map, or the cast throws.
        Integer[] proCountTotal = {0};
        promotion.getFormProducts().forEach(p -> {
            proCountTotal[0] += (Integer) p.get("proCount");
        });

        boolean miaoSha = false;


        // A promotion counts as a flash sale when its price is at most 1 or its name contains
        // "秒杀", e.g. a price of 0.99 qualifies. It then needs a non-zero total limit and a
        // per-user limit of exactly 1.
        if (promotion.getPromotionPrice().doubleValue() <= 1 || promotion.getPromotionName().indexOf("秒杀") >= 0) {
            miaoSha = true;

            if (promotion.getLimitCount() == null || promotion.getLimitCount() == 0) {
                return BaseJsonVo.error("秒杀必须设置限量数");
            }
            if (promotion.getUserLimitCount() == null || promotion.getUserLimitCount() == 0 || promotion.getUserLimitCount() > 1) {
                return BaseJsonVo.error("秒杀必须设置每单限购量,并且不能大于1");
            }
        }

        // The total count decides the shape. Above 1 is a bundle, even for a single product with
        // count 2. Exactly 1 is a single product, and 0 is rejected.
        if (proCountTotal[0] > 1) {

            // A signature that differs from md5Str, including an absent md5Str, means the product
            // list is new or changed, so a fresh group is built.
            String newSign = MD5.sign(JsonUtils.toJson(promotion.getFormProducts(), false));

            if (!newSign.equals(md5Str)) {
                // The group name is the promotion name plus "-套装" plus six random digits. Sale
                // price and price both take the origin price, and the three 999999 values set the
                // group's limits.
                group.setGroupName(promotion.getPromotionName() + "-套装" + RandomUtils.generateNumString(6));
                group.setCreateTime(DateUtils.now());
                group.setSalePrice(promotion.getOriginPrice());
                group.setPrice(promotion.getOriginPrice());
                group.setSplitPriceMode(0);
                group.setStatus(1);
                group.setGroupUnit("套");
                group.setLimitCount(999999);
                group.setLimitBuyCount(999999);
                group.setBalanceCount(999999);
                group.setPlatformGroupId(this.getUser().getPlatformGroupId());

                log.info("addPromotionDetail.group:{}", JsonUtils.toJson(group, false));


                // The value returned by addGroup is cast to the group entity to read its id, which
                // every group member row below needs.
                group.setGroupId(((MallProductGroupEntity) groupInterface.addGroup(group).getValue()).getGroupId());

                promotion.getFormProducts().forEach(map -> {

                    MallGroupProductEntity groupProduct = new MallGroupProductEntity();
                    groupProduct.setGroupId(group.getGroupId());
                    groupProduct.setProId((String) map.get("proId"));
                    // Each product is looked up only to copy its name. The member price is parsed
                    // from the posted value's string form, so it must be numeric.
                    groupProduct.setProName(productInterface.getProduct((String) map.get("proId")).getProName());
                    groupProduct.setGroupName(group.getGroupName());
                    groupProduct.setProCount((Integer) map.get("proCount"));
                    groupProduct.setProPrice(new BigDecimal(map.get("price").toString()));

                    log.info("addPromotionDetail.groupProduct:{}", JsonUtils.toJson(groupProduct, false));

                    groupInterface.addGroupProduct(groupProduct);
                });

            } else {
                // When the list is unchanged, the existing promotion product's product id is
                // reused as the group id. This relies on a product row already existing for this
                // promotion.
                MallPromotionProductEntity oldPromotionProduct = promotionProductInterface.getPromotionProductEntity(promotion.getPromotionId());
                group.setGroupId(oldPromotionProduct.getProductId());
            }
        } else if (proCountTotal[0] == 0) {
            return BaseJsonVo.error("请选择商品");
        }

        // The platform group is set before conversion, so the saved promotion and the free-freight
        // row both carry the user's group.
        promotion.setPlatformGroupId(this.getUser().getPlatformGroupId());
        MallPromotionEntity promotionEntity1 = promotion.toPromotionEntity();

        log.info("addPromotionDetail.promotionEntity1:{}", JsonUtils.toJson(promotionEntity1, false));

        // The promotion is saved first because the product row below needs the promotion id the
        // service returns.
        BaseJsonVo sr = promotionService.addPromotion(promotionEntity1, promotion.getLimitCount());
        if (sr.isSuccess()) {
            MallPromotionEntity promotionEntity = (MallPromotionEntity) sr.getValue();

            MallPromotionProductEntity promotionProduct = new MallPromotionProductEntity();
            // The posted promotionProductId is reused, or a new id is generated when it is empty.
            // The same emptiness test below chooses between add and update.
            promotionProduct.setPromotionProductId(StringUtils.isEmpty(promotion.getPromotionProductId()) ? IDGenerate.getUniqueIdStr() : promotion.getPromotionProductId());
            promotionProduct.setPromotionId(promotionEntity.getPromotionId());

            // These are the same type codes getPromotionDetail reads. A bundle stores the group
            // id, and a single product stores the first form row's proId.
            promotionProduct.setProductType(proCountTotal[0] > 1 ? "2" : "4");
            promotionProduct.setProductId(proCountTotal[0] > 1 ? group.getGroupId() : (String) promotion.getFormProducts().get(0).get("proId"));
            promotionProduct.setPromotionPrice(promotion.getPromotionPrice());
            promotionProduct.setOriginPrice(promotion.getOriginPrice());
            promotionProduct.setLimitCount(promotion.getLimitCount());
            promotionProduct.setIsvip(promotion.getIsvip());
            promotionProduct.setVipDayRight(promotion.getVipDayRight());
            promotionProduct.setVipEverydayRight(promotion.getVipEverydayRight());
            promotion.setLimitCount(99999);


            if (StringUtils.isEmpty(promotion.getPromotionProductId())) {
                log.info("addPromotionDetail.promotionProduct1:{}", JsonUtils.toJson(promotionProduct, false));
                promotionProductInterface.addPromotionProduct(promotionProduct);
            } else {
                log.info("addPromotionDetail.promotionProduct2:{}", JsonUtils.toJson(promotionProduct, false));
                promotionProductInterface.updatePromotionProduct(promotionProduct);
            }

            // 初始化渠道配置表
            if(promotionEntity != null){
                distributorItemInterface.initDistributorItem(promotionEntity.getPromotionId(), 1);
            }

            // The free-freight sync uses the same lookup as getPromotionDetail. With isFreeFreight
            // 1 the type-104 row is created or updated; with any other value an existing row is
            // deleted.
            DictionaryEntity search = new DictionaryEntity();
            search.setDictionaryName(promotionEntity.getPromotionId());
            search.setDictionaryTypeId(104);
            search.setStatus(Short.parseShort("1"));
            search = dictionaryInterface.getSingle(search);

            if (Integer.valueOf("1").equals(promotion.getIsFreeFreight())) {
                if (search == null) {
                    dictionaryInterface.saveDictionary(promotionEntity1.getPlatformGroupId(), 104, promotionEntity.getPromotionId(), promotionEntity.getPromotionId(), 1, "促销：" + promotionEntity1.getPromotionName(), 1);
                } else {
                    dictionaryInterface.updateDictionary(search.getDictionaryId(), promotionEntity.getPromotionId(), promotionEntity.getPromotionId(), 1, "促销：" + promotionEntity1.getPromotionName(), 1);
                }
            } else {
                if (search != null) {
                    dictionaryInterface.deleteDictionary(search.getDictionaryId(), promotionEntity1.getPlatformGroupId());
                }
            }

            String message = "保存成功";
            // Flash sales are added to prepaid card batches. The first form product's transport
            // type picks the card type: 4 when transportType is 1, otherwise 5.
            if (miaoSha) {
                PrepayCardBatchEntity query = new PrepayCardBatchEntity();
                MallProductEntity productEntity = productInterface.getProduct(promotion.getFormProducts().get(0).get("proId").toString());
                query.setCardType(productEntity.getTransportType() == 1 ? 4 : 5);
                List<PrepayCardBatchEntity> list = prepayCardBatchInterface.getList(query);

                message = "";
                // Every batch of that card type gets one item holding the promotion's prices and
                // status, and the reply message names each batch in turn. With no matching batch
                // the message stays empty.
                for (PrepayCardBatchEntity prepayCardBatchEntity : list) {

                    PrepayCardItemEntity entity = new PrepayCardItemEntity();
                    entity.setItemId(promotionEntity.getPromotionId());
                    entity.setItemType(SalesTypeEnum.SALES_PROMOTION.getValue());
                    entity.setOriginPrice(promotion.getOriginPrice());
                    entity.setSaleValue(promotion.getPromotionPrice());
                    entity.setUnitPrice(promotion.getPromotionPrice());
                    entity.setCardBatchId(prepayCardBatchEntity.getBatchId());
                    entity.setBatchType(prepayCardBatchEntity.getBatchType());
                    entity.setStatus(promotionEntity.getStatus());
                    entity.setCardType(query.getCardType());
                    prepayCardItemInterface.saveCardItem(entity, user.getUserNick());

                    message += promotionEntity1.getPromotionName() + "加入" + prepayCardBatchEntity.getBatchName() + "中,";
                }
            }

            // The reply carries the message and the promotion id so the client can keep editing
            // the saved promotion.
            return BaseJsonVo.success(message, promotionEntity.getPromotionId());
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("changePromotion")
    public BaseJsonVo changePromotion(String promotionId){
        // A promotion that a card batch reports as used cannot be changed, and nothing is touched
        // in that case.
        if (prepayCardBatchInterface.promotionIsUsed(promotionId)) {
            return BaseJsonVo.error("该促销已被水牛奶卡关联，不能修改");
        }
        BaseJsonVo sr = promotionService.changePromotion(promotionId);
        if (sr.isSuccess()) {
            distributorItemInterface.initDistributorItem(promotionId, 1);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("delPromotion")
    public BaseJsonVo delPromotion(MallPromotionEntity mallPromotionEntity) {
        // The same card-batch check as changePromotion, applied before deletion.
        if (prepayCardBatchInterface.promotionIsUsed(mallPromotionEntity.getPromotionId())) {
            return BaseJsonVo.error("该促销已被水牛奶卡关联，不能修改");
        }
        BaseJsonVo sr = promotionService.delPromotion(mallPromotionEntity.getPromotionId());
        if(sr.isSuccess()){
            distributorItemInterface.initDistributorItem(mallPromotionEntity.getPromotionId(), 1);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("clearPromotionBuy")
    public BaseJsonVo clearPromotionBuy(String promotionId) {
        // No distributor item refresh follows; only the service result is turned into success or
        // error.
        BaseJsonVo sr = promotionBuyService.clearPromotionBuy(promotionId);
        if(sr.isSuccess()){
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("getPromotionProduct")
    public BaseJsonVo getPromotionProduct(String promotionId) {
        // The cache entry is dropped before the read so the reply reflects the stored row.
        promotionProductService.removeCache(promotionId);
        MallPromotionProductEntity promotionProduct = promotionProductService.getPromotionProductEntity(promotionId);
        if(promotionProduct != null){
            return BaseJsonVo.success(promotionProduct);
        }
        return BaseJsonVo.success("");
    }

    @RequestMapping("addPromotionProduct")
    @ResponseBody
    public BaseJsonVo addPromotionProduct(MallPromotionProductEntity mallPromotionProductEntity) {

        // The card-batch check runs only for an existing row whose price changes. compareTo
        // ignores scale, so 1.0 against 1.00 counts as unchanged.
        if(mallPromotionProductEntity != null && StringUtils.isNotEmpty(mallPromotionProductEntity.getPromotionProductId())) {
            MallPromotionProductEntity promotionProduct = promotionProductInterface.getPromotionProduct(mallPromotionProductEntity.getPromotionProductId());
            if(promotionProduct.getPromotionPrice().compareTo(mallPromotionProductEntity.getPromotionPrice()) != 0){
                if(prepayCardBatchInterface.promotionIsUsed(mallPromotionProductEntity.getPromotionId())){
                    return BaseJsonVo.error("该促销已被水牛奶卡关联，不能修改");
                }
            }
        }

        BaseJsonVo sr = promotionService.addPromotionProduct(mallPromotionProductEntity);
        if(sr.isSuccess()) {
            distributorItemInterface.initDistributorItem(mallPromotionProductEntity.getPromotionId(), 1);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("getDeliverConfig")
    public BaseJsonVo getDeliverConfig(String promotionId) {
        List<MallDeliverConfigDetailVo> configDetailVos = configDetailInterface.getDeliverConfig(promotionId);
        promotionProductService.getTransportType(promotionId);
        return BaseJsonVo.success(configDetailVos);
    }

    @RequestMapping("saveDeliverConfig")
    public BaseJsonVo saveDeliverConfig(MallDeliverConfigDetailVo detailVo) throws AuthorizeException {
        // The saving user's id is passed along with the posted detail.
        return configDetailInterface.saveDeliverConfig(detailVo, this.getUser().getUserId());
    }

    @RequestMapping("getPromotionTransportType")
    public BaseJsonVo getTransportType(String promotionId) {
        return BaseJsonVo.success(promotionProductService.getTransportType(promotionId));
    }

    @RequestMapping("getPromotionOrder")
    public BaseJsonVo getPromotionOrder(String promotionId,String start,String end){
        return BaseJsonVo.success(promotionService.getPromotionOrder(promotionId,start,end));
    }
    @RequestMapping("getActivePromotions")
    public BaseJsonVo getActivePromotions(String bindCode){
        return BaseJsonVo.success(promotionService.getActivePromotions(bindCode));
    }


    @RequestMapping("getActivePromotionsByActiveType")
    public BaseJsonVo getActivePromotionsByActiveType(Integer activeType){
        return  BaseJsonVo.success(promotionService.getActivePromotionsByActiveType(activeType));
    }

    @RequestMapping("getPromotionPriceList")
    public PageInfo<Map<String,Object>> getPromotionPriceList(String searchName,PageForm pageForm){
        return promotionService.getPromotionPriceList(searchName,pageForm.getCurrentPage(),pageForm.getPageSize());
    }

    @RequestMapping("getPromotionAndProductPriceList")
    public PageInfo<Map<String,Object>> getPromotionAndProductPriceList(String searchName,String showIndex,PageForm pageForm){
        // Only "1" passes through; any other showIndex, including null, becomes an empty string.
        showIndex = "1".equals(showIndex)?showIndex:"";
        return promotionService.getPromotionAndProductPriceList(searchName,showIndex,pageForm.getCurrentPage(),pageForm.getPageSize());
    }

    @RequestMapping("modifyProPrice")
    public BaseJsonVo modifyProPrice(Integer PRO_TYPE,String PRO_ID,String PRO_PRICE,String PRO_PRICE_A,String PRO_PRICE_B,String
    PRO_PRICE_C,String PRO_PRICE_S){

        // PRO_TYPE 1 writes the five prices onto the product with id PRO_ID through addProduct.
        // PRO_TYPE 2 writes them onto the promotion product with that id, parsing each with
        // BigDecimal, so each must be numeric.
        if(PRO_TYPE == 1){
            MallProductEntity param = new MallProductEntity();
            param.setProId(PRO_ID);
            param.setProPrice(PRO_PRICE);
            param.setProPriceA(PRO_PRICE_A);
            param.setProPriceB(PRO_PRICE_B);
            param.setProPriceC(PRO_PRICE_C);
            param.setProPriceS(PRO_PRICE_S);
            return productInterface.addProduct(param);
        }else if(PRO_TYPE == 2){
            MallPromotionProductEntity param = new MallPromotionProductEntity();
            param.setPromotionProductId(PRO_ID);
            param.setPromotionPrice(new BigDecimal(PRO_PRICE));
            param.setPromotionPriceA(new BigDecimal(PRO_PRICE_A));
            param.setPromotionPriceB(new BigDecimal(PRO_PRICE_B));
            param.setPromotionPriceC(new BigDecimal(PRO_PRICE_C));
            param.setPromotionPriceS(new BigDecimal(PRO_PRICE_S));
            return promotionService.addPromotionProduct(param);
        }

        // Any other type value gets a type error.
        return BaseJsonVo.error("类型错误");
    }

    @RequestMapping("changePrice")
    public BaseJsonVo changePrice(String priceMode) throws AuthorizeException{
        MallUserEntity user = this.getUser();
        // The new price mode is applied under the logged-in user's name.
        return priceChangeInterface.changePrice(priceMode,user.getUserName());
    }

    @RequestMapping("getCurrentPriceMode")
    public BaseJsonVo getCurrentPriceMode(){
        // Returns the last price level recorded by the price-change service.
        return BaseJsonVo.success(priceChangeInterface.getLastPriceLevel());
    }
}
