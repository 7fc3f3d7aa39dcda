/*
 * Maps HTTP requests under /distributor onto distribution services: offline shops and their sales
 * persons, distribution media and media staff, distributor groups, distributors, share settings,
 * invites, orders, distributor items, and enterprise WeChat contacts. Many handlers call getUser()
 * first. They then either pass the request-bound entity straight to a service, or stamp create and
 * update times, the operator nickname and the app id from getAppId(request) before saving. Results
 * are wrapped in BaseJsonVo, apart from the void test handler and the WeChat callback handler. The
 * callback decrypts the posted XML, turns it into JSON and returns whatever CorpCallBackContext
 * answers. Handlers share only the injected services and keep no mutable state of their own.
 */
package cc.mirifen.cms.controller.distribution;

import cc.mirifen.cms.controller.scrm.CrmBase;
import cc.mirifen.common.file.OssService;
import cc.mirifen.common.weixin.MessageUtil;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.object.BeanUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.mall.entity.distribution.BatchMediaStaffDo;
import cc.mirifen.mall.entity.distribution.DistributionMediaEntity;
import cc.mirifen.mall.entity.distribution.DistributionMediaQueryVo;
import cc.mirifen.mall.entity.distribution.DistributionMediaStaffEntity;
import cc.mirifen.mall.entity.distribution.DistributionOrderVo;
import cc.mirifen.mall.entity.distribution.DistributorEntity;
import cc.mirifen.mall.entity.distribution.DistributorGroupEntity;
import cc.mirifen.mall.entity.distribution.DistributorItemEntity;
import cc.mirifen.mall.entity.distribution.DistributorItemEntityVo;
import cc.mirifen.mall.entity.distribution.DistributorRelationEntity;
import cc.mirifen.mall.entity.distribution.DistributorVo;
import cc.mirifen.mall.entity.distribution.OffLineShopEntity;
import cc.mirifen.mall.entity.distribution.ShareEntity;
import cc.mirifen.mall.entity.distribution.ShopSalePersionEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.customer.CustomerInterface;
import cc.mirifen.mall.iservice.distribution.DistributionInviteInterface;
import cc.mirifen.mall.iservice.distribution.DistributionMediaBaseInterface;
import cc.mirifen.mall.iservice.distribution.DistributionOrderInterface;
import cc.mirifen.mall.iservice.distribution.DistributorGroupInterface;
import cc.mirifen.mall.iservice.distribution.DistributorInterface;
import cc.mirifen.mall.iservice.distribution.DistributorItemInterface;
import cc.mirifen.mall.iservice.distribution.DistributorRelationInterface;
import cc.mirifen.mall.iservice.distribution.OffLineShopInterface;
import cc.mirifen.mall.iservice.distribution.QwConfigInterface;
import cc.mirifen.mall.iservice.distribution.ShareInterface;
import cc.mirifen.mall.iservice.distribution.ShopSalePersionInterface;
import cc.mirifen.qiyeweixin.service.callback.CorpCallBackContext;
import cc.mirifen.scrm.entity.AppEnum;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.util.StringUtil;
import com.qq.weixin.mp.aes.WXBizMsgCrypt;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分销相关的
 */
@RestController
@RequestMapping("/distributor")
public class DistributorController extends CrmBase{

    /**
     * Spring injects these service interfaces, and every query and save below is delegated to
     * them.
     */
    @Autowired
    private DistributorGroupInterface distributorGroupInterface;
    @Autowired
    private DistributorInterface distributorInterface;
    @Autowired
    private DistributorRelationInterface distributorRelationInterface;
    @Autowired
    private DistributionInviteInterface distributionInviteInterface;
    @Autowired
    private DistributionOrderInterface distributionOrderInterface;
    @Autowired
    private ShareInterface shareInterface;
    @Autowired
    private OssService ossService;
    @Autowired
    private CustomerInterface customerInterface;
    @Autowired
    private DistributorItemInterface distributorItemInterface;

    @Autowired
    private DistributionMediaBaseInterface distributionMediaBaseInterface;

    @Autowired
    private OffLineShopInterface offLineShopInterface;

    @Autowired
    private ShopSalePersionInterface shopSalePersionInterface;

    @Autowired
    private QwConfigInterface qwConfigInterface;

    @Lazy
    @Autowired
    CorpCallBackContext corpCallBackContext;

