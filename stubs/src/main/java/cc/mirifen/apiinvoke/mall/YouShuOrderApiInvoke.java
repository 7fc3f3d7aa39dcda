package cc.mirifen.apiinvoke.mall;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.Date;

/**
 * Stand-in for the apiinvoke service's YouShu order report call (outside code), served by the back-end stand-in.
 */
public interface YouShuOrderApiInvoke {
    BaseJsonVo addOrderSum(Date date);
}
