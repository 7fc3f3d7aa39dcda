package cc.mirifen.qiyeweixin.iservice.chatdata;

import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ChatDataInterface {

    /** 从 seq 起拉取至多 limit 条会话存档 */
    BaseJsonVo<Integer> syncChatData(Integer seq, Integer limit);

    BaseJsonVo<Integer> batchSyncChatData();

    BaseJsonVo<Integer> syncChatDataMedia();

    BaseJsonVo<Integer> syncUploadChatDataMedia();
}
