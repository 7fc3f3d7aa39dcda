/*
 * Declares only signatures for activity calls: save, copy, page, look up or delete by activity
 * number, list options by platform group, status or type, and check-in settings.
 */
package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveEntity;
import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.active.entity.active.ActiveQueryVo;
import cc.mirifen.active.entity.active.ActiveVo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveInterface {

    BaseJsonVo saveActive(ActiveEntity active, List<ActivePropertyEntity> activePropertyList);

    PageInfo<ActiveVo> getActiveList(ActiveQueryVo activeQueryVo);

    ActiveVo getActiveEntityByActiveNo(String activeNo);

    ActiveEntity getActiveEntity(String activeNo);

    List<ActiveEntity> getActiveForOption(Integer platformGroupId);

    List<ActiveEntity> getActiveForOptionByStatus(Integer status, Integer platformGroupId);

    List<ActiveEntity> getActiveForOptionListByType(Integer activeType);

    boolean updateActive(ActiveEntity activeEntity);

    boolean deleteActive(String activeNo);

    BaseJsonVo saveActiveCheckInConfig(String activeNo, String remindText, Integer maxCount);

    BaseJsonVo<ActiveEntity> getActiveCheckInConfig(String activeNo);

    BaseJsonVo copyActive(String activeNo, int copyCount);

    BaseJsonVo sendCaisiCardAndSms();

    List<ActiveEntity> getEnableActiveForOption();

    List<ActiveEntity> getActiveList4ActiveType(int platformGroupId, int activeType);

    List<MallSelectDataVo> getOptionActiveList(Integer platformGroupId, Integer[] activeTypes);
}
