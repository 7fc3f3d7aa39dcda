package cc.mirifen.mall.iservice.vip;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.vip.MallVipConditionEntity;
import cc.mirifen.mall.entity.vip.MallVipEntity;
import cc.mirifen.mall.entity.vip.MallVipRewardsEntity;
import cc.mirifen.mall.entity.vip.MallVipRightsEntity;
import cc.mirifen.mall.entity.vip.MallVipTasksEntity;
import cc.mirifen.mall.entity.vip.MallVipTasksRewardsEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallVipInterface {

    List<MallVipRightsEntity> rightsList(Integer platformGroupId);

    List<MallVipEntity> getVipListByStatus(Integer platformGroupId);

    void updateVipLevel(String customerId, Integer vipLevel);

    void deleteUserVipInfoCache(String customerId);

    Map<String, Object> centerInfo(String customerId);

    Map<String, Object> getMallVipDay();

    void setVipDay(Map<String, Object> vipDay);

    BaseJsonVo<Integer> getVipCount(Integer platformGroupId);

    PageInfo<MallVipConditionEntity> conditionList(Integer platformGroupId, int currentPage, int pageSize);

    List<MallSelectDataVo> getOptionConditionList(Integer platformGroupId);

    List<MallSelectDataVo> getOptionVipQrcodesList(Integer platformGroupId);

    BaseJsonVo saveVipCondition(MallVipConditionEntity conditionEntity);

    PageInfo<MallVipRewardsEntity> rewardsList(Integer platformGroupId, int currentPage, int pageSize);

    BaseJsonVo saveVipRewards(MallVipRewardsEntity rewardsEntity);

    void deleteVipRewards(String id);

    PageInfo<MallVipRightsEntity> rightsList(Integer platformGroupId, int currentPage, int pageSize);

    BaseJsonVo saveVipRights(MallVipRightsEntity rightsEntity);

    void deleteVipRights(String rightsId);

    void rightsChangeStatus(String rightsId, String hasRight);

    void updateByIdLevel(MallVipRightsEntity rightsEntity);

    PageInfo<MallVipTasksEntity> tasksList(Integer platformGroupId, int currentPage, int pageSize);

    BaseJsonVo saveVipTasks(MallVipTasksEntity tasksEntity);

    void deleteVipTasks(String taskId);

    List<MallSelectDataVo> getOptionTaskList(Integer platformGroupId);

    PageInfo<MallVipTasksRewardsEntity> tasksRewardsList(Integer platformGroupId, int currentPage, int pageSize);

    BaseJsonVo saveVipTasksRewards(MallVipTasksRewardsEntity tasksRewardsEntity);

    void deleteVipTasksRewards(String id);

    void finishTask(String customerId, String taskId);
}
