/*
 * Handles WeiXin user groups for the signed-in user's platform group. It lists and fetches groups,
 * saves them, pushes group users, and sends, previews and deletes group messages. It can also
 * clear all users from a group. In the listing, saving, sending and message-deleting calls, the
 * platform group id comes from getUser() and is either written into the entity or passed to
 * WeiXinGroupInterface, so the request cannot choose it there. searchGroup1 only checks and parses
 * a JSON body and echoes it back.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinGroupEntity;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinGroupInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinGroupUserInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinKeywordInterface;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(("/weiXinGroupManage"))
public class WeiXinGroupController extends BaseController{

    @Autowired
    private WeiXinGroupUserInterface groupUserInterface;
    @Autowired
    private WeiXinGroupInterface groupInterface;
    @Autowired
    private WeiXinKeywordInterface weiXinKeywordService;
    @Autowired
    private PlatFormInterface platFormService;

    @RequestMapping("/getGroupList")
    private PageInfo getGroupList(PageForm pageForm,WeiXinGroupEntity groupEntity) throws AuthorizeException {
        // The logged-in user's platform group id overwrites any bound value, so the page of groups
        // is scoped to that user's platform group.
        groupEntity.setPlatformGroupId(getUser().getPlatformGroupId());
        return groupInterface.getGroupList(pageForm.getCurrentPage(),pageForm.getPageSize(),groupEntity);
    }

    @RequestMapping("/getGroups")
    public BaseJsonVo getGroups(Integer platformId) throws AuthorizeException {
        return groupInterface.getGroups(getUser().getPlatformGroupId(),platformId);
    }


    @RequestMapping("/getGroup")
    public Map<String,Object> getGroup(String groupId) {
        Map<String,Object> map = new HashedMap();
        WeiXinGroupEntity groupEntity = groupInterface.getGroup(groupId);
        map.put("groupEntity", groupEntity);
        // When no group matches groupId, the keyword list is fetched for the fixed id 1000 instead
        // of a group's platform group id, and groupEntity is still put in the map as null.
        map.put("keywordList", weiXinKeywordService.getEnableKeywordList(groupEntity == null ? 1000 :groupEntity.getPlatformGroupId()));
        return map;

    }

    @RequestMapping("/saveGroup")
    public BaseJsonVo saveGroup(WeiXinGroupEntity groupEntity) throws AuthorizeException {
        groupEntity.setPlatformGroupId(getUser().getPlatformGroupId());
        boolean saved = groupInterface.saveGroup(groupEntity);
        if (saved) {
            return BaseJsonVo.success("保存成功");
        } else {
            return BaseJsonVo.error("保存失败");
        }


    }

    @RequestMapping("/uploadGroupUsers")
    public BaseJsonVo uploadGroupUsers(int platformId,String groupId) throws AuthorizeException {
        // The service result is not inspected. The submitted-upload message is returned whenever
        // this call returns without throwing.
        groupInterface.uploadGroupUsers(platformId,groupId);
        return BaseJsonVo.success("已提交用户上传操作");
    }

    @RequestMapping("/getSendMessageStatus")
    public BaseJsonVo getSendMessageStatus(int platformId,String groupId) throws AuthorizeException {
        // Only the getUser() call matters here: its value is dropped, and an AuthorizeException
        // from it stops the request before the status lookup.
        getUser().getPlatformGroupId();
        return groupInterface.getSendMessageStatus(platformId,groupId);
    }

    @RequestMapping("/sendMessage")
    public BaseJsonVo sendMessage(Integer platformId,String wxuserName,String groupId) throws AuthorizeException {
        Integer platformGroupId = getUser().getPlatformGroupId();

        // A null, empty or whitespace-only wxuserName sends to the whole group under the user's
        // platform group. For example, " " trims to empty and takes this branch, while "tom" goes
        // to prevMessage, which receives no platform group id.
        if(wxuserName == null || wxuserName.trim().isEmpty()){
            return groupInterface.sendMessage(platformGroupId,platformId,groupId);
        }
        return groupInterface.prevMessage(platformId,wxuserName,groupId);
    }

    @RequestMapping("/delMessage")
    public BaseJsonVo delMessage(Integer platformId,String groupId,String actIndex) throws AuthorizeException {
        Integer platformGroupId = getUser().getPlatformGroupId();
        // The user's platform group id is passed together with the bound platformId, groupId and
        // actIndex, and the service's reply is returned as is.
        return groupInterface.delMessage(platformGroupId,platformId,groupId,actIndex);
    }

    @RequestMapping("/sendCustomizedMessage")
    public BaseJsonVo sendCustomizedMessage(Integer platformId,String groupId,String openId) throws AuthorizeException {
        getUser().getPlatformGroupId();
        // As in getSendMessageStatus, the platform group id is read only so that getUser() runs
        // first; the service gets just the request values.
        return groupInterface.sendCustomizedMessage(platformId,groupId,openId);
    }

    @RequestMapping("/deleteByGroupId")
    public BaseJsonVo deleteByGroupId(Integer platformId,String groupId) throws AuthorizeException {
        getUser().getPlatformGroupId();
        // Deletion is keyed on groupId alone, and the boolean result picks the reply text.
        boolean deleted = groupUserInterface.deleteByGroupId(groupId);
        if (deleted) {
            return BaseJsonVo.success("删除成功");
        } else {
            return BaseJsonVo.error("删除失败");
        }
    }

    @RequestMapping("/searchGroup1")
    public BaseJsonVo searchGroup1(@RequestBody Map<String,Object> map){
        // buyRecord is true only when the body value's text is "true" in any letter case; a
        // missing key or any other text gives false.
        boolean buyRecord = Boolean.valueOf(map.get("buyRecord") == null ? "false" : map.get("buyRecord").toString());
        // A missing dateRange returns an error before any cast. A present value must be a JSON
        // array of at least two strings, begin then end; otherwise the cast or get(1) throws.
        if(map.get("dateRange") == null) {
            return BaseJsonVo.error("请选择日期范围");
        }
        ArrayList<String> dateRange = (ArrayList<String>)map.get("dateRange");
        String beginTime = dateRange.get(0);
        String endTime = dateRange.get(1);
        String haveCashticket = map.get("haveCashticket") == null ? "" : map.get("haveCashticket").toString();
        String noCashticket = map.get("noCashticket") == null ? "" : map.get("noCashticket").toString();
        // searchType defaults to 1 when absent; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int searchType = Integer.parseInt(map.get("searchType") == null ? "1" : map.get("searchType").toString());

        // The success reply carries the request body back exactly as received.
        return BaseJsonVo.success(map);
    }
}
