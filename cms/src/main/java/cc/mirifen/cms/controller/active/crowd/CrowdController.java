/*
 * Serves the crowdManage admin endpoints for crowdfunding activities: activity and product
 * configuration, product coupons, orders, forum messages, images, and success or failure
 * settlement. Each handler hands its bound request parameters to CrowdInterface. Where the service
 * returns raw data, the handler wraps it in BaseJsonVo.success, and where the service already
 * returns a BaseJsonVo, that is passed back unchanged. Several handlers call getUser() first and
 * discard its result, so any AuthorizeException it raises stops the request before the service is
 * reached.
 */
package cc.mirifen.cms.controller.active.crowd;

import cc.mirifen.active.entity.crowd.CrowdActiveConfigEntity;
import cc.mirifen.active.entity.crowd.CrowdCommonConfigEntity;
import cc.mirifen.active.entity.crowd.CrowdFundingEntity;
import cc.mirifen.active.entity.crowd.CrowdFundingForumVo;
import cc.mirifen.active.entity.crowd.CrowdPicEntity;
import cc.mirifen.active.iservice.crowd.CrowdInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("crowdManage")
public class CrowdController extends BaseController {

    @Autowired
    private CrowdInterface crowdInterface;

    @RequestMapping("saveCrowdActiveInfo")
    public BaseJsonVo saveCrowdActiveInfo(CrowdActiveConfigEntity crowdActiveConfigEntity){
       return crowdInterface.saveCrowdActiveInfo(crowdActiveConfigEntity);
    }

    @RequestMapping("getCrowActiveConfigList")
    public BaseJsonVo getCrowActiveConfigList(PageForm pageForm,String activeName,String activeNo){
        return BaseJsonVo.success(crowdInterface.getCrowActiveConfigList(pageForm,activeName,activeNo));
    }

    @RequestMapping("getCrowdActiveProductList")
    public BaseJsonVo getCrowdActiveProductList(String activeNo){
        // Shares one service lookup with editCrowdActiveProductInfo: here the activity number
        // filters and the id is null, while the edit endpoint passes only the id and leaves the
        // activity number null.
        return  crowdInterface.getCrowdActiveProductList(activeNo,null);
    }
    @RequestMapping("editCrowdActiveProductInfo")
    public BaseJsonVo editCrowdActiveProductInfo(String id){
        return  crowdInterface.getCrowdActiveProductList(null,id);
    }


