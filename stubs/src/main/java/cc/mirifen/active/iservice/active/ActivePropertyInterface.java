package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.active.entity.active.ActivePropertyQueryVo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActivePropertyInterface {

    BaseJsonVo saveActiveProperty(ActivePropertyEntity activePropertyEntity);

    BaseJsonVo deleteActiveProperty(ActivePropertyEntity activePropertyEntity);

    BaseJsonVo saveReunionActiveProperty(String itemList, Integer platformGroupId) throws UnsupportedEncodingException;

    List<ActivePropertyEntity> getActivePropertyList(ActivePropertyQueryVo activePropertyQueryVo);

    BaseJsonVo<ActivePropertyEntity> getActiveProperty(ActivePropertyQueryVo activePropertyQueryVo);

    BaseJsonVo<List<ActivePropertyEntity>> getPicPropertyList(ActivePropertyQueryVo activePropertyQueryVo);
}
