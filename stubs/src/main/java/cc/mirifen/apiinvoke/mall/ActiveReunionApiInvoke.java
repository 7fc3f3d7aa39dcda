package cc.mirifen.apiinvoke.mall;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.OrderCoveryImportVo;

import java.util.List;

/**
 * Stand-in for the apiinvoke service's reunion calls (outside code), served by the back-end stand-in.
 */
public interface ActiveReunionApiInvoke {
    BaseJsonVo importOrderRecovery(List<OrderCoveryImportVo> list);
}
