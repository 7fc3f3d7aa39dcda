package cc.mirifen.mall.iservice.payservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PayStaffInterface {
    BaseJsonVo setStaffService(int platformGroupId, String mobile, String corpid, String store_id, Integer platformId, String userId);

    BaseJsonVo saveStaffInfo(String guide_id, int platformGroupId);
}
