package cc.mirifen.scrm.iservice.group;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.group.SceneRouteGroupEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SceneRouteGroupInterface {

    PageInfo<SceneRouteGroupEntity> getGroupPageList(Integer currentPage, Integer pageSize, SceneRouteGroupEntity routeGroupEntity);

    SceneRouteGroupEntity selectByPrimaryKey(Integer id);

    BaseJsonVo saveGroup(SceneRouteGroupEntity routeGroupEntity);

    int deleteByPrimaryKey(Integer id);

    BaseJsonVo saveGroupSort(List<SceneRouteGroupEntity> groups);

    int exists(Integer id);
}
