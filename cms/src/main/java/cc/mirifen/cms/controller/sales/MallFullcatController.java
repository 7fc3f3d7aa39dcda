/*
 * Serves admin endpoints under /fullcut for full-cut promotions and their detail rows, which link
 * a promotion to product or group ids. Option endpoints list products, groups and actives for the
 * caller's platform group. List and detail reads go through MallFullcutInterface and
 * MallFullcutDetailInterface, and the promotion page is run through OnlineCheckInterface.check
 * before it is returned. saveOrUpdateFullCutList flattens the form's tier list and product ids
 * into stored strings. saveMallFullcutDetail validates the promotion before inserting one detail
 * row per product or group id.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallFullCutNumberVo;
import cc.mirifen.mall.entity.sales.MallFullcutDetailEntity;
import cc.mirifen.mall.entity.sales.MallFullcutEntity;
import cc.mirifen.mall.entity.sales.MallFullcutEntityForm;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.check.OnlineCheckInterface;
import cc.mirifen.mall.iservice.sales.MallFullcutDetailInterface;
import cc.mirifen.mall.iservice.sales.MallFullcutInterface;
import cc.mirifen.mall.iservice.sales.MallGroupInterface;
import cc.mirifen.mall.iservice.sales.MallProductInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("fullcut")
public class MallFullcatController extends BaseController{

    @Autowired
    private MallFullcutInterface mallFullcutInterface;
    @Autowired
    private MallFullcutDetailInterface mallFullcutDetailInterface;

    @Autowired
    private ActiveInterface activeInterface;

    @Autowired
    private MallProductInterface mallProductInterface;
    
    @Autowired
    private MallGroupInterface mallGroupInterface;
    @Autowired
    private OnlineCheckInterface onlineCheckInterface;

    @RequestMapping("getProductList")
    public BaseJsonVo getProductList()throws AuthorizeException{
    	return BaseJsonVo.success(mallProductInterface.getAllProductList(this.getUser().getPlatformGroupId()));
    }
    
    @RequestMapping("getGroupList")
    public BaseJsonVo getGroupList()throws AuthorizeException{
    	this.getUser();
        return BaseJsonVo.success(mallGroupInterface.getOptionGroupList(this.getUser().getPlatformGroupId()));
    }


    @RequestMapping("getActiveList")
    public BaseJsonVo getActiveList()throws AuthorizeException{
    	this.getUser();
        // Passes the caller's group id as an int, along with the fixed active type argument 11.
        return BaseJsonVo.success(activeInterface.getActiveList4ActiveType(this.getUser().getPlatformGroupId().intValue(), 11));
    }

    @RequestMapping("getFullCutList")
    public BaseJsonVo getFullCutList(PageForm page,String fullCutName, Integer fullClass,Integer status)throws AuthorizeException{
        this.getUser();
        // The service page goes through onlineCheckInterface.check, and the client receives
        // whatever check returns.
        return BaseJsonVo.success(onlineCheckInterface.check(mallFullcutInterface.getFullCutList(page.getCurrentPage(),page.getPageSize(),this.getUser().getPlatformGroupId().intValue(),fullCutName,fullClass,status)));
    }

    @RequestMapping("getFullCutEntity")
    public BaseJsonVo getFullCutEntity(String fullcutId)throws AuthorizeException{
        this.getUser();
        return BaseJsonVo.success(mallFullcutInterface.getMallFullcutEntityExtend(fullcutId));
    }
    
    @RequestMapping("saveOrUpdateFullCutList")
    public BaseJsonVo saveOrUpdateFullCutList(@RequestBody MallFullcutEntityForm mallFullcutEntity)throws AuthorizeException{
    	MallUserEntity userEntity = this.getUser();
        // When the platform group id is 0, the method stops and returns a message inside a success
        // envelope; nothing is persisted.
        if (userEntity.getPlatformGroupId() == 0) return BaseJsonVo.success("用户无权限，请更换对应公司账号");
        mallFullcutEntity.setPlatformGroupId(userEntity.getPlatformGroupId());
        //判断满减是否选择满减后点
        if (mallFullcutEntity.getType() == 1 || mallFullcutEntity.getType() == 2) {
            if (mallFullcutEntity.getFullCutNumbersForm()==null || mallFullcutEntity.getFullCutNumbersForm().size()==0) return BaseJsonVo.error("请选择满减后点添加按钮添加到满减条件中");
            mallFullcutEntity.setFullCutNumbers(JsonUtils.toJson(mallFullcutEntity.getFullCutNumbersForm(),false));
            // Sorting and then taking the first element picks the minimum; on ties the first tier
            // in list order wins, because sorting an ordered stream is stable.
            Optional<MallFullCutNumberVo> lowestFullCutNumber = mallFullcutEntity.getFullCutNumbersForm().stream().sorted((t1, t2) -> t1.getFullNumber().compareTo(t2.getFullNumber())).findFirst();
            // Always present here, since the list was checked as non-empty above.
            if (lowestFullCutNumber.isPresent()) {
                mallFullcutEntity.setFullNumber(lowestFullCutNumber.get().getFullNumber());
                mallFullcutEntity.setCutNumber(lowestFullCutNumber.get().getCutNumber());
            }
        }

        // Product ids are stored comma-joined. One product lookup per id builds the matching
        // comma-joined names in the same order, so ids [a, b] give "a,b" and "nameA,nameB".
        if (mallFullcutEntity.getProductIdsForm()!= null && mallFullcutEntity.getProductIdsForm().size() != 0){
            mallFullcutEntity.setProductIds(String.join(",",mallFullcutEntity.getProductIdsForm()));
        	List productNameList = new ArrayList<>();
        	mallFullcutEntity.getProductIdsForm().forEach(s->{
        	    productNameList.add(mallProductInterface.getProduct(s).getProName());
            });
            mallFullcutEntity.setProductNames(String.join(",",productNameList));
        }else{
            // A missing or empty id list sets both fields to null on the entity passed to the
            // service.
            mallFullcutEntity.setProductIds(null);
            mallFullcutEntity.setProductNames(null);
        }
        // isFreeFreight and the user id go to the service as separate arguments alongside the
        // entity.
        return mallFullcutInterface.saveOrUpdateFullCutList(mallFullcutEntity, mallFullcutEntity.getIsFreeFreight(),userEntity.getUserId());
    }

    @RequestMapping("getFullCutDetailList")
    public BaseJsonVo getFullCutDetailList(PageForm page,String fullcutId)throws AuthorizeException{
        this.getUser();
        return BaseJsonVo.success(mallFullcutDetailInterface.getFullCutDetailList(page.getCurrentPage(),page.getPageSize(),fullcutId));
    }

    @RequestMapping("saveMallFullcutDetail")
    public BaseJsonVo saveMallFullcutDetail(@RequestBody HashMap map)throws AuthorizeException{
    	this.getUser();
    	// The body is an untyped map. A missing fullCutId key makes toString throw, and productId
    	// and groupId are cast to string lists without checking their elements.
    	String fullCutId = map.get("fullCutId").toString();
    	List<String> productId = (List<String>)map.get("productId");
    	List<String> groupId = (List<String>)map.get("groupId");
    	if (StringUtils.isEmpty(fullCutId)) return BaseJsonVo.paramError("失败");
        MallFullcutEntity fullcutEntity = mallFullcutInterface.getFullCutEntity(fullCutId);
        if (fullcutEntity == null) return BaseJsonVo.error("满减不存在");
        // When the promotion's cutRule is 4, any group ids cause a rejection, but product ids
        // alone are still accepted.
        if (fullcutEntity.getCutRule() == 4 && groupId != null && groupId.size()>0) return BaseJsonVo.error("套装不支持按商品减");
        // checkGroup runs before any insert, and a failed result is returned to the caller
        // unchanged.
        BaseJsonVo baseJsonVo = mallFullcutDetailInterface.checkGroup(fullCutId);
        if (!baseJsonVo.isSuccess()) return baseJsonVo;
        // Writes one detail row with groupType 4 per product id; the save result is not read.
        // Products are inserted before groups, and nothing is written if any check above rejected
        // the request.
        if(productId != null && productId.size()>0) {
        	productId.forEach(s->{
        		MallFullcutDetailEntity mallFullcutDetailEntity = new MallFullcutDetailEntity();
        		mallFullcutDetailEntity.setProductId(s);
        		mallFullcutDetailEntity.setFullCutId(fullCutId);
        		mallFullcutDetailEntity.setGroupType(4);
                mallFullcutDetailInterface.saveMallFullcutDetail(mallFullcutDetailEntity);
        	});
        }
        super.log.info("groupId:"+String.valueOf(groupId));
        // Writes one detail row with groupType 2 per group id. A failed group insert is only
        // logged and the loop continues, so the endpoint still returns success after partial
        // inserts.
        if(groupId != null && groupId.size()>0) {
        	groupId.forEach(s->{
        		MallFullcutDetailEntity mallFullcutDetailEntity = new MallFullcutDetailEntity();
        		mallFullcutDetailEntity.setGroupId(s);
        		mallFullcutDetailEntity.setFullCutId(fullCutId);
        		mallFullcutDetailEntity.setGroupType(2);
                BaseJsonVo vo = mallFullcutDetailInterface.saveMallFullcutDetail(mallFullcutDetailEntity);
                if (!vo.isSuccess())  super.log.error(vo.getError_msg());
        	});
        }
        return BaseJsonVo.success("");
    }

    @RequestMapping("deleteMallFullcutDetail")
    public BaseJsonVo deleteMallFullcutDetail(String fullCutDetailId)throws AuthorizeException{
        this.getUser();
        return mallFullcutDetailInterface.deleteMallFullcutDetail(fullCutDetailId);
    }

    @RequestMapping("addFullCutAllColdProducts")
    public BaseJsonVo addFullCutAllColdProducts(String fullCutId)throws AuthorizeException{
        this.getUser();
        // This endpoint and addFullCutAllNomalProducts call the same service method and differ
        // only in its second argument: 1 here, 2 there.
        return mallFullcutInterface.addFullCutAllColdProducts(fullCutId,1);
    }

    @RequestMapping("addFullCutAllNomalProducts")
    public BaseJsonVo addFullCutAllNomalProducts(String fullCutId)throws AuthorizeException{
    	this.getUser();
    	return mallFullcutInterface.addFullCutAllColdProducts(fullCutId,2);
    }

    @RequestMapping("delFullCutAllProducts")
    public BaseJsonVo delFullCutAllProducts(String fullCutId)throws AuthorizeException{
    	this.getUser();
    	// Removal of all product rows for the promotion is left to the service, which receives
    	// only the id.
    	return mallFullcutInterface.delFullCutAllProducts(fullCutId);
    }

    @RequestMapping("saveFullProductSort")
    public BaseJsonVo saveFullProductSort(MallFullcutDetailEntity fullcutDetailEntity)throws AuthorizeException{
        this.getUser();
        // The sort value and row identity come from form-bound fields of the detail entity and go
        // to the service unchanged.
        return mallFullcutDetailInterface.saveFullProductSort(fullcutDetailEntity);
    }

}