    @RequestMapping("getCrowdProductList")
    public BaseJsonVo getCrowdProductList(PageForm pageForm) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(crowdInterface.getCrowdProductList(pageForm));
    }
    @RequestMapping("saveCrowdProductConfig")
    public BaseJsonVo saveCrowdProductConfig(CrowdFundingEntity crowdFundingEntity) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(crowdInterface.saveCrowProduct(crowdFundingEntity));
    }

    //查看众筹商品优惠劵列表
    @RequestMapping("getCrowdProductCouponList")
    public BaseJsonVo getCrowdProductCouponList(String activeNo,String proId) throws AuthorizeException {
        getUser();
        Map<String, Object> resultMap = new HashMap<>();
        // Both lookups return BaseJsonVo, but only their value parts are kept, so the selected
        // coupons and the full coupon list come back together under selectCouponList and
        // allCouponList. The status of either inner call is not carried into the response.
        resultMap.put("selectCouponList", crowdInterface.getSelectCrowdProductCouponList(activeNo,proId).getValue());
        resultMap.put("allCouponList", crowdInterface.getAllCrowdProductCouponList().getValue());
        return BaseJsonVo.success(resultMap);
    }



    //配置众筹商品优惠劵
    @RequestMapping("saveCrowdCouponConfig")
    public BaseJsonVo saveCrowdCouponConfig(String proId,String activeNo,String list) throws AuthorizeException, UnsupportedEncodingException {
        getUser();
        return  crowdInterface.saveCrowdCouponConfig(proId,activeNo,list);
    }

    @RequestMapping("sendMessage")
    public BaseJsonVo sendMessage(String proId,String activeNo,String list) throws AuthorizeException, UnsupportedEncodingException {
        getUser();
        // Makes the same saveCrowdCouponConfig call with the same three arguments as the
        // saveCrowdCouponConfig endpoint, so both URLs have the same effect.
        return  crowdInterface.saveCrowdCouponConfig(proId,activeNo,list);
    }


    //查询众筹订单列表
    @RequestMapping("getCrowdOrderList")
    public BaseJsonVo getCrowdOrderList(Integer orderClass,String date) throws AuthorizeException, UnsupportedEncodingException {
        // The two middle arguments are passed as empty strings, and only orderClass and date come
        // from the request.
        return  BaseJsonVo.success(crowdInterface.getCrowdOrderList(orderClass,"","",date));
    }
  //删除满减劵
    @RequestMapping("deleteCrowdCoupon")
    public  BaseJsonVo deleteCrowdCoupon(String proId) throws AuthorizeException, UnsupportedEncodingException {
        return  crowdInterface.deleteCrowdCoupon(proId);
    }

    @RequestMapping("getCrowdConfigInfo")
    public  BaseJsonVo getCrowdConfigInfo(PageForm pageForm) {
        return  BaseJsonVo.success(crowdInterface.getCrowdConfig(pageForm));
    }

    @RequestMapping("saveCrowdConfigInfo")
    public  BaseJsonVo saveCrowdConfigInfo(CrowdCommonConfigEntity crowdCommonConfigEntity) {
        return  crowdInterface.saveCrowdConfigInfo(crowdCommonConfigEntity);
    }



    //众筹留言列表
     @RequestMapping("getCrowdFundingForumList")
    public  BaseJsonVo getCrowdFundingForumList(PageForm pageForm, CrowdFundingForumVo crowdFundingForumVo) {
        return  BaseJsonVo.success(crowdInterface.getCrowdFundingForumList(pageForm,crowdFundingForumVo));
    }

    //删除众筹留言信息
    @RequestMapping("deleteForum")
    public  BaseJsonVo deleteForum(String id) {
        return  crowdInterface.deleteForum(id);
    }

    //增加众筹图片
    @RequestMapping(value = "/saveCrowdImage")
    @ResponseBody
    public BaseJsonVo saveCrowdImage(String proId, String typeId,String classId, MultipartFile[] file) throws AuthorizeException, IOException {
        // The uploaded files arrive as an array and go to the service together with the product,
        // type and class ids, so one request can carry several images.
        return  crowdInterface.saveCrowdImage(proId,typeId,classId,file);
    }
    @RequestMapping(value = "/getCrowdPicList")
    public BaseJsonVo getCrowdPicList(CrowdPicEntity crowdPicEntity) {
        return crowdInterface.getCrowdPicList(crowdPicEntity);
    }

    @RequestMapping(value = "/deleCrowdPicInfo")
    public BaseJsonVo deleCrowdPicInfo(CrowdPicEntity crowdPicEntity) {
        // The service's outcome is not inspected, and the endpoint answers with an empty success
        // whenever the call returns without throwing.
        crowdInterface.deleCrowdPicInfo(crowdPicEntity);
        return BaseJsonVo.success("");
    }

    //设置众筹成功
    @RequestMapping(value = "/crowdSucc")
    public BaseJsonVo crowdSucc(Integer crowdId) {
        // Settlement by crowdfunding id happens entirely in CrowdInterface, whose BaseJsonVo is
        // returned as is; crowdFail follows the same pattern.
        return crowdInterface.crowdSucc(crowdId);
    }

    //设置众筹失败
    @RequestMapping(value = "/crowdFail")
    public BaseJsonVo crowdFail(Integer crowdId) {
        return crowdInterface.crowdFail(crowdId);
    }

    @RequestMapping(value = "/crowdExpireCompensate")
    public BaseJsonVo crowdExpireCompensate(Integer crowdId) {
            return BaseJsonVo.success("");
    }
    @RequestMapping(value = "/crowdSoldOutCompensate")
    public BaseJsonVo crowdSoldOutCompensate(Integer crowdId) {
            return BaseJsonVo.success("");
    }

}
