package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorQiyeweixinExternalContactEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributorQiyeweixinExternalContactInterface {

    /** 用户给客户起的自定义名字 */
    BaseJsonVo<DistributorQiyeweixinExternalContactEntity> saveDefineName(String userId, String customerId, String defineName);

    /** 有外部联系人的企业微信账号 */
    List<String> getQiWeixinUseridList();

    /** 客户是否删除了用户 */
    BaseJsonVo<DistributorQiyeweixinExternalContactEntity> saveSuccStatus(String userId, String customerId, Integer isDelMe);
}