    @RequestMapping("/getOffLineShopList")
    public BaseJsonVo getOffLineShopList(String cityName,String shopName) throws AuthorizeException {
        // The returned user is not used here; the call runs before any service work, and any
        // AuthorizeException it throws leaves the handler.
        getUser();
        OffLineShopEntity offLineShopEntity = new OffLineShopEntity();
        // A filter field is set only when its text is non-empty, so an empty form value stays null
        // on the query entity rather than becoming a filter of "".
        if(StringUtils.isNotEmpty(cityName)) {
            offLineShopEntity.setCityName(cityName);
        }
        if(StringUtils.isNotEmpty(shopName)){
            offLineShopEntity.setShopName(shopName);
        }
        return BaseJsonVo.success(offLineShopInterface.getList(offLineShopEntity,0L));
    }

    @RequestMapping("/getSalePersionList")
    public BaseJsonVo getSalePersionList(String salePersonName ,String salePersonMobile) throws AuthorizeException {
        getUser();
        ShopSalePersionEntity shopSalePersionEntity = new ShopSalePersionEntity();
        // Same pattern as the shop list: only non-empty name and mobile values are copied onto the
        // query entity.
        if(StringUtils.isNotEmpty(salePersonName)) {
            shopSalePersionEntity.setSalePersonName(salePersonName);
        }
        if(StringUtils.isNotEmpty(salePersonMobile)){
            shopSalePersionEntity.setSalePersonMobile(salePersonMobile);
        }
        return BaseJsonVo.success(shopSalePersionInterface.getList(shopSalePersionEntity,0L));
    }

