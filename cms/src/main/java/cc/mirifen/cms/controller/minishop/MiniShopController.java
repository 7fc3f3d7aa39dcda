/*
 * Exposes HTTP endpoints under /minishop that pass mini-shop requests to MiniShopService and
 * return its BaseJsonVo results, mostly unchanged. Most handlers take a platform id from the
 * request. The audit endpoints and the product list fix it at 4, and the product on/off/delete
 * handlers fall back to 4 when it is absent. getSkuCatList is the one handler that reshapes data:
 * it turns the service's flat category rows into three per-level lists linked by parent ids.
 */
package cc.mirifen.cms.controller.minishop;

import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.minishop.ProductQueryVo;
import cc.mirifen.mall.service.minishop.MiniShopService;
import cc.mirifen.mall.service.minishop.TreeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import weixin.popular.bean.shop.Brand;
import weixin.popular.bean.shop.cat.ProductCatInfo;
import weixin.popular.util.JsonUtil;

@RestController
@RequestMapping("/minishop")
public class MiniShopController {

	@Autowired
	private MiniShopService miniShopService;
	
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	@RequestMapping("/register")
	public BaseJsonVo register(int platformId){
		return miniShopService.register(platformId);
	}
	/**
	 * Each ProductCatInfo row carries the ids and names of all three category levels. The rows are
	 * split into firstCat, secondtCat and thirdtCat lists of TreeItem, and every item points at
	 * its parent level, with top-level items using parent 0. A failed service result is returned
	 * unchanged, without reshaping.
	 */
	@RequestMapping("/getSkuCatList")
	public BaseJsonVo getSkuCatList(int platformId){
		BaseJsonVo<List<ProductCatInfo>> baseJsonVo = miniShopService.getSkuCatList(platformId);
		Map<String, Object> resultMap = new HashMap<>();
		if(baseJsonVo.isSuccess()){
			//一级分类
			Set<TreeItem> first_catSet = new HashSet<>();
			// The map step is run only to fill the set, and the list that collect builds is
			// discarded. Rows that share a first-level category produce repeated items, which the
			// HashSet collapses as far as TreeItem's equals and hashCode treat them as equal.
			baseJsonVo.getValue().stream().map(item->{
				TreeItem treeItem = new TreeItem();
				treeItem.setId(item.getFirst_cat_id());
				treeItem.setName(item.getFirst_cat_name());
				treeItem.setParentId(0);
				first_catSet.add(treeItem);
				return treeItem;
			}).collect(Collectors.toList());
			// Copying the set to a list gives no defined order, so callers must not rely on the
			// order of the categories.
			resultMap.put("firstCat", new ArrayList<>(first_catSet));
			//二级分类
			Set<TreeItem> second_catSet = new HashSet<>();
			baseJsonVo.getValue().stream().map(item->{
				TreeItem treeItem = new TreeItem();
				treeItem.setId(item.getSecond_cat_id());
				treeItem.setName(item.getSecond_cat_name());
				// Example: a row with first 1, second 10 and third 100 yields a second-level item
				// {id 10, parent 1} here and a third-level item {id 100, parent 10} below.
				treeItem.setParentId(item.getFirst_cat_id());
				second_catSet.add(treeItem);
				return treeItem;
			}).collect(Collectors.toList());
			// The keys are spelled secondtCat and thirdtCat, and callers must read these exact
			// strings.
			resultMap.put("secondtCat", new ArrayList<>(second_catSet));
			
			//三级分类
			Set<TreeItem> third_catSet = new HashSet<>();
			baseJsonVo.getValue().stream().map(item->{
				TreeItem treeItem = new TreeItem();
				treeItem.setId(item.getThird_cat_id());
				treeItem.setName(item.getThird_cat_name());
				treeItem.setParentId(item.getSecond_cat_id());
				third_catSet.add(treeItem);
				return treeItem;
			}).collect(Collectors.toList());
			resultMap.put("thirdtCat", new ArrayList<>(third_catSet));
			return BaseJsonVo.success(resultMap);
		}
		return baseJsonVo;
	}
	/**
	 * Returns the service's flat category rows without the per-level reshaping done by
	 * getSkuCatList.
	 */
	@RequestMapping("/getAllSkuCatList")
	public BaseJsonVo getAllSkuCatList(int platformId){
		return miniShopService.getSkuCatList(platformId);
	}
	
