/*
 * Exposes HTTP endpoints under "scene" for user groups and scenes, and passes almost all work to
 * UserGroupInterface and SceneInterface. Most handlers first call getUser() from CrmBase, whose
 * declared AuthorizeException can end the request before any service call. Write paths overwrite
 * owner and app fields on the incoming object with the session user and getAppId(request), so
 * values the client sends for them are replaced. Every response is a BaseJsonVo: either the
 * service's own result, or a raw value wrapped with BaseJsonVo.success.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.scrm.entity.AppEnum;
import cc.mirifen.scrm.entity.scene.PredictDayEnum;
import cc.mirifen.scrm.entity.scene.SceneEntity;
import cc.mirifen.scrm.entity.scene.SceneEntityVo;
import cc.mirifen.scrm.entity.scene.SceneTypeEnum;
import cc.mirifen.scrm.entity.scene.UserGroup;
import cc.mirifen.scrm.entity.scene.UserGroupQuery;
import cc.mirifen.scrm.iservice.scene.SceneInterface;
import cc.mirifen.scrm.iservice.scene.UserGroupInterface;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scene")
public class SceneController extends CrmBase {

    @Autowired
    private UserGroupInterface userGroupInterface;

    @Autowired
    private SceneInterface sceneInterface;

    /**
     * Passes groupId through unchecked and returns the service's BaseJsonVo unchanged, so a null
     * or unknown id is handled entirely by getUserGroup.
     */
    @RequestMapping(value = "getUserGroupDetail")
    public BaseJsonVo getUserGroupDetail(Integer groupId) throws AuthorizeException {
        return userGroupInterface.getUserGroup(groupId);
    }

    @RequestMapping(value = "getUserGroupList")
    public BaseJsonVo getUserGroupList(HttpServletRequest request, UserGroupQuery userGroupVo) throws AuthorizeException {
        MallUserEntity user = getUser();
        // UserGroupQuery is bound from request parameters, and the list is passed to the service
        // with no user or app id added.
        return BaseJsonVo.success(userGroupInterface.getUserGroupList(userGroupVo));
    }

    @RequestMapping(value = "saveUserGroup")
    public BaseJsonVo saveUserGroup(HttpServletRequest request, @RequestBody UserGroup userGroup, BindingResult bindingResult) throws AuthorizeException, IOException {
        log.info("用户规则={}", userGroup.toString());
        // The name check runs before getUser(), so a nameless group is rejected without resolving
        // the session user.
        if (StringUtils.isEmpty(userGroup.getGroupName())) {
            return BaseJsonVo.error("请填写群组名称");
        }
        MallUserEntity user = getUser();
        // The owner and app id come from the session and request, not from the JSON body. The
        // object is logged before and after this stamping.
        userGroup.setUserId(user.getUserId());
        userGroup.setUserName(user.getUserName());
        userGroup.setAppId(getAppId(request));
        log.info("用户规则={}", userGroup.toString());
        return userGroupInterface.saveUserGroup(userGroup);
    }

    @RequestMapping(value = "getUserCount")
    public BaseJsonVo getUserCount(HttpServletRequest request, @RequestBody UserGroup userGroup, BindingResult bindingResult) throws AuthorizeException, IOException {

        log.info("用户规则={}", JsonUtils.toJson(userGroup, false));

        if (StringUtils.isEmpty(userGroup.getGroupName())) {
            return BaseJsonVo.error("请填写群组名称");
        }
        MallUserEntity user = getUser();
        userGroup.setUserId(user.getUserId());
        userGroup.setUserName(user.getUserName());
        userGroup.setAppId(getAppId(request));
        log.info("用户规则={}", userGroup.toString());
        // Only an SCRM request with no scene type falls back to the MARTKEt type. Requests from
        // other apps reach getUserCount with a null scene type.
        if (userGroup.getSceneType() == null && userGroup.getAppId() == AppEnum.SCRM.getValue()) {
            userGroup.setSceneType(SceneTypeEnum.MARTKEt.getValue());
        }
        return userGroupInterface.getUserCount(userGroup);
    }

    @RequestMapping(value = "getUserCountByDay")
    public BaseJsonVo getUserCountByDay(Integer groupId, Integer day) throws AuthorizeException, IOException {
        log.info("查询群组{},第:{}天 预估去重人数", groupId, day);
        // Unlike the body-based overload above, this counts an already stored group by id for the
        // given day, and neither value is checked for null.
        return userGroupInterface.getUserCount(groupId, day);
    }


    @RequestMapping(value = "getSceneType")
    public BaseJsonVo getSceneType() throws AuthorizeException, IOException {
        // getUser() adds only the authorization gate here; the returned list comes from
        // SceneTypeEnum alone.
        MallUserEntity user = getUser();
        return BaseJsonVo.success(SceneTypeEnum.getList());
    }

    @RequestMapping(value = "getDateList")
    public BaseJsonVo getDateList() {
        // Does not call getUser(), so this enum list is returned without the session check the
        // other handlers make.
        return BaseJsonVo.success(PredictDayEnum.getList());
    }

    @RequestMapping(value = "getUserCountTest")
    public BaseJsonVo getUserCountTest(HttpServletRequest request, Integer groupId) throws AuthorizeException, IOException {
        // Returns whatever getUserGroupSql builds for the group id, unchanged.
        return userGroupInterface.getUserGroupSql(groupId);
    }

    @RequestMapping(value = "copyUserGroup")
    public BaseJsonVo copyUserGroup(HttpServletRequest request, Integer groupId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The copy is attributed to the calling user's id and name, not to the owner of the source
        // group.
        return userGroupInterface.copyUserGroup(user.getUserId(), user.getUserName(), groupId);
    }

    @RequestMapping(value = "saveSceneEntity")
    public BaseJsonVo saveSceneEntity(HttpServletRequest request, @RequestBody SceneEntity sceneEntity) throws AuthorizeException, IOException {
        log.info("用户规则={}", JsonUtils.toJson(sceneEntity, false));
        MallUserEntity user = getUser();
        sceneEntity.setAppId(getAppId(request));
        // Only an update is attempted, so success depends on the service reporting at least one
        // affected row. An entity whose id matches no row gets "保存失败".
        return sceneInterface.updateByPrimaryKeySelective(sceneEntity) > 0 ? BaseJsonVo.success("保存成功") : BaseJsonVo.error("保存失败");
    }

    @RequestMapping(value = "getSceneEntity")
    public BaseJsonVo getSceneEntity(Integer id) throws AuthorizeException, IOException {
        MallUserEntity user = getUser();
        return BaseJsonVo.success(sceneInterface.selectByPrimaryKey(id));
    }

    @RequestMapping(value = "testSaveUserGroup")
    public BaseJsonVo testSaveUserGroup() throws AuthorizeException, IOException {
        String userGroupStr = "%7B%22groupName%22%3A%22%E7%94%A8%E6%88%B7%E6%B5%8B%E8%AF%952222%22%2C%22groupId%22%3A1%2C%22userId%22%3Anull%2C%22userName%22%3Anull%2C%22createTime%22%3A%222022-07-18%2013%3A32%3A57%22%2C%22updateTime%22%3Anull%2C%22remark%22%3Anull%2C%22userGroupRule%22%3A%7B%22ruleType%22%3A%22event_rule%22%2C%22relation%22%3A%22and%22%2C%22ruleList%22%3A%5B%7B%22type%22%3A%22property_rule%22%2C%22eventId%22%3A1%2C%22eventName%22%3A%22%E7%94%A8%E6%88%B7%E8%AE%A2%E5%8D%95%22%2C%22icon%22%3Anull%2C%22measure%22%3A%7B%22field%22%3A%22TOTAL_AMOUNT%22%2C%22eventPropertyId%22%3A3%2C%22type%22%3A%22property_rule%22%2C%22eventName%22%3A%22%E7%94%A8%E6%88%B7%E8%AE%A2%E5%8D%95%22%2C%22aggregator%22%3A%22%E6%B1%82%E5%92%8C%22%2C%22funId%22%3A1%2C%22operateId%22%3A1%2C%22params%22%3A%2250%22%7D%2C%22relation%22%3A%22and%22%2C%22filtersRuleList%22%3A%5B%7B%22type%22%3A%22property_rule%22%2C%22relation%22%3A%22and%22%2C%22field%22%3A%22ORDER_SOURCE%22%2C%22eventPropertyId%22%3A1%2C%22operateId%22%3A10%2C%22timeTypeId%22%3Anull%2C%22params%22%3A%22%E5%A5%B6%E5%8D%A1%2C%E6%BB%A1%E5%87%8F%22%7D%5D%7D%5D%7D%2C%22userEvent%22%3A%7B%22eventId%22%3A2%2C%22relation%22%3A%22and%22%2C%22eventName%22%3A%22%E7%94%A8%E6%88%B7%22%2C%22filtersRuleList%22%3A%5B%7B%22type%22%3A%22property_rule%22%2C%22relation%22%3A%22and%22%2C%22field%22%3A%22MOBILE%22%2C%22eventPropertyId%22%3A5%2C%22operateId%22%3A10%2C%22timeTypeId%22%3Anull%2C%22params%22%3A%2213800000000%22%7D%5D%7D%2C%22status%22%3A1%2C%22statusName%22%3Anull%7D";
        // This second assignment replaces the first literal before decoding, so only this payload
        // is parsed.
        userGroupStr = "%7B%22groupName%22%3A%22%E7%94%A8%E6%88%B7%E6%B5%8B%E8%AF%95%22%2C%22groupId%22%3A%221%22%2C%22userGroupRule%22%3A%7B%22relation%22%3A%22and%22%2C%22ruleType%22%3A%22event_rule%22%2C%22ruleList%22%3A%5B%5D%7D%2C%22userEvent%22%3A%7B%22eventId%22%3A%222%22%2C%22filtersRuleList%22%3A%5B%7B%22relation%22%3A%22and%22%2C%22type%22%3A%22property_rule%22%2C%22eventPropertyId%22%3A5%2C%22operateId%22%3A10%2C%22timeTypeId%22%3A%22%22%2C%22params%22%3A%2213800000000%22%7D%5D%2C%22relation%22%3A%22and%22%7D%7D";

        try {
            // Decodes the percent-encoded JSON as UTF-8. If the exception were thrown, the
            // still-encoded string would go on to the JSON parser.
            userGroupStr = URLDecoder.decode(userGroupStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        log.info("用户规则={}", userGroupStr);
        UserGroup userGroup = null;
        log.info("josn={}", userGroup);
        // fastjson maps the decoded JSON fields onto UserGroup by property name.
        userGroup = JSON.parseObject(userGroupStr, UserGroup.class);

        // Fixed owner values stand in for the session user, and no app id is set, unlike
        // saveUserGroup.
        userGroup.setUserId("123");
        userGroup.setUserName("123");

        return userGroupInterface.saveUserGroup(userGroup);
    }

    @RequestMapping(value = "testGetSql")
    public BaseJsonVo testGetSql(Integer groupId) {
        // Returns generateSql's result for the group id, unchanged.
        return userGroupInterface.generateSql(groupId);
    }

    @RequestMapping("getScenePageList")
    public BaseJsonVo getScenePageList(HttpServletRequest request, Integer currentPage, Integer pageSize, SceneEntityVo sceneEntity, Boolean onlySelf) throws AuthorizeException {
        MallUserEntity user = getUser();
        // onlySelf=true limits the page to scenes created by the caller; null or false leaves the
        // creator filter as the client sent it.
        if (onlySelf != null && onlySelf)
            sceneEntity.setCreateUserId(user.getUserId());
        // Each normalisation turns an "any" value into null, so the service applies no filter for
        // it. For example, status=-1 or a blank name clears that filter.
        if (com.alibaba.excel.util.StringUtils.isEmpty(sceneEntity.getSceneName())) sceneEntity.setSceneName(null);
        if (sceneEntity.getStatus() == null || sceneEntity.getStatus() == -1) sceneEntity.setStatus(null);
        if (Integer.valueOf(0).equals(sceneEntity.getGroupId()))//所有场景的情况
            sceneEntity.setGroupId(null);
        if (sceneEntity == null) sceneEntity = new SceneEntityVo();
        // The app id is always set from the request, whatever the client sent, so paging stays
        // within the current app.
        sceneEntity.setAppId(getAppId(request));
        return sceneInterface.getScenePageList(currentPage, pageSize, sceneEntity);
    }

    @RequestMapping("changeStatus")
    public BaseJsonVo changeStatus(Integer sceneId, Integer status) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Passes the id and the new status straight to the service without checking them.
        return sceneInterface.changeStatus(sceneId, status);
    }

    @RequestMapping("deleteScene")
    public BaseJsonVo deleteScene(Integer sceneId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Deletion is left to the service, and its response is returned unchanged.
        return sceneInterface.deleteScene(sceneId);
    }

    /**
     * 获取场景列表
     *
     * @return
     */
    @RequestMapping("getSceneOption")
    public BaseJsonVo getSceneOption(HttpServletRequest request) {
        // Only status 1 scenes of the current app are listed.
        SceneEntity sceneEntity = new SceneEntity();
        sceneEntity.setStatus(1);
        sceneEntity.setAppId(getAppId(request));
        List<SceneEntity> lst = sceneInterface.getList(sceneEntity);
        List<Map> results = new ArrayList<>();
        for (SceneEntity m : lst) {
            // Each scene becomes a {value: id, label: sceneName} pair. No scenes gives an empty
            // array, not an error.
            Map map = new HashMap<>();
            map.put("value", m.getId());
            map.put("label", m.getSceneName());
            results.add(map);
        }
        return BaseJsonVo.success(results);
    }

    @RequestMapping("execInsertScene")
    public BaseJsonVo execInsertScene(Integer scene) {
        // Runs buildSceneCustomers for the scene id and returns the service's response unchanged.
        return sceneInterface.buildSceneCustomers(scene);
    }

    @RequestMapping("execCountScene")
    public BaseJsonVo execCountScene(Integer scene) {
        // Only the count is wrapped here; the service gives a plain value rather than a
        // BaseJsonVo.
        return BaseJsonVo.success(sceneInterface.execCountScene(scene));
    }

    @RequestMapping("saveSceneName")
    public BaseJsonVo saveSceneName(SceneEntity scene) {
        // The entity is bound from request parameters and saved without stamping the user or app
        // id.
        return sceneInterface.saveSceneName(scene);
    }
}
