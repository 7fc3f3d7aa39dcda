package cc.mirifen.qiyeweixin.iservice.group;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface GroupInterface {

    BaseJsonVo<Integer> syncGroupList();

    BaseJsonVo<Integer> syncGroupInfoBatch();
}
