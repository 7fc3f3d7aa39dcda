package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinGroupEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WeiXinGroupInterface {

    /** 执行未完成的分组上传 */
    void execUnComplateGroup();

    PageInfo<WeiXinGroupEntity> getGroupList(Integer currentPage, Integer pageSize, WeiXinGroupEntity groupEntity);

    BaseJsonVo<List<WeiXinGroupEntity>> getGroups(Integer platformGroupId, Integer platformId);

    WeiXinGroupEntity getGroup(String groupId);

    boolean saveGroup(WeiXinGroupEntity groupEntity);

    void uploadGroupUsers(int platformId, String groupId);

    BaseJsonVo<WeiXinGroupEntity> getSendMessageStatus(int platformId, String groupId);

    BaseJsonVo<Integer> sendMessage(Integer platformGroupId, Integer platformId, String groupId);

    BaseJsonVo<Integer> prevMessage(Integer platformId, String wxuserName, String groupId);

    BaseJsonVo<Integer> delMessage(Integer platformGroupId, Integer platformId, String groupId, String actIndex);

    BaseJsonVo<Integer> sendCustomizedMessage(Integer platformId, String groupId, String openId);
}
