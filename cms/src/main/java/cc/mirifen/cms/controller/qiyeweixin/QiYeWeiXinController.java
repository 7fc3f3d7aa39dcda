/*
 * Exposes REST endpoints under "qiyeweixin" that mostly hand requests straight to injected service
 * interfaces and return the BaseJsonVo those services build. The services cover chat-record
 * syncing, moment and comment syncing, phone numbers waiting to be added, customer transfer
 * between staff, group syncing and external-contact updates. A few methods parse request strings
 * first, either converting numbers or splitting the transfer lists into maps. Methods that act for
 * a person call the inherited getUser and use its user name or user id. No state is shared between
 * requests other than the injected services and the access-token helper.
 */
package cc.mirifen.cms.controller.qiyeweixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.distribution.DistributorQiyeweixinExternalContactInterface;
import cc.mirifen.mall.service.weixin.WeiXinBaseAccessToken;
import cc.mirifen.qiyeweixin.iservice.QiYeWeiXinContactInterface;
import cc.mirifen.qiyeweixin.iservice.chatdata.ChatDataInterface;
import cc.mirifen.qiyeweixin.iservice.group.GroupInterface;
import cc.mirifen.qiyeweixin.iservice.moment.MomentInterface;
import cc.mirifen.qiyeweixin.iservice.needaddphone.NeedAddPhoneInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import weixin.popular.api.qy.FollowUserAPI;
import weixin.popular.bean.qy.FollowUserInfoResult;

@RestController
@RequestMapping("qiyeweixin")
public class QiYeWeiXinController extends BaseController {
    @Autowired
    QiYeWeiXinContactInterface qiYeWeiXinContactInterface;
    @Autowired
    ChatDataInterface chatDataInterface;
    @Autowired
    MomentInterface momentInterface;
    @Autowired
    NeedAddPhoneInterface needAddPhoneInterface;
    @Autowired
    GroupInterface groupInterface;

    @Autowired
    DistributorQiyeweixinExternalContactInterface distributorQiyeweixinExternalContactInterface;

    @Autowired
    private WeiXinBaseAccessToken weiXinBaseAccessToken;

    /**
     * 企业信息
     */
    @RequestMapping("enterprise")
    public BaseJsonVo enterprise(Integer plateform) {
        // Both response values are constants in this method, so every call returns the same corpid
        // and an empty agentid.
        Map<String,Object> map=new HashMap<>();
        map.put("corpid","YOUR_CORP_ID");
        map.put("agentid","");
        return BaseJsonVo.success(map);
    }

    /**
     * 同步聊天信息
     */
    @RequestMapping("syncChatData")
    public BaseJsonVo syncChatData(String seq,String limit){
        // Blank seq or limit becomes null and numeric text is parsed, so seq="" with limit="100"
        // calls syncChatData(null, 100); non-numeric text throws NumberFormatException before the
        // service is reached.
        return chatDataInterface.syncChatData(StringUtils.isEmpty(seq) ? null : Integer.valueOf(seq), StringUtils.isEmpty(limit) ? null : Integer.valueOf(limit));
    }

    /**
     * 批量拉取企业微信消息记录
     */
    @RequestMapping("batchSyncChatData")
    public BaseJsonVo batchSyncChatData(){
        return chatDataInterface.batchSyncChatData();
    }

    /**
     * 同步所有朋友圈记录
     */
    @RequestMapping("syncAllMoment")
    public BaseJsonVo syncAllMoment(){
        // Passing a null start time is what separates the full sync from syncMoment, which
        // forwards the caller's string unchanged.
        return momentInterface.syncMoment(null);
    }

    @RequestMapping("syncMoment")
    public BaseJsonVo syncMoment(String startTimeStr){
        // The start time stays a raw string here; any parsing or validation of its format is left
        // to the moment service.
        return momentInterface.syncMoment(startTimeStr);
    }

    @RequestMapping("syncMomentPublish")
    public BaseJsonVo syncMomentPublish(){
        return momentInterface.syncMomentPublish();
    }

    /**
     * 同步企业微信朋友圈评论
     */
    @RequestMapping("syncMomentComment")
    public BaseJsonVo syncMomentComment(){
        return momentInterface.syncMomentComment();
    }

