package cc.mirifen.qiyeweixin.iservice.tag;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.qiyeweixin.entity.tag.ContactTagEntity;
import cc.mirifen.qiyeweixin.entity.tag.ContactTagGroupEntity;
import cc.mirifen.qiyeweixin.entity.tag.CustomerTagEntity;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CorpTagInterface {

    List<ContactTagGroupEntity> getTagGroupVoList();

    /** 企业微信账号 userId 的客户带的标签；item 为客户 */
    BaseJsonVo<List<CustomerTagEntity>> getCustomerQiWeiTagVoList(String customerId, String userId);

    BaseJsonVo<Integer> deleteTag(String tagId);

    /** 从企业微信拉取标签 */
    BaseJsonVo<List<ContactTagEntity>> pullTag();

    /** 单聊的 launch code（参数为 weixin.popular.bean.qy.LaunchCode，在 weixin-api 中，stubs 不依赖它） */
    BaseJsonVo<Map<String, Object>> getLaunchCode(Object launchCode);

    void markTagNew(String customerId, Integer pageNum);

    void getUserTag(String customerId, Integer pageNum);

    void removeTag(String tagId, String customerId, Integer pageNum);

    BaseJsonVo<Integer> setBiTags(String customerId);
}
