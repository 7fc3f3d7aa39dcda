package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.service.message.MarketMessageRecord;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerEntity;
import cc.mirifen.mall.entity.weixin.WeiXinGroupEntity;
import cc.mirifen.mall.entity.weixin.WeiXinGroupUserEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Date;

/**
 * Part of the back-end stand-in: uploading the users of a stored group keeps one group user per
 * follower the store holds (a customer with an openId), once each; who is picked for a group is
 * the back end's own work with WeChat and is not rebuilt. A send to a group is kept and answers how
 * many users the group has.
 */
public class WeiXinGroupInterfaceStandIn {

    private final BackendStore store;

    public WeiXinGroupInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 把存下的关注者放进分组 */
    public void uploadGroupUsers(int platformId, String groupId) {
        if (Where.one(store, WeiXinGroupEntity.class, "groupId", groupId) == null) {
            return;
        }
        for (CustomerEntity customer : store.find(CustomerEntity.class, Where.of())) {
            String openId = customer.getOpenId();
            if (openId != null && !openId.isEmpty()
                    && store.find(WeiXinGroupUserEntity.class, Where.of("groupId", groupId, "openId", openId)).isEmpty()) {
                WeiXinGroupUserEntity user = new WeiXinGroupUserEntity();
                user.setGroupId(groupId);
                user.setOpenId(openId);
                user.setPlatformId(platformId);
                store.save(user);
            }
        }
    }

    /** 给分组的用户群发：记下这次发送，答分组里有几个用户 */
    public BaseJsonVo<Integer> sendMessage(Integer platformGroupId, Integer platformId, String groupId) {
        if (Where.one(store, WeiXinGroupEntity.class, "groupId", groupId) == null) {
            return BaseJsonVo.error("分组不存在");
        }
        MarketMessageRecord record = new MarketMessageRecord();
        record.setActionId("weixinGroup");
        record.setTarget(groupId);
        record.setType("group");
        record.setSendTime(new Date());
        store.save(record);
        return BaseJsonVo.success(store.find(WeiXinGroupUserEntity.class, Where.of("groupId", groupId)).size());
    }
}
