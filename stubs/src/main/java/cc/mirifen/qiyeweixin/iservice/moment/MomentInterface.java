package cc.mirifen.qiyeweixin.iservice.moment;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MomentInterface {

    /** 同步 startTimeStr 起的朋友圈，为空时同步全部 */
    BaseJsonVo<Integer> syncMoment(String startTimeStr);

    BaseJsonVo<Integer> syncMomentPublish();

    BaseJsonVo<Integer> syncMomentComment();

    BaseJsonVo<Integer> getMomentComment(String momentId, String userId);
}
