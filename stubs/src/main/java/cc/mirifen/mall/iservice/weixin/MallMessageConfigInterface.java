package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MallMessageConfigEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallMessageConfigInterface {

    BaseJsonVo<MallMessageConfigEntity> save(MallMessageConfigEntity configEntity);

    MallMessageConfigEntity select(Integer messageConfigId);

    int delete(int messageConfigId);

    List<MallMessageConfigEntity> getMessageConfigList(MallMessageConfigEntity configEntity);

    /** 置动作可推送 */
    void setMessageCanPush(String action, int canPush, int pushType);

    /** 按条件圈出的推送人数 */
    Integer getPushCustomizedNoticeMQNum(String action, Integer platformId, String connector, Integer lastCreateTimeBegin, Integer lastCreateTimeEnd, Integer totalOrderNumBegin, Integer totalOrderNumEnd, Integer perOrderCostBegin, Integer perOrderCostEnd);

    void pushCustomizedNoticeMQ(String action, Integer platformId, String connector, Integer lastCreateTimeBegin, Integer lastCreateTimeEnd, Integer totalOrderNumBegin, Integer totalOrderNumEnd, Integer perOrderCostBegin, Integer perOrderCostEnd);

    /** 动作导入的客户数 */
    BaseJsonVo<Integer> pushCustomerNum(String customerType, String action);

    /** 删除动作导入的客户 */
    BaseJsonVo<Integer> deleteImportCustomer(String action);

    void putAllUsersIntoRedisSet();

    void pushNoticeMQFromRedisSet();
}