    @RequestMapping("/saveOffLineShop")
    public BaseJsonVo saveOffLineShop(OffLineShopEntity offLineShopEntity) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(offLineShopInterface.insertOrUpdate(offLineShopEntity));
    }

    @RequestMapping("/saveSalePersion")
    public BaseJsonVo saveSalePersion(ShopSalePersionEntity shopSalePersionEntity) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(shopSalePersionInterface.insertOrUpdate(shopSalePersionEntity));
    }

    @RequestMapping("/deleteOffLineShop")
    public BaseJsonVo deleteOffLineShop(Integer shopId) throws AuthorizeException {
        getUser();
        // Rather than removing the row, this flips its status and saves it. A status of 1 becomes
        // 0 and any other value becomes 1, so calling it twice restores the first state.
        OffLineShopEntity offLineShopEntity = offLineShopInterface.selectByPrimaryKey(shopId);
        offLineShopEntity.setStatus(offLineShopEntity.getStatus()==1?0:1);
        return BaseJsonVo.success(offLineShopInterface.updateByPrimaryKeySelective(offLineShopEntity));
    }

    @RequestMapping("/deleteShopSalePersion")
    public BaseJsonVo deleteShopSalePersion(Integer salePersonId) throws AuthorizeException {
        getUser();
        ShopSalePersionEntity shopSalePersionEntity = shopSalePersionInterface.selectByPrimaryKey(salePersonId);
        // Same toggle as for shops: status 1 becomes 0, anything else becomes 1.
        shopSalePersionEntity.setStatus(shopSalePersionEntity.getStatus()==1?0:1);
        return BaseJsonVo.success(shopSalePersionInterface.updateByPrimaryKeySelective(shopSalePersionEntity));
    }

    @RequestMapping("/saveBatchMediaStaff")
    public BaseJsonVo saveBatchMediaStaff(BatchMediaStaffDo batchMediaStaffDo) throws AuthorizeException {
        getUser();
        // The media and media-staff handlers that follow are thin pass-throughs: they run getUser
        // and return the service result wrapped in a success response.
        return BaseJsonVo.success(distributionMediaBaseInterface.saveBatchMediaStaff(batchMediaStaffDo));
    }

    @RequestMapping("/getDistributionMedia")
    public BaseJsonVo getDistributionMedia(Integer mediaId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.getDistributionMedia(mediaId));
    }

    @RequestMapping("/getDistributionMediaList")
    public BaseJsonVo getDistributionMediaList(DistributionMediaQueryVo distributionMediaQueryVo) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.getDistributionMediaList(distributionMediaQueryVo));
    }

    @RequestMapping("/deleteMedia")
    public BaseJsonVo deleteMedia(Integer mediaId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.deleteMedia(mediaId));
    }

    @RequestMapping("/deleteMediaStaff")
    public BaseJsonVo deleteMediaStaff(Integer mediaStaffId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.deleteMediaStaff(mediaStaffId));
    }

    @RequestMapping("/getDistributionMediaStaffList")
    public BaseJsonVo getDistributionMediaStaffList(DistributionMediaStaffEntity distributionMediaStaffEntity) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.getDistributionMediaStaffList(distributionMediaStaffEntity));
    }

    @RequestMapping("/getDistributorLinkVoList")
    public BaseJsonVo getDistributorLinkVoList(String miniPath) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.getDistributorLinkVoList(miniPath));
    }

    @RequestMapping("/saveDistributionMedia")
    public BaseJsonVo saveDistributionMedia(DistributionMediaEntity distributionMediaEntity) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributionMediaBaseInterface.save(distributionMediaEntity));
    }

    @RequestMapping("/saveDistributionStaffMedia")
    public BaseJsonVo saveDistributionStaffMedia(DistributionMediaStaffEntity distributionMediaStaffVo) throws AuthorizeException {
        getUser();
        // This calls the save overload that takes a DistributionMediaStaffEntity; Java picks it by
        // argument type, not the media-entity save used just above.
        return BaseJsonVo.success(distributionMediaBaseInterface.save(distributionMediaStaffVo));
    }

    /**
     * 保存分组
     */
    @RequestMapping("/saveGroup")
    public BaseJsonVo saveGroup(HttpServletRequest request,DistributorGroupEntity groupEntity) throws AuthorizeException {
        MallUserEntity user = getUser();
        // A group with a null or 0 id counts as new and gets a create time. Every save refreshes
        // the update time.
        if(groupEntity.getId() == null || groupEntity.getId() == 0) groupEntity.setCreateTime(new Date());
        // The app id always comes from the request and overwrites any value bound from the form.
        groupEntity.setAppId(getAppId(request));
        groupEntity.setUpdateTime(new Date());
        groupEntity.setOperater(user.getUserNick());
        // The service's own BaseJsonVo is returned unchanged, so its success or error reaches the
        // caller as is.
        return distributorGroupInterface.saveGroup(groupEntity);
    }

    @RequestMapping("/getGroup")
    public BaseJsonVo getGroup(Integer id) throws AuthorizeException {
        getUser();
        DistributorGroupEntity groupEntity = distributorGroupInterface.selectByPrimaryKey(id);
        // A missing group gives an error response rather than a success with null data.
        if(groupEntity != null)
            return BaseJsonVo.success(groupEntity);
        else
            return BaseJsonVo.error("分组不存在");
    }

    @RequestMapping("/getGroupOption")
    public BaseJsonVo getGroupOption(HttpServletRequest request,Integer id) throws AuthorizeException {
        getUser();
        DistributorGroupEntity distributorGroupEntity = new DistributorGroupEntity();
        // The option list is filtered only by the request's app id.
        distributorGroupEntity.setAppId(getAppId(request));
        return BaseJsonVo.success(distributorGroupInterface.getList(distributorGroupEntity,0L));
    }

    @RequestMapping("/deleteGroup")
    public BaseJsonVo deleteGroup(Integer id) throws AuthorizeException {
        getUser();
        // Deletion is refused in two cases: when the group does not exist, and when any
        // distributor still points to it through groupId.
        DistributorGroupEntity groupEntity = distributorGroupInterface.selectByPrimaryKey(id);
        if(groupEntity == null){
            return BaseJsonVo.error("分组名称不存在");
        }
        DistributorEntity param = new DistributorEntity();
        param.setGroupId(id);
        //存在了分组内有分销员不能删除
        if(this.distributorInterface.existsByEntity(param) > 0) {
            return BaseJsonVo.error("分组下已经有分销员，不能删除");
        }
        distributorGroupInterface.deleteByPrimaryKey(id);
        return BaseJsonVo.success("分享删除成功");
    }

    @RequestMapping("/getGroupPageList")
    public BaseJsonVo getGroupPageList(HttpServletRequest request,PageForm pageForm,DistributorGroupEntity groupEntity) throws AuthorizeException {
        getUser();
        // The null guard makes sure the app id can be set even when no filter object was bound.
        if (groupEntity == null) groupEntity = new DistributorGroupEntity();
        groupEntity.setAppId(getAppId(request));
        return BaseJsonVo.success(distributorGroupInterface.getGroupPageList(pageForm.
                getCurrentPage(),pageForm.getPageSize(),groupEntity));
    }

    @RequestMapping("/saveDistributor")
    public BaseJsonVo saveDistributor(HttpServletRequest request,DistributorVo distributorVo) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Unlike saveGroup, only a null id marks a new distributor, so an id of 0 gets no create
        // time here.
        if(distributorVo.getId() == null ) distributorVo.setCreateTime(new Date());
        distributorVo.setUpdateTime(new Date());
        distributorVo.setOperater(user.getUserNick());
        // The request's app id is used only when the client did not send one, so an explicit appId
        // in the form is kept.
        if(distributorVo.getAppId() == null){
            distributorVo.setAppId(getAppId(request));
        }
        // For the SALES app both distributor type and distributor class are required. A missing
        // one returns a parameter error before anything is saved.
        if(Objects.equals(distributorVo.getAppId(), AppEnum.SALES.getValue())){
            //判断不能为空
            if(distributorVo.getDistributorType() == null) return BaseJsonVo.paramError("分销员类型不能为空");
            if(distributorVo.getDistributorClass() == null) return BaseJsonVo.paramError("分销员业务类型不能为空");
        }
        return distributorInterface.saveDistributor(distributorVo);
    }

    @RequestMapping("/getDistributor")
    public BaseJsonVo getDistributor(Integer id) throws AuthorizeException {
        getUser();
        // A result is built only when the distributor exists and has at least one relation record.
        // Either missing case ends in the same "not found" error.
        DistributorEntity entity = distributorInterface.selectByPrimaryKey(id);
        if(entity != null){
            List<DistributorRelationEntity> relationEntityList = distributorRelationInterface.getDistributorRelation(id);
            if(relationEntityList.size() > 0){
                DistributorVo distributorVo = new DistributorVo();
                // The first relation record and then the distributor entity are copied into one
                // view object. The relation's user id, when present, is used to look up the
                // customer's nickname.
                BeanUtils.beanCopy(relationEntityList.get(0),distributorVo);
                BeanUtils.beanCopy(entity,distributorVo);
                if(StringUtils.isNotEmpty(relationEntityList.get(0).getRelationUserId())) {
                    CustomerEntity customerEntity = customerInterface.getCustomer(relationEntityList.get(0).getRelationUserId());
                    if (customerEntity != null) distributorVo.setRelationNickName(customerEntity.getNickName());
                }
                return BaseJsonVo.success(distributorVo);
            }
        }
        return BaseJsonVo.error("分销员不存在");
    }

    @RequestMapping("/getDistributorPageList")
    public BaseJsonVo getDistributorPageList(HttpServletRequest request,PageForm pageForm,DistributorEntity entity)  throws AuthorizeException {
        getUser();
        entity.setAppId(getAppId(request));
        return BaseJsonVo.success(distributorInterface.getDistributorPageList(pageForm.getCurrentPage(),pageForm.getPageSize(),entity));
    }

    //测试getDistributorPageList
    @RequestMapping("/getDistributorPageListTest")
    public BaseJsonVo getDistributorPageListTest(HttpServletRequest request,PageForm pageForm,DistributorEntity entity)  {
        // This runs the same query as getDistributorPageList but fixes the app id at 2 instead of
        // reading it from the request, and does not call getUser.
        entity.setAppId(2);
        return BaseJsonVo.success(distributorInterface.getDistributorPageList(pageForm.getCurrentPage(),pageForm.getPageSize(),entity));
    }

    @RequestMapping("/getDistributorOption")
    public BaseJsonVo getDistributorOption(DistributorEntity entity)  throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(distributorInterface.getList(entity));
    }

    @RequestMapping("/getDistributionInvitePageList")
    public BaseJsonVo getDistributionInvitePageList(HttpServletRequest request,PageForm pageForm,Integer distributorId,String sdate,String edate,String mobile,String nickName) {
        // Each date keeps only the text before the first "T" and is parsed as yyyy-MM-dd. An ISO
        // value like yyyy-MM-ddThh:mm:ss therefore becomes a plain day, and an empty value becomes
        // null, meaning no bound.
        Date beginDate = StringUtils.isEmpty(sdate) ? null : DateUtils.getDateFromString(sdate.split("T")[0],"yyyy-MM-dd");
        Date endDate = StringUtils.isEmpty(edate) ? null : DateUtils.getDateFromString(edate.split("T")[0],"yyyy-MM-dd");
        // The end date is pushed forward one day, so a range ending on day D reaches the start of
        // D+1.
        if(endDate != null) endDate = DateUtils.getAddDateByDay(endDate,1);
        return BaseJsonVo.success(distributionInviteInterface.getListVo(pageForm.getCurrentPage(),pageForm.getPageSize(),distributorId,beginDate
                ,endDate,mobile,nickName,getAppId(request)));
    }

    @RequestMapping("/saveShare")
    public BaseJsonVo saveShare(ShareEntity shareEntity) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Only a null id marks a new share and gets a create time. Every save gets a new update
        // time and the current user's nickname as operator.
        if (shareEntity.getId() == null) shareEntity.setCreateTime(new Date());
        shareEntity.setUpdateTime(new Date());
        shareEntity.setOperater(user.getUserNick());
        return shareInterface.saveShare(shareEntity);
    }
    @RequestMapping("/getShare")
    public BaseJsonVo getShare(Integer id) throws AuthorizeException {
        getUser();
        ShareEntity shareEntity = shareInterface.selectByPrimaryKey(id);
        if(shareEntity != null){
            // The stored image value is replaced by the result of ossService.getImageResoure on
            // the returned object only. Nothing is written back.
            shareEntity.setShareImageUrl(ossService.getImageResoure(shareEntity.getShareImageUrl()));
            return BaseJsonVo.success(shareEntity);
        }else{
            return BaseJsonVo.error("分享不存在");
        }
    }

    @RequestMapping("/deleteShare")
    public BaseJsonVo deleteShare(Integer id) throws AuthorizeException {
        getUser();
        ShareEntity shareEntity = shareInterface.selectByPrimaryKey(id);
        if(shareEntity == null){
            return BaseJsonVo.error("分享不存在");
        } else if(shareEntity.getDefaultConfig() == 1){
            return BaseJsonVo.error("默认的分享不允许删除");
        }
        shareInterface.deleteByPrimaryKey(id);
        return BaseJsonVo.success("分享删除成功");
    }

    @RequestMapping("/getSharePageList")
    public BaseJsonVo getSharePageList(PageForm pageForm,ShareEntity shareEntity) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(shareInterface.getSharePageList(pageForm.getCurrentPage(),pageForm.getPageSize(),shareEntity));
    }

    @RequestMapping("/getDistributionOrderPageList")
    public BaseJsonVo getDistributionOrderPageList(PageForm pageForm,DistributionOrderVo vo)  {
        // The end date stays a string: it is parsed as yyyy-MM-dd, moved one day later and
        // formatted back, so day D is sent as D+1.
        if(vo.getEdate() != null) vo.setEdate(DateUtils.formatDate(DateUtils.getAddDateByDay(DateUtils.getDateFromString(vo.getEdate(),"yyyy-MM-dd"),1),"yyyy-MM-dd"));
        return BaseJsonVo.success(distributionOrderInterface.getListVo(pageForm.getCurrentPage(),pageForm.getPageSize(),vo));
    }


    @RequestMapping("/test")
    public void getorderfinial()  {
        // This runs finishDistributionOrders on demand and sends no response body.
        distributionOrderInterface.finishDistributionOrders();
    }

    //初始化商品到分销特制商品表
    @RequestMapping("initDistributorItem")
    public BaseJsonVo initDistributorItem(String itemId,Integer groupType){
        // The item handlers that follow skip getUser and return the item service's result
        // directly.
        return distributorItemInterface.initDistributorItem(itemId,groupType);
    }

    @RequestMapping("getDistributorItemList")
    public BaseJsonVo getDistributorItemList(PageForm pageForm,DistributorItemEntity entity){
        return BaseJsonVo.success(distributorItemInterface.getDistributorItemList(pageForm.getCurrentPage(),pageForm.getPageSize(),entity));
    }

     @RequestMapping("getSingleDistributorItem")
     public BaseJsonVo getSingleDistributorItem(Integer id){
         return BaseJsonVo.success(distributorItemInterface.getSingleDistributorItem(id));
     }


     @RequestMapping("saveDistributorItem")
     public BaseJsonVo saveDistributorItem(@RequestParam("entities") String entities) throws AuthorizeException{
         MallUserEntity user = getUser();
         if(StringUtil.isNotEmpty(entities)){
             List<DistributorItemEntityVo> entityVos = JsonUtils.getListByArray(DistributorItemEntityVo.class,entities);
             // An empty array and an empty parameter both return a success-wrapped message saying
             // nothing was saved, not an error response.
             if(entityVos.size() == 0) return BaseJsonVo.success("保存失败，参数entities为空");
             return distributorItemInterface.saveDistributorItem(entityVos,user);
         }
         return BaseJsonVo.success("保存失败，参数entities为空");
     }

     @RequestMapping("getQiyeWeixinFollowUsers")
     public BaseJsonVo getQiyeWeixinFollowUsers(HttpServletRequest request){
         // The enterprise WeChat handlers that follow take the app id from the request where the
         // service needs one.
         Integer appId = getAppId(request);
         return distributorInterface.getQiyeWeixinFollowUsers(appId);
     }

     @RequestMapping("getQiyeWeixinFollowUserContacts")
     public BaseJsonVo getQiyeWeixinFollowUserContacts(HttpServletRequest request,String userId,String externalId){
         Integer appId = getAppId(request);
         // Although the handler's name starts with "get", it calls addOrUpdateExternalContact for
         // the given follow user and external contact.
         return distributorInterface.addOrUpdateExternalContact(appId,userId,externalId);
     }

     @RequestMapping("getQiyeWeixinFollowUserContactResult")
     public BaseJsonVo getQiyeWeixinFollowUserContactResult(String userId,String externalId){
         return distributorInterface.getQiyeWeixinFollowUserContactResult(userId,externalId);
     }

     @RequestMapping("sendInvitePageMsg")
     public BaseJsonVo sendInvitePageMsg(String bindcode){
        return distributorInterface.sendInvitePageMsg(bindcode);
     }

    @RequestMapping("addQYFollowUserContact")
    public String addQYFollowUserContact(@RequestBody String requestBody, String msg_signature, String timestamp,
                                         String nonce, String cid) throws Exception {

        // The raw callback parameters are logged before any processing.
        log.debug("<<<<<<<<< requestBody: "+requestBody);
        log.debug("<<<<<<<<< msg_signature: "+msg_signature);
        log.debug("<<<<<<<<< timestamp: "+timestamp);
        log.debug("<<<<<<<<< nonce: "+nonce);

        // Each argument is cut after its first comma by processArg before it is used for
        // decryption.
        requestBody = processArg(requestBody);
        msg_signature = processArg(msg_signature);
        timestamp = processArg(timestamp);
        nonce = processArg(nonce);

        String token = "YOUR_CALLBACK_TOKEN";
        String wxCorpId = "YOUR_CORP_ID";
        String encodingAesKey = "YOUR_ENCODING_AES_KEY";
        // The crypt object is built from the callback token, the encoding AES key and the corp id,
        // which must match the values configured for this callback on the WeChat side.
        WXBizMsgCrypt wxcpt = new WXBizMsgCrypt(token,encodingAesKey,wxCorpId);

        // 解密requestBody的XML
        String sMsg = wxcpt.decryptMsg(msg_signature,timestamp, nonce,requestBody);
        log.debug(" >>>>>>>> 微信回调信息:{} ", sMsg);

        // The decrypted XML is parsed into a map and turned into JSON, because the callback
        // context takes a JSON string.
        Map<String,Object> dataMap = MessageUtil.parseXml(sMsg);
        String dataJson = JSON.toJSONString(dataMap);
        log.debug(dataJson);

        // The context's String reply becomes the HTTP response body as is, not a BaseJsonVo.
        return corpCallBackContext.callBack(dataJson);

    }

    // 去掉第一个逗号及其之前的部分
    private String processArg(String arg){
        // Text is cut only when a comma sits after position 0. For example, "a,b,c" becomes "b,c",
        // while ",x" and "abc" come back unchanged.
        int index = arg.indexOf(",");
        if(index>0)
            return arg.substring(index+1);
        return arg;
    }

    @RequestMapping("getQwConfig")
    public BaseJsonVo getQwConfig(String url,String type,long timestamp , String nonceStr){
        // The timestamp sent by the client is always replaced with the current time in
        // milliseconds before the signature config is built.
        timestamp = DateUtils.nowMillis();
        return qwConfigInterface.getWeiXinPermissionsValidationConfig(url, type, timestamp, nonceStr);
    }

    @RequestMapping("syncContactBatchWithoutTag")
    public BaseJsonVo syncContactBatchWithoutTag(HttpServletRequest request){
        Integer appId = getAppId(request);
        // The batch contact sync runs for the request's app id. The follow-up deletion step below
        // takes no app id.
        return distributorInterface.syncContactBatchWithoutTag(appId);
    }

    @RequestMapping("afterSyncContactBatchDoDeleteContact")
    public BaseJsonVo afterSyncContactBatchDoDeleteContact(){
        return distributorInterface.afterSyncContactBatchDoDeleteContact();
    }

}
