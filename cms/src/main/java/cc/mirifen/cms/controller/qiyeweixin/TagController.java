/*
 * Exposes REST endpoints under "tag" for corporate tag groups, tags, the customers carrying a tag,
 * and tag rules with their rule groups, along with several test endpoints that trigger tag
 * marking. Request parameters are bound to query VOs or entities and handed to the injected tag
 * services. Results are wrapped in BaseJsonVo.success, except where a service already returns a
 * BaseJsonVo, which is passed through unchanged. Before a rule or rule group is saved, the
 * controller fills in the creation time if the request did not supply one.
 */
package cc.mirifen.cms.controller.qiyeweixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.user.SysUserInterface;
import cc.mirifen.qiyeweixin.entity.tag.ContactTagEntity;
import cc.mirifen.qiyeweixin.entity.tag.ContactTagGroupQueryVo;
import cc.mirifen.qiyeweixin.entity.tag.CorpTagQueryVo;
import cc.mirifen.qiyeweixin.entity.tag.NewTagItemVo;
import cc.mirifen.qiyeweixin.entity.tag.TagCustomerQueryVo;
import cc.mirifen.qiyeweixin.entity.tag.TagRuleEntity;
import cc.mirifen.qiyeweixin.entity.tag.TagRuleGroupEntity;
import cc.mirifen.qiyeweixin.entity.tag.TagRuleGroupQueryVo;
import cc.mirifen.qiyeweixin.entity.tag.TagRuleQueryVo;
import cc.mirifen.qiyeweixin.iservice.tag.ContactTagGroupInterface;
import cc.mirifen.qiyeweixin.iservice.tag.ContactTagInterface;
import cc.mirifen.qiyeweixin.iservice.tag.CorpTagInterface;
import cc.mirifen.qiyeweixin.iservice.tag.CustomerTagInterface;
import cc.mirifen.qiyeweixin.iservice.tag.TagRuleGroupInterface;
import cc.mirifen.qiyeweixin.iservice.tag.TagRuleInterface;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import weixin.popular.bean.qy.LaunchCode;

@RestController
@RequestMapping("tag")
public class TagController extends BaseController {
    /**
     * Declaring log here hides any log field inherited from BaseController; getClass() names the
     * logger after the runtime class.
     */
    protected Logger log = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private ContactTagGroupInterface contactTagGroupInterface;

    @Autowired
    private ContactTagInterface contactTagService;

    @Autowired
    private CustomerTagInterface customerTagService;

    @Autowired
    CorpTagInterface corpTagService;

    @Autowired
    private TagRuleGroupInterface tagRuleGroupService;

    @Autowired
    TagRuleInterface tagRuleService;

    @Autowired
    private SysUserInterface userInterface;


    @RequestMapping("getTagGroupVoList")
    public BaseJsonVo getTagGroupVoList() throws AuthorizeException {
        return BaseJsonVo.success(corpTagService.getTagGroupVoList());
    }


    @RequestMapping("getCustomerQiWeiTagVoList")
    public BaseJsonVo getCustomerQiWeiTagVoList(String item,String userId) throws AuthorizeException {
        log.info("开始查询用户标签:{},userId={}",item,userId);
        // The userId is resolved to a mall user only to read its WeCom user id, which is what the
        // service receives; a null lookup result would throw NullPointerException here.
        MallUserEntity userEntity = userInterface.getMallUser(userId);
        return corpTagService.getCustomerQiWeiTagVoList(item,userEntity.getQyWeixinUserid());
    }


    @RequestMapping("getTagGroupList")
    public BaseJsonVo getTagGroupList(ContactTagGroupQueryVo contactTagGroupQueryVo) throws AuthorizeException {
        return BaseJsonVo.success(contactTagGroupInterface.getTagGroupList(contactTagGroupQueryVo));
    }

    @RequestMapping("getTagList")
    public BaseJsonVo getTagList(CorpTagQueryVo corpTagQueryVo) throws AuthorizeException {
        return BaseJsonVo.success(contactTagService.getTagList(corpTagQueryVo));
    }

    @RequestMapping("getTagCustomerList")
    public BaseJsonVo getTagCustomerList(TagCustomerQueryVo tagCustomerQueryVo) throws AuthorizeException {
        return BaseJsonVo.success(customerTagService.getTagCustomerList(tagCustomerQueryVo));
    }

    @RequestMapping("saveTagItem")
    public BaseJsonVo saveTagItem(String item) throws UnsupportedEncodingException, IOException {
        // item arrives as URL-encoded JSON and is decoded once more as UTF-8 before parsing; for
        // example "%7B%7D" becomes "{}", and any "+" turns into a space.
        String itemJson= URLDecoder.decode(item, "UTF-8");
        log.info("josn={}",itemJson);
        // Malformed JSON fails inside JsonUtils.fromJson, so nothing is saved.
        NewTagItemVo tagItemVo = JsonUtils.fromJson(itemJson, NewTagItemVo.class);
        return BaseJsonVo.success(contactTagService.saveTagItem(tagItemVo));
    }

    @RequestMapping("getTagItem")
    public BaseJsonVo getTagItem(String tagId) throws UnsupportedEncodingException, IOException {
        // This read-named endpoint returns whatever contactTagService.saveTag(tagId) produces,
        // wrapped in a success response.
        return BaseJsonVo.success(contactTagService.saveTag(tagId));
    }

    /**
     * The URL path is "saveTag", while the Java method overloads saveTagItem(String); Spring
     * routes by path, and the parameter type only separates the overloads.
     */
    @RequestMapping("saveTag")
    public BaseJsonVo saveTagItem(ContactTagEntity contactTagEntity) throws UnsupportedEncodingException, IOException {
        // The bound entity is passed to an update keyed by its primary key, so the request must
        // carry the tag's key.
        return BaseJsonVo.success(contactTagService.updateByPrimaryKeySelective(contactTagEntity));
    }

