package cc.mirifen.scrm.iservice.scene;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.scene.SceneEntity;
import cc.mirifen.scrm.entity.scene.SceneEntityVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SceneInterface {

    int updateByPrimaryKeySelective(SceneEntity sceneEntity);

    SceneEntity selectByPrimaryKey(Integer id);

    BaseJsonVo<PageInfo<SceneEntityVo>> getScenePageList(Integer currentPage, Integer pageSize, SceneEntityVo sceneEntity);

    BaseJsonVo changeStatus(Integer id, Integer status);

    BaseJsonVo deleteScene(Integer id);

    List<SceneEntity> getList(SceneEntity sceneEntity);

    BaseJsonVo<SceneEntity> buildSceneCustomers(Integer id);

    int execCountScene(Integer id);

    BaseJsonVo saveSceneName(SceneEntity sceneEntity);
}
