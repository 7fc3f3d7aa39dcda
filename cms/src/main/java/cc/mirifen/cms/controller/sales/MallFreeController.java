/*
 * Serves admin endpoints under /free for free-promotion records, their products and their rules.
 * Option endpoints feed VIP rights, rule types, promotions, cities and sales types to editing
 * screens, mostly scoped by the caller's platform group id. The list, get, save and delete
 * endpoints pass through to MallFreeInterface. saveOrUpdateFreeRule converts the loosely typed
 * FreeRuleForm into a MallFreeRuleEntity, whose two string fields freeRuleData and
 * freeRuleDataExtend hold different values depending on the rule type.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.sales.FreeRuleTypeEnum;
import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallFreeEntity;
import cc.mirifen.mall.entity.sales.MallFreeEntityVo;
import cc.mirifen.mall.entity.sales.MallFreeProductEntity;
import cc.mirifen.mall.entity.sales.MallFreeRuleEntity;
import cc.mirifen.mall.form.sales.FreeRuleForm;
import cc.mirifen.mall.iservice.deliver.MallCityInterface;
import cc.mirifen.mall.iservice.sales.MallFreeInterface;
import cc.mirifen.mall.iservice.sales.MallPromotionInterface;
import cc.mirifen.mall.iservice.vip.MallVipInterface;

import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("free")
public class MallFreeController extends BaseController {

	/**
	 * Handles every free-promotion read and write; the other three services here only supply
	 * option lists.
	 */
	@Autowired
	private MallFreeInterface mallFreeInterface;

	@Autowired
	private MallCityInterface mallCityInterface;
	@Autowired
	private MallPromotionInterface mallPromotionInterface;
	@Autowired
	private MallVipInterface mallVipInterface;


	@RequestMapping("getVipAllList")
	public BaseJsonVo getVipAllList() throws AuthorizeException {
		return BaseJsonVo.success(mallVipInterface.rightsList(this.getUser().getPlatformGroupId()));
	}

	@RequestMapping("getVipListByStatus")
	public BaseJsonVo getVipListByStatus() throws AuthorizeException {
		return BaseJsonVo.success(mallVipInterface.getVipListByStatus(this.getUser().getPlatformGroupId()));
	}

	@RequestMapping("getFreeTypeList")
	public BaseJsonVo getFreeTypeList() throws AuthorizeException {
		return BaseJsonVo.success(FreeRuleTypeEnum.getList());
	}

	@RequestMapping("getPromotionList")
	public BaseJsonVo getPromotionList() throws AuthorizeException {
		return BaseJsonVo.success(mallPromotionInterface.getOptionPromotionList(this.getUser().getPlatformGroupId()));
	}

	@RequestMapping("getCityList")
	public BaseJsonVo getCityList(){
		return BaseJsonVo.success(mallCityInterface.getCityList());
	}


	@RequestMapping("getSalesTypeList")
	public BaseJsonVo getSalesTypeList(){
		// Builds a fixed three-entry list of {value, name} maps in product, group, promotion
		// order. These are the same three sales types that saveOrUpdateFreeRule accepts for
		// product-type rules.
		List<Map> salesTypeList = new ArrayList<>();

		Map productTypeMap = new HashMap<>();
		productTypeMap.put("value",SalesTypeEnum.SALES_PRODUCT.getValue());
		productTypeMap.put("name",SalesTypeEnum.SALES_PRODUCT.getName());

		Map groupTypeMap = new HashMap<>();
		groupTypeMap.put("value",SalesTypeEnum.SALES_GROUP.getValue());
		groupTypeMap.put("name",SalesTypeEnum.SALES_GROUP.getName());

		Map promotionTypeMap = new HashMap<>();
		promotionTypeMap.put("value",SalesTypeEnum.SALES_PROMOTION.getValue());
		promotionTypeMap.put("name",SalesTypeEnum.SALES_PROMOTION.getName());
		salesTypeList.add(productTypeMap);
		salesTypeList.add(groupTypeMap);
		salesTypeList.add(promotionTypeMap);
		return BaseJsonVo.success(salesTypeList);
	}

	/**
	 * 查询所有满赠包邮
	 *
	 * @param pageForm
	 * @param freeName
	 * @param status
	 * @return
	 */
	@RequestMapping("getFreeList")
	public BaseJsonVo getFreeList(PageForm pageForm, String freeName, Integer status) throws AuthorizeException {
		// The page is fetched with the caller's platform group id and status filter. Then each row
		// gets its platformGroupName through one getUserValidPlatFormGroupName call per row.
		PageInfo<MallFreeEntityVo> page = mallFreeInterface.getFreeList(pageForm.getCurrentPage(), pageForm.getPageSize(), freeName, this.getUser().getPlatformGroupId(), status);

		// A page with a null list skips the name fill and is returned as it is.
		if (page.getList() != null){
			page.getList().forEach(mallFreeEntityVo -> {
				mallFreeEntityVo.setPlatformGroupName(this.getUserValidPlatFormGroupName(mallFreeEntityVo.getPlatformGroupId()));
			});
		}


		return BaseJsonVo.success(page);
	}

	@RequestMapping("getOptionFreeList")
	public BaseJsonVo getOptionFreeList() throws AuthorizeException {
		// Uses fixed arguments: page 1, 300 rows, no name filter, group id 1000 and status 1. The
		// options are therefore capped at 300 rows and do not depend on the caller's group.
		PageInfo<MallFreeEntityVo> page = mallFreeInterface.getFreeList(1, 300, null, 1000, 1);
		if (page.getList() != null){
			// Keeps only entries whose freePrice compares equal to BigDecimal.ZERO; compareTo
			// ignores scale, so 0.00 matches as well as 0.
			return BaseJsonVo.success(page.getList().stream().filter(c->c.getFreePrice().compareTo(BigDecimal.ZERO)==0).collect(Collectors.toList()));
		}else {
			// Returns an empty list rather than null, so the client always receives an array.
			return BaseJsonVo.success(new ArrayList());
		}
	}


	/**
	 * 查询满赠包邮VO
	 *
	 * @param freeId
	 * @return
	 */
	@RequestMapping("getFree")
	public BaseJsonVo getFree(String freeId) throws AuthorizeException {
		return BaseJsonVo.success(mallFreeInterface.getFree(freeId));
	}


	/**
	 * 查询满赠商品列表
	 *
	 * @param pageForm
	 * @param freeId
	 * @return
	 */
	@RequestMapping("getFreeProductList")
	public BaseJsonVo getFreeProductList(PageForm pageForm, String freeId) throws AuthorizeException {
		return BaseJsonVo.success(mallFreeInterface.getFreeProductList(pageForm.getCurrentPage(), pageForm.getPageSize(), freeId));
	}


	/**
	 * 查询满赠规则列表
	 *
	 * @param pageForm
	 * @param freeId
	 * @return
	 */
	@RequestMapping("getFreeRuleList")
	public BaseJsonVo getFreeRuletList(PageForm pageForm, String freeId) throws AuthorizeException {
		return BaseJsonVo.success(mallFreeInterface.getFreeRuletList(pageForm.getCurrentPage(), pageForm.getPageSize(), freeId));
	}


	/**
	 * 新增修改满赠
	 *
	 * @param mallFreeEntity
	 * @return
	 */
	@RequestMapping("saveOrUpdateFree")
	public BaseJsonVo saveOrUpdateFree(@RequestBody MallFreeEntity mallFreeEntity) throws AuthorizeException {
		// The group and creator always come from the logged-in user and overwrite any values sent
		// in the JSON body.
		mallFreeEntity.setPlatformGroupId(this.getUser().getPlatformGroupId());
		mallFreeEntity.setCreateUserid(this.getUser().getUserId());
		return mallFreeInterface.saveOrUpdateFree(mallFreeEntity);
	}


	/**
	 * 新增修改满赠商品
	 *
	 * @param mallFreeProductEntity
	 * @return
	 */
	@RequestMapping("saveOrUpdateFreeProduct")
	public BaseJsonVo saveOrUpdateFreeProduct(MallFreeProductEntity mallFreeProductEntity) throws AuthorizeException {
		// Unlike saveOrUpdateFree, this save binds form parameters instead of a JSON body and
		// stamps no user or group.
		return mallFreeInterface.saveOrUpdateFreeProduct(mallFreeProductEntity);
	}


	/**
	 * 新增修改满赠规则
	 *
	 * @param freeRuleForm
	 * @return
	 */
	@RequestMapping("saveOrUpdateFreeRule")
	public BaseJsonVo saveOrUpdateFreeRule(FreeRuleForm freeRuleForm) throws AuthorizeException {
		// A fresh entity is built because the two data fields change meaning by rule type; only
		// freeId, the type and those two fields are set on it.
		MallFreeRuleEntity mallFreeRuleEntity = new MallFreeRuleEntity();
		mallFreeRuleEntity.setFreeId(freeRuleForm.getFreeId());

		// Every branch compares freeRuleType.intValue() with an enum value, so a null type throws
		// before any branch is chosen. For the amount rule, the amount's toString goes into
		// freeRuleData and the extend field is set to an empty string.
		if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.amount_type.getValue()) {
			mallFreeRuleEntity.setFreeRuleData(freeRuleForm.getAmount().toString());
			mallFreeRuleEntity.setFreeRuleDataExtend("");
		} else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.product_type.getValue()) {

			// For a product rule, the extend field holds the product, group or promotion id that
			// matches salesType. An unrecognised salesType returns a parameter error and nothing
			// is saved.
			if (freeRuleForm.getSalesType().intValue() == SalesTypeEnum.SALES_PRODUCT.getValue()){
				mallFreeRuleEntity.setFreeRuleDataExtend(freeRuleForm.getProductId());
			}else if (freeRuleForm.getSalesType().intValue() == SalesTypeEnum.SALES_GROUP.getValue()){
				mallFreeRuleEntity.setFreeRuleDataExtend(freeRuleForm.getGroupId());
			}else if (freeRuleForm.getSalesType().intValue() == SalesTypeEnum.SALES_PROMOTION.getValue()){
				mallFreeRuleEntity.setFreeRuleDataExtend(freeRuleForm.getPromotionId());
			}else {
				return BaseJsonVo.paramError("商品错误");
			}

			// freeRuleData holds the sales type value as text. For example, a SALES_GROUP rule
			// stores that enum value in freeRuleData and groupId in the extend field.
			mallFreeRuleEntity.setFreeRuleData(freeRuleForm.getSalesType().toString());
		} else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.area_type.getValue()) {
			// 地区：城市列表以逗号拼接
			mallFreeRuleEntity.setFreeRuleData("");
			// commons-lang3 join puts commas between the city values, so a list of A and B gives
			// "A,B".
			mallFreeRuleEntity.setFreeRuleDataExtend(StringUtils.join(freeRuleForm.getCitys(), ","));
		} else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.vip_type.getValue()) {
			// The vip, coupon, prepaycard, category and user_order rules each store one value in
			// freeRuleData and set the extend field to an empty string.
			mallFreeRuleEntity.setFreeRuleData(freeRuleForm.getVipId().toString());
			mallFreeRuleEntity.setFreeRuleDataExtend("");
		}else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.coupon_type.getValue()){
			mallFreeRuleEntity.setFreeRuleData(freeRuleForm.getTicketBatchId());
			mallFreeRuleEntity.setFreeRuleDataExtend("");
		}else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.prepaycard_type.getValue()){
			mallFreeRuleEntity.setFreeRuleData(freeRuleForm.getPrepayCardId());
			mallFreeRuleEntity.setFreeRuleDataExtend("");
		}else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.category.getValue()){
			mallFreeRuleEntity.setFreeRuleData(freeRuleForm.getCategoryId());
			mallFreeRuleEntity.setFreeRuleDataExtend("");
		}else if (freeRuleForm.getFreeRuleType().intValue() == FreeRuleTypeEnum.user_order_type.getValue()){
			mallFreeRuleEntity.setFreeRuleData(String.valueOf(freeRuleForm.getOrderType()));
			mallFreeRuleEntity.setFreeRuleDataExtend("");
		}else {
			// Any rule type not matched above returns a parameter error before the service is
			// called.
			return BaseJsonVo.paramError("类型错误");
		}

		// The type is set only after a branch has accepted it and filled in the data fields.
		mallFreeRuleEntity.setFreeRuleType(freeRuleForm.getFreeRuleType());
		return mallFreeInterface.saveOrUpdateFreeRule(mallFreeRuleEntity);
	}


	/**
	 * 删除满赠商品
	 *
	 * @param freeProductId
	 * @return
	 */
	@RequestMapping("deleteFreeProduct")
	public BaseJsonVo deleteFreeProduct(String freeProductId) throws AuthorizeException {
		// Both delete endpoints pass the raw id string to the service and return its result
		// unchanged.
		return mallFreeInterface.deleteFreeProduct(freeProductId);
	}

	/**
	 * 删除满赠规则
	 *
	 * @param freeRuleId
	 * @return
	 */
	@RequestMapping("deleteFreeRule")
	public BaseJsonVo deleteFreeRule(String freeRuleId) throws AuthorizeException {
		return mallFreeInterface.deleteFreeRule(freeRuleId);
	}

}