    @RequestMapping("deleteTag")
    public BaseJsonVo deleteTag(String tagId) {
        return corpTagService.deleteTag(tagId);
    }

    @RequestMapping("pullTag")
    public BaseJsonVo pullTag(){
        return corpTagService.pullTag();
    }

    @RequestMapping("getTagRuleGroupList")
    public BaseJsonVo getTagRuleGroupList(TagRuleGroupQueryVo tagRuleGroupQueryVo){
        return BaseJsonVo.success(tagRuleGroupService.getList(tagRuleGroupQueryVo));
    }

    @RequestMapping("saveRuleGroup")
    public BaseJsonVo saveRuleGroup(TagRuleGroupEntity tagRuleGroupEntity){
        // A creation time sent by the client is kept, so an update that resends the stored value
        // does not reset it; only a missing value is replaced by the current time.
        if(tagRuleGroupEntity.getCreateTime()==null){
            tagRuleGroupEntity.setCreateTime(DateUtils.now());
        }
        return BaseJsonVo.success(tagRuleGroupService.insertOrUpdate(tagRuleGroupEntity));
    }

    @RequestMapping("deletRuleGroup")
    public BaseJsonVo deletRuleGroup(Integer id){
        // The path is spelled "deletRuleGroup" and clients must call it exactly so; the id is the
        // primary key.
        return BaseJsonVo.success(tagRuleGroupService.deleteByPrimaryKey(id));
    }

    @RequestMapping("getTagRuleList")
    public BaseJsonVo getTagRuleList(TagRuleQueryVo tagRuleQueryVo){
        return BaseJsonVo.success(tagRuleService.getList(tagRuleQueryVo));
    }

    @RequestMapping("saveRule")
    public BaseJsonVo saveRule(TagRuleEntity tagRuleEntity){
        // The same rule as for rule groups applies: createTime is set only when absent, before
        // insertOrUpdate chooses between insert and update.
        if(tagRuleEntity.getCreateTime()==null){
            tagRuleEntity.setCreateTime(DateUtils.now());
        }
        return BaseJsonVo.success(tagRuleService.insertOrUpdate(tagRuleEntity));
    }

    @RequestMapping("deletRule")
    public BaseJsonVo deletRule(Integer id){
        // The path keeps the spelling "deletRule"; the service result is wrapped in success.
        return BaseJsonVo.success(tagRuleService.deleteByPrimaryKey(id));
    }

    @RequestMapping("getLaunchCode")
    public BaseJsonVo getLaunchCode(LaunchCode launchCode){
        // The bound LaunchCode is forwarded and the service's own BaseJsonVo is returned.
        return corpTagService.getLaunchCode(launchCode);
    }

    @RequestMapping("testQiWeiAccess")
    public  BaseJsonVo testQiWeiAccess(Integer tagId){
        // The response is success with an empty string whatever testMarkTag does, unless it
        // throws.
        contactTagService.testMarkTag(tagId);
        return BaseJsonVo.success("");
    }

    @RequestMapping("testMarkTag")
    public BaseJsonVo testMarkTag(String customerId,Integer pageNum) {
        // As with the other test endpoints, only an exception changes the constant empty success
        // response.
        corpTagService.markTagNew(customerId,pageNum);
        return BaseJsonVo.success("");
    }

    @RequestMapping("testYestodayMarkTag")
    public BaseJsonVo testYestodayMarkTag(String tagId,String customerId) {
        return BaseJsonVo.success("");
    }

    @RequestMapping("testCommunityPhoneTag")
    public BaseJsonVo testCommunityPhoneTag(String userId,String externalUserID) {
        // The WeCom user id and the external user id are passed unchanged to addUserTag.
        customerTagService.addUserTag(userId,externalUserID);
        return BaseJsonVo.success("");
    }

    @RequestMapping("testGetUserList")
    public BaseJsonVo getUserTag(String customerId,Integer pageNum) {
        // The path "testGetUserList" maps to getUserTag, which receives the customer id and page
        // number.
        corpTagService.getUserTag(customerId,pageNum);
        return BaseJsonVo.success("");
    }

    @RequestMapping("testRemoveUserTag")
    public BaseJsonVo testRemoveUserTag(String tagId,String customerId, Integer pageNum) {
        // removeTag receives the tag id, the customer id and the page number in that order.
        corpTagService.removeTag(tagId,customerId,pageNum);
        return BaseJsonVo.success("");
    }

    @RequestMapping("testDailyOrder")
    public BaseJsonVo testDailyOrder(String date) {
        DateUtils.StrToDate(date + " 00:00:00");
        return BaseJsonVo.success("");
    }

    @RequestMapping("testDailyOrder4User")
    public BaseJsonVo testDailyOrder4User(String date) {
        DateUtils.StrToDate(date + " 00:00:00");
        Map<String , Object> orderItemMap = new HashMap<>();
        orderItemMap.put("createTime", DateUtils.now());
        orderItemMap.put("channelName", "微信");
        orderItemMap.put("totalAmount", "120.2");
        orderItemMap.put("payAmount", "100.2");
        orderItemMap.put("province", "北京");
        orderItemMap.put("customerId", "");
        orderItemMap.put("phone","13900000000");
        return BaseJsonVo.success("");
    }
    @RequestMapping("setBiTagsTest")
    public BaseJsonVo setBiTagsTest(String customerId) {
        // The service builds the response itself, so its errors reach the client instead of a
        // fixed success.
        return corpTagService.setBiTags(customerId);
    }

}
