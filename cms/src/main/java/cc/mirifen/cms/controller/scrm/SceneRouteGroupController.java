/*
 * Manages directories (groups) and their links to scenes and routes, under "sceneRouteGroup". A
 * SceneRouteGroupRefEntity links a group to a target, and its sceneRoute field tells the kind of
 * target: 1 for a scene, 2 for a route. Saving links works as replace-then-insert: the target's
 * current links are removed through removeGroup, then one row is saved per id in a comma-separated
 * list. A group can be deleted only while no link rows point at it. Group rules are read and
 * written through SceneRouteGroupRuleInterface.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.scrm.entity.group.SceneRouteGroupEntity;
import cc.mirifen.scrm.entity.group.SceneRouteGroupRefEntity;
import cc.mirifen.scrm.entity.group.SceneRouteGroupRuleEntity;
import cc.mirifen.scrm.iservice.group.SceneRouteGroupInterface;
import cc.mirifen.scrm.iservice.group.SceneRouteGroupRefInterface;
import cc.mirifen.scrm.iservice.group.SceneRouteGroupRuleInterface;

import com.alibaba.excel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("sceneRouteGroup")
public class SceneRouteGroupController extends CrmBase {

    /**
     * A logger named after the runtime class, used for this controller's output.
     */
    protected Logger log = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private SceneRouteGroupInterface sceneRouteGroupInterface;

    @Autowired
    private SceneRouteGroupRefInterface sceneRouteGroupRefInterface;

    @Autowired
    private SceneRouteGroupRuleInterface groupRuleInterface;


    /*
        目录列表
     */
    @RequestMapping("getGroupList")
    public BaseJsonVo getGroupList(HttpServletRequest request, Integer currentPage, Integer pageSize, SceneRouteGroupEntity routeGroupEntity) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The list is always limited to groups the caller created within the current app; client
        // values for these two fields are replaced.
        routeGroupEntity.setCreateUserId(user.getUserId());
        routeGroupEntity.setAppId(getAppId(request));
        return BaseJsonVo.success(sceneRouteGroupInterface.getGroupPageList(currentPage, pageSize, routeGroupEntity));
    }

    /*
        目录信息
     */
    @RequestMapping("getGroupEntity")
    public BaseJsonVo getGroupEntity(Integer id) {
        // No getUser() call, so a group is returned by id without the session check.
        if (id == null) {
            return BaseJsonVo.error("ID为空");
        }
        return BaseJsonVo.success(sceneRouteGroupInterface.selectByPrimaryKey(id));
    }

    @RequestMapping("saveGroup")
    public BaseJsonVo saveGroup(HttpServletRequest request, SceneRouteGroupEntity routeGroupEntity) throws AuthorizeException {
        MallUserEntity user = getUser();
        if (routeGroupEntity == null) {
            return BaseJsonVo.error("保存内容为空");
        }
        // Owner and app are taken from the session and request, as in getGroupList, so a saved
        // group shows up in that caller's list.
        routeGroupEntity.setCreateUserId(user.getUserId());
        routeGroupEntity.setAppId(getAppId(request));
        return sceneRouteGroupInterface.saveGroup(routeGroupEntity);
    }

    @RequestMapping("delGroup")
    public BaseJsonVo delGroup(Integer id) throws AuthorizeException {
        MallUserEntity user = getUser();
        if (id == null) {
            return BaseJsonVo.error("ID为空");
        }
        SceneRouteGroupRefEntity routeGroupRefEntity = new SceneRouteGroupRefEntity();
        routeGroupRefEntity.setGroupId(id);

        // Any link row that points at this group, to a scene or a route, blocks deletion.
        if (sceneRouteGroupRefInterface.existsByEntity(routeGroupRefEntity) > 0) {
            return BaseJsonVo.error("已经存在组关系，不能删除");
        }
        sceneRouteGroupInterface.deleteByPrimaryKey(id);
        // Reports success without checking how many rows the delete removed.
        return BaseJsonVo.success("删除成功");
    }

    /*
        保存目录与场景的关系
     */
    @RequestMapping("saveSceneGroupRef")
    public BaseJsonVo saveSceneGroupRef(String groupId, Integer sceneId) throws AuthorizeException {
        MallUserEntity user = getUser();
        if (sceneId == null) {
            return BaseJsonVo.error("群组Id为空");
        }
        // Removal with a null group id runs before any insert, so an empty groupId ends with only
        // that removal done and still reports success.
        sceneRouteGroupRefInterface.removeGroup(null,sceneId,1,user.getUserId());

        if(StringUtils.isEmpty( groupId))return BaseJsonVo.success("保存成功");

        // For groupId "3,7" this saves two rows, with group ids 3 and 7, scene id sceneId and
        // sceneRoute 1. Integer.valueOf throws NumberFormatException on any entry with spaces or
        // non-digits, for example "3, 7". Entries before it have already been passed to
        // saveGroupRef.
        String[] groupIds = groupId.split(",");
        for (String g : groupIds) {
            SceneRouteGroupRefEntity routeGroupRefEntity = new SceneRouteGroupRefEntity();
            routeGroupRefEntity.setGroupId(Integer.valueOf(g));
            routeGroupRefEntity.setSceneRouteId(sceneId);
            routeGroupRefEntity.setSceneRoute(1);
            routeGroupRefEntity.setCreater(user.getUserId());
            sceneRouteGroupRefInterface.saveGroupRef(routeGroupRefEntity);
        }
        return BaseJsonVo.success("保存成功");
    }

    @RequestMapping("saveRoueGroupRef")
    public BaseJsonVo saveGroupRef(String groupId, Integer routeId) throws AuthorizeException {
        MallUserEntity user = getUser();
        if (routeId == null) {
            return BaseJsonVo.error("旅程Id为空");
        }
        // Same replace-then-insert as saveSceneGroupRef, but with sceneRoute 2, so only route
        // links are touched.
        sceneRouteGroupRefInterface.removeGroup(null,routeId,2,user.getUserId());

        if(StringUtils.isEmpty( groupId))return BaseJsonVo.success("保存成功");

        String[] groupIds = groupId.split(",");
        for (String g : groupIds) {
            SceneRouteGroupRefEntity routeGroupRefEntity = new SceneRouteGroupRefEntity();
            routeGroupRefEntity.setGroupId(Integer.valueOf(g));
            routeGroupRefEntity.setSceneRouteId(routeId);
            routeGroupRefEntity.setSceneRoute(2);
            routeGroupRefEntity.setCreater(user.getUserId());
            sceneRouteGroupRefInterface.saveGroupRef(routeGroupRefEntity);
        }
        return BaseJsonVo.success("保存成功");
    }

    @RequestMapping("removeGroupScene")
    public BaseJsonVo removeGroupScene(Integer groupId,Integer sceneId) throws AuthorizeException {
        MallUserEntity user = getUser();
        if(groupId == null){
            return BaseJsonVo.error("组Id为空");
        }
        if(sceneId == null){
            return BaseJsonVo.error("群组Id为空");
        }

        // Both ids are required here, so only the one link between this group and this scene is
        // targeted, with kind 1.
        return sceneRouteGroupRefInterface.removeGroup(groupId,sceneId,1,user.getUserId());
    }

    @RequestMapping("removeGroupRoute")
    public BaseJsonVo removeGroupRoute(Integer groupId,Integer routeId) throws AuthorizeException {
        MallUserEntity user = getUser();
        if(groupId == null){
            return BaseJsonVo.error("组Id为空");
        }
        if(routeId == null){
            return BaseJsonVo.error("群组Id为空");
        }
        // Same as removeGroupScene, but for a route link, kind 2.
        return sceneRouteGroupRefInterface.removeGroup(groupId,routeId,2,user.getUserId());
    }


    @RequestMapping("saveGroupSort")
    public BaseJsonVo saveGroupSort(Integer groupId, Integer sort) throws AuthorizeException {
        MallUserEntity user = getUser();
        if (groupId == null) {
            return BaseJsonVo.error("组Id为空");
        }

        // A one-element list carries just the id and the new seq for saveGroupSort. sort is not
        // checked and may be null.
        List<SceneRouteGroupEntity> lst = new ArrayList<>();
        SceneRouteGroupEntity  groupEntity;

        groupEntity = new SceneRouteGroupEntity();
        groupEntity.setId(groupId);
        groupEntity.setSeq(sort);
        lst.add(groupEntity);

        return sceneRouteGroupInterface.saveGroupSort(lst);
    }

    @RequestMapping("getGroupRuleList")
    public BaseJsonVo getGroupRuleList(Integer groupId) throws AuthorizeException {
        if(groupId == null)return BaseJsonVo.error("目录Id为空");

        // Checking that the directory exists first gives a separate "目录不存在" error instead of an
        // empty rule list.
        if(sceneRouteGroupInterface.exists(groupId) == 0){
            return BaseJsonVo.error("目录不存在");
        }

        return BaseJsonVo.success(groupRuleInterface.getGroupRuleList(groupId));
    }

    @RequestMapping("saveGroupRuleList")
    public BaseJsonVo saveGroupRuleList(@RequestBody List<SceneRouteGroupRuleEntity> lst) throws AuthorizeException {
        // Rejects a null or empty JSON array before any service call. The entries themselves are
        // not checked here.
        if(lst == null || lst.size() == 0)return BaseJsonVo.error("目录列表为空");

        return BaseJsonVo.success(groupRuleInterface.saveGroupRuleList(lst));
    }
}