	/**
	 * 类目申请
	 */
	@RequestMapping("/audit_category")
	public BaseJsonVo audit_category(String data){
		// The platform is fixed at 4 here, and the request string is handed to the service as it
		// is.
		int platformId = 4;
		return miniShopService.audit_category(platformId, data);
	}
	/**
	 * 品牌申请
	 */
	@RequestMapping("/audit_Brand")
	public BaseJsonVo audit_Brand(String brand){
		int platformId = 4;
		return miniShopService.audit_Brand(platformId, brand);
	}
	
	/**
	 * Builds a sample brand audit request from fixed example values, serialises it with JsonUtil
	 * and sends it through the same service call that audit_Brand uses, on platform 4.
	 */
	@RequestMapping("/testaudit_Brand")
	public BaseJsonVo testaudit_Brand(){
		int platformId = 4;
		Brand brand = new Brand();
		Brand.AuditReq auditReq = new Brand.AuditReq();
		auditReq.setLicense("http://resource.shop.example/1000/sysImg/d9aaf9a7300248fc88c712024212ea41.jpg");
		Brand.AuditReq.BrandInfo brandInfo = new Brand.AuditReq.BrandInfo();
		brandInfo.setBrand_audit_type(1);
		brandInfo.setTrademark_type("29");
		brandInfo.setBrand_management_type(1);
		brandInfo.setCommodity_origin_type(1);
		brandInfo.setBrand_wording("示例");
		List<String> saleAuthor = new ArrayList<>();
		saleAuthor.add("http://resource.shop.example/1000/sysImg/d9aaf9a7300248fc88c712024212ea41.jpg");
		// The same one-element list instance is set on several certificate fields, so a change to
		// it affects all of them.
		brandInfo.setSale_authorization(saleAuthor);//商品分销授权和品牌授权书
		brandInfo.setTrademark_registration_certificate(saleAuthor);//商标注册
		brandInfo.setTrademark_change_certificate(saleAuthor);//商标变更证明
		brandInfo.setTrademark_registrant("http://resource.shop.example/1000/sysImg/d9aaf9a7300248fc88c712024212ea41.jpg");
		brandInfo.setTrademark_registrant_nu("示例");
		brandInfo.setTrademark_authorization_period(DateUtils.formatDate(DateUtils.now(), "")); 
		brandInfo.setTrademark_registration_application("示例");
		brandInfo.setTrademark_applicant("示例");
		brandInfo.setTrademark_application_time(DateUtils.formatDate(DateUtils.now(),""));
		brandInfo.setImported_goods_form(saleAuthor); 
		auditReq.setBrand_info(brandInfo);
		brand.setAudit_req(auditReq);
		return miniShopService.audit_Brand(platformId, JsonUtil.toJSONString(brand));
	}
	/**
	 * 获取品牌列表
	 */
	@RequestMapping("/get_brand_list")
	public BaseJsonVo get_brand_list(int platformId){
		return miniShopService.get_brand_list(platformId);
	}
	/**
	 * 获取类目审核结果
	 */
	@RequestMapping("/get_audit_category")
	public BaseJsonVo get_audit_category(int platformId,String audit_id){
		return miniShopService.get_audit_category(platformId, audit_id);
	}
	/**
	 * 初始化商品
	 */
	@RequestMapping("/initProduct")
	public BaseJsonVo initProduct(int platformId){
		return miniShopService.initProduct(platformId);
	}
	/**
	 *  获取商品列表
	 */
	@RequestMapping("/getProductList")
	public BaseJsonVo getProductList(ProductQueryVo productQueryVo){
		// Always queries platform 4; only the paging values and need_edit_spu are taken from the
		// query object.
		return miniShopService.getProductList(4, productQueryVo.getCurrentPage(), productQueryVo.getPageSize(),productQueryVo.getNeed_edit_spu());
	}
	/**
	 * 设置商品上架
	 */
	@RequestMapping("/setProductOn")
	public BaseJsonVo setProductOn(Integer platformId,Integer product_id,String out_product_id){
		// A missing platformId falls back to 4, as it also does in setProductOff and deletProduct.
		return miniShopService.setProductOn(platformId==null?4:platformId,product_id,out_product_id);
	}
	/**
	 * 设置商品下架
	 */
	@RequestMapping("/setProductOff")
	public BaseJsonVo setProductOff(Integer platformId,Integer product_id,String out_product_id){
		return miniShopService.setProductOff(platformId==null?4:platformId,product_id,out_product_id);
	}
	/**
	 * 删除商品
	 */
	@RequestMapping("/deletProduct")
	public BaseJsonVo deletProduct(Integer platformId,int product_id,String out_product_id){
		// product_id is a primitive int here, so a request without it cannot be bound, unlike the
		// Integer parameter in the on/off handlers.
		return miniShopService.deleteProduct(platformId==null?4:platformId,product_id,out_product_id);
	}
}
