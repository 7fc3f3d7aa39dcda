package cc.mirifen.mall.iservice.vip;

import cc.mirifen.mall.entity.vip.MallVipEntity;
import cc.mirifen.mall.entity.vip.MallVipRightsEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallVipInterface {

    List<MallVipRightsEntity> rightsList(Integer platformGroupId);

    List<MallVipEntity> getVipListByStatus(Integer platformGroupId);
}