    @RequestMapping("getMomentComment")
    public BaseJsonVo getMomentComment(String momentId, String userId){
        return momentInterface.getMomentComment(momentId, userId);
    }

    /**
     * 记录需要添加的手机号
     */
    @RequestMapping("addNeedAddPhone")
    public BaseJsonVo addNeedAddPhone(String phone,String taskName,Integer feeDuration ,Integer callDuration,Integer aiCallStatus){
        return needAddPhoneInterface.addNeedAddPhone(phone, taskName, feeDuration, callDuration, aiCallStatus);
    }

    @RequestMapping("getNeedAddPhone")
    public BaseJsonVo getNeedAddPhone(HttpServletRequest request, String searchDate) throws AuthorizeException {
        // The logged-in user's user name, not a request parameter, scopes the lookup, so getUser's
        // AuthorizeException ends the request when no user can be resolved.
        MallUserEntity user = getUser();
        return needAddPhoneInterface.getNeedAddPhone(user.getUserName(), searchDate);
    }

    @RequestMapping("needAddPhoneAdd")
    public BaseJsonVo needAddPhoneAdd(HttpServletRequest request,String phone) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The phone is recorded against the logged-in user's user name rather than any name sent
        // by the client.
        return needAddPhoneInterface.needAddPhoneAdd(phone, user.getUserName());
    }

    @RequestMapping("getUnAddedPhones")
    public BaseJsonVo getUnAddedPhones(String userEmail){
        // Unlike the two endpoints above, the user is chosen by the userEmail request parameter
        // and getUser is not called.
        return needAddPhoneInterface.getUnAddedPhones(userEmail);
    }

    @RequestMapping("needAddPhoneAddById")
    public BaseJsonVo needAddPhoneAddById(Integer id) throws AuthorizeException {
        return needAddPhoneInterface.needAddPhoneAddById(id);
    }

    /**
     * 客户交接页面获取客户列表
     */
    @RequestMapping("qwListForTransfer")
    public BaseJsonVo qwListForTransfer() {
        return qiYeWeiXinContactInterface.getQwListForTransfer();
    }

    /**
     * 手动触发交接客户
     * @param handOverIds 交接人id
     * @param takeOverIds 接管人id
     */
    @RequestMapping("manualTransferCustomer")
    public BaseJsonVo manualTransferCustomer(String handOverIds, String takeOverIds) {
        log.info("handOverIds:{}", handOverIds);
        log.info("takeOverIds:{}", takeOverIds);
        // Each argument has the form "qwID--count" entries joined by "__"; for example
        // "A--3__B--2" becomes [{qwID=A, count=3}, {qwID=B, count=2}].
        List<Map<String, Object>> handOver = new ArrayList<>();
        List<Map<String, Object>> takeOver = new ArrayList<>();
        // split takes a regex, but "__" and "--" hold no special characters so they match
        // literally; trailing empty entries are dropped, so "A--3__" yields a single entry.
        String[] handOverEntries = handOverIds.split("__");
        for(String s : handOverEntries) {
            String[] handOverParts = s.split("--");
            Map<String, Object> map = new HashMap<>();
            map.put("qwID", handOverParts[0]);
            // An entry without "--" throws ArrayIndexOutOfBoundsException, a non-numeric count
            // throws NumberFormatException, and a null argument throws NullPointerException at
            // split, all before the service is called.
            map.put("count", Integer.valueOf(handOverParts[1]));
            handOver.add(map);
        }
        // The take-over list is parsed exactly like the hand-over list, so both use the same qwID
        // and count keys.
        String[] takeOverEntries = takeOverIds.split("__");
        for(String s : takeOverEntries) {
            String[] takeOverParts = s.split("--");
            Map<String, Object> map = new HashMap<>();
            map.put("qwID", takeOverParts[0]);
            map.put("count", Integer.valueOf(takeOverParts[1]));
            takeOver.add(map);
        }
        return qiYeWeiXinContactInterface.manualTransferCustomer(handOver, takeOver);
    }

    /**
     * 自动触发交接客户
     */
    @RequestMapping("autoTransferCustomer")
    public BaseJsonVo autoTransferCustomer() {
        return qiYeWeiXinContactInterface.autoTransferCustomer();
    }
    /**
     * 批量交接客户
     */
    @RequestMapping("transferCustomerBatch")
    public BaseJsonVo transferCustomerBatch() {
        return qiYeWeiXinContactInterface.transferCustomerBatch();
    }

    /**
     * 检查转移结果
     */
    @RequestMapping("checkTransferResult")
    public BaseJsonVo checkTransferResult() {
        return qiYeWeiXinContactInterface.checkTransferResult();
    }

    /**
     * 企业微信客户朋友关系查询
     */
    @RequestMapping("test")
    public BaseJsonVo test() {
        // The double-brace initializer builds an anonymous ArrayList subclass holding two fixed
        // follow-user ids.
        List<String> followids = new ArrayList<String>() {{
            add("TestUserA");
            add("TestUserB");
        }};
        // An access token is fetched for platform id 7 on every call and passed with the fixed ids
        // to the batch follow-user query; the raw result is returned as is.
        FollowUserInfoResult followUserInfoBatch = FollowUserAPI.getFollowUserInfoBatch(weiXinBaseAccessToken.getAccessTokenValueByPlatformId(7), followids, "");
        return BaseJsonVo.success(followUserInfoBatch);
    }

    /**
     * 同步企业微信群
     */
    @RequestMapping("syncGroupList")
    public BaseJsonVo syncGroupList() {
        return groupInterface.syncGroupList();
    }

    /**
     * 同步群详情
     */
    @RequestMapping("syncGroupInfoBatch")
    public BaseJsonVo syncGroupInfoBatch() {
        return groupInterface.syncGroupInfoBatch();
    }




    /**
     * 客户姓名自定义
     * @param customerId 客户customerId
     * @param defineName 自定义名字
     */
    @RequestMapping("saveDefineName")
    public BaseJsonVo saveDefineName(String customerId, String defineName) {
        // A failed getUser is swallowed, so an anonymous caller still reaches the save with a null
        // userId.
        MallUserEntity user = null;
        try {
            user = getUser();
        } catch (AuthorizeException e) {}
        if(StringUtils.isEmpty(defineName))
            return BaseJsonVo.paramError("请输入自定义名称");
        // length counts UTF-16 units, so a name of exactly 50 characters passes and one of 51 is
        // rejected.
        if(defineName.length() > 50)
            return BaseJsonVo.paramError("自定义名称不能超过50字");
        return distributorQiyeweixinExternalContactInterface.saveDefineName(user == null ? null : user.getUserId(), customerId, defineName);
    }

    @RequestMapping("getQiWeixinUseridList")
    public BaseJsonVo getQiWeixinUseridList() throws AuthorizeException {
        // The returned user is discarded; the call matters only because an AuthorizeException from
        // it stops the listing.
        getUser();
        return BaseJsonVo.success(distributorQiyeweixinExternalContactInterface.getQiWeixinUseridList());
    }


    /**
     * 是否被客户删除
     * @param customerId 客户customerId
     * @param isDelMe 是否被删除
     * @throws AuthorizeException
     */
    @RequestMapping("saveSuccStatus")
    public BaseJsonVo saveSuccStatus(String customerId,Integer isDelMe) throws AuthorizeException {
        MallUserEntity user = getUser();
        return distributorQiyeweixinExternalContactInterface.saveSuccStatus(user == null ? null : user.getUserId(), customerId, isDelMe);
    }

    /**
     * 同步聊天记录中的媒体文件
     */
    @RequestMapping("syncChatDataMedia")
    public BaseJsonVo syncChatDataMedia(){
        return chatDataInterface.syncChatDataMedia();
    }

    /**
     * 上传聊天记录中的媒体文件
     */
    @RequestMapping("uploadChatDataMedia")
    public BaseJsonVo uploadChatDataMedia(){
        // The upload endpoint is backed by syncUploadChatDataMedia, a separate service call from
        // the media sync above.
        return chatDataInterface.syncUploadChatDataMedia();
    }
}
