/*
 * Serves HTTP endpoints under /regular for products sold as recurring purchases and for the
 * recurring plans themselves. Most endpoints read the logged-in user's platform group id through
 * getUser() and pass it to MallRegularInterface. The two write endpoints stop with a parameter
 * error when that id is 0. The paged list fills in display names for each row before returning it;
 * the type list comes from RegularTypeEnum and needs no user.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.sales.RegularTypeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallRegularEntity;
import cc.mirifen.mall.entity.sales.MallRegularEntityVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.sales.MallRegularInterface;

import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品周期购管理
 */
@Controller
@RequestMapping("/regular")
public class MallRegularController extends BaseController {

    /**
     * Holds all product and plan queries and writes; this controller only adds user scoping and
     * display names.
     */
    @Autowired
    private MallRegularInterface mallRegularInterface;
    
    /**
     * 查询周期购商品列表
     * @throws AuthorizeException
     */
    @RequestMapping("/findAllProducts")
    @ResponseBody
    public BaseJsonVo findAllProducts()throws AuthorizeException{
    	// The product list depends only on the caller's group id, so users in different groups can
    	// get different lists.
    	return mallRegularInterface.findAllProducts(getUser().getPlatformGroupId());
    }
    
    /**
     * 同步周期购商品
     * @param regularProductId 周期购商品Id
     * @param productId 同步商品Id
     * @param productName 同步商品名称
     * @throws AuthorizeException
     */
    @RequestMapping("/saveOrUpdateRegularProduct")
    @ResponseBody
    public BaseJsonVo saveOrUpdateRegularProduct(Integer regularProductId, String productId, String productName, Integer channelType)throws AuthorizeException{
    	MallUserEntity mallUserEntity = getUser();
    	// A group id of 0 means the user belongs to no group, and such users are refused before
    	// the service is called.
    	if(mallUserEntity.getPlatformGroupId() == 0) return BaseJsonVo.paramError("无权限修改，无所属分组");
    	return mallRegularInterface.saveOrUpdateRegularProduct(regularProductId,productId,productName,channelType,mallUserEntity.getPlatformGroupId());
    }
    
    /**
     * 获取周期购类型列表
     */
    @RequestMapping("/getRegularTypeList")
    @ResponseBody
    public BaseJsonVo getRegularTypeList(){
    	// Served straight from the enum, so it needs neither the service nor a logged-in user.
    	return BaseJsonVo.success(RegularTypeEnum.getList());
    }
    
    /**
     * 获取周期购列表（分页）
     * @throws AuthorizeException
     */
    @RequestMapping("/getRegularList")
    @ResponseBody
    public BaseJsonVo getRegularList(PageForm pageForm)throws AuthorizeException{
    	// The page number and size come from the bound PageForm, and the caller's group id goes
    	// with them.
    	PageInfo<MallRegularEntityVo> pageInfo =  mallRegularInterface.getRegularList(pageForm.getCurrentPage(), pageForm.getPageSize(),getUser().getPlatformGroupId());
    	// Rows come back holding only the numeric type and group id; this loop sets the readable
    	// names on the page's own list objects, so the PageInfo returned below carries them.
    	pageInfo.getList().forEach(mallRegularEntityVo ->{
    		mallRegularEntityVo.setRegularTypeName(RegularTypeEnum.getName(mallRegularEntityVo.getRegularType()));
    		//返回公司名称
    		mallRegularEntityVo.setPlatformGroupName(this.getUserValidPlatFormGroupName(mallRegularEntityVo.getPlatformGroupId()));
    	});
    	return BaseJsonVo.success(pageInfo);
    }
    
    /**
     * 保存或修改
     * @throws AuthorizeException
     */
    @RequestMapping("/saveOrUpdateRegular")
    @ResponseBody
    public BaseJsonVo saveOrUpdateRegular(MallRegularEntity mallRegularEntity)throws AuthorizeException{
    	// Saving a plan needs an account that belongs to a group; group 0 gets a parameter error.
    	if(this.getUser().getPlatformGroupId() == 0) return BaseJsonVo.paramError("请使用对应公司账户操作");
    	// Any group id sent with the request is overwritten with the session user's group.
    	mallRegularEntity.setPlatformGroupId(this.getUser().getPlatformGroupId());
    	return mallRegularInterface.saveOrUpdateRegular(mallRegularEntity);
    }
}
