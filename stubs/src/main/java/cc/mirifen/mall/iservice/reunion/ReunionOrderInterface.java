package cc.mirifen.mall.iservice.reunion;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.OrderCoveryImportVo;
import cc.mirifen.mall.entity.reunion.ReunionOrderEntity;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface ReunionOrderInterface {
    PageInfo<ReunionOrderEntity> getVerificationReunionOrderList(Integer pageNum, Integer pageSize, Integer orderId, Integer orderStatus, String mobile, String wayNo, String userName, Date createDate, String bindCode);

    BaseJsonVo cancelReunionOrder(Integer orderId);

    BaseJsonVo<List<OrderCoveryImportVo>> importOrderRecovery();

    BaseJsonVo VerificationReunionOrder(Integer orderId, String verifyUser);

    BaseJsonVo modifyReunionOrderArriveTime(Integer orderId, String arriveTime);
}
