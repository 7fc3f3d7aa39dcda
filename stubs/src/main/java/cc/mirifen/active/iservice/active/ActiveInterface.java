package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveEntity;
import cc.mirifen.mall.entity.common.MallSelectDataVo;

import java.util.List;

/**
 * Stand-in for the active service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface ActiveInterface {

    List<ActiveEntity> getActiveList4ActiveType(int platformGroupId, int activeType);

    List<MallSelectDataVo> getOptionActiveList(Integer platformGroupId, Integer[] activeTypes);
}
