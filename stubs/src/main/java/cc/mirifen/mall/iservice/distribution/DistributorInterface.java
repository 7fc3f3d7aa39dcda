package cc.mirifen.mall.iservice.distribution;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.DistributorEntity;
import cc.mirifen.mall.entity.distribution.DistributorQiyeweixinExternalContactEntity;
import cc.mirifen.mall.entity.distribution.DistributorVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface DistributorInterface {

    int existsByEntity(DistributorEntity distributorEntity);

    BaseJsonVo saveDistributor(DistributorVo distributorVo);

    DistributorEntity selectByPrimaryKey(Integer id);

    PageInfo<DistributorEntity> getDistributorPageList(int currentPage, int pageSize, DistributorEntity distributorEntity);

    List<DistributorEntity> getList(DistributorEntity distributorEntity);

    BaseJsonVo<List<String>> getQiyeWeixinFollowUsers(Integer appId);

    BaseJsonVo addOrUpdateExternalContact(Integer appId, String userId, String externalId);

    BaseJsonVo<List<DistributorQiyeweixinExternalContactEntity>> getQiyeWeixinFollowUserContactResult(String userId, String customerId);

    BaseJsonVo<String> sendInvitePageMsg(String bindcode);

    BaseJsonVo<String> syncContactBatchWithoutTag(Integer appId);

    BaseJsonVo<String> afterSyncContactBatchDoDeleteContact();
}
