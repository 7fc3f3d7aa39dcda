/*
 * Declares four endpoints that push a message to the recipient named by dingdingId. Each endpoint
 * sends a different message type: OA, plain text, single-button card or multi-button card.
 */
package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public interface DingDingApi {
    /**
     * 推送消息--oa消息
     */
    @RequestMapping("/dingding/sendOAMessage")
    @ResponseBody
    public BaseJsonVo sendOAMessage(@RequestParam("dingdingId") String dingdingId, @RequestParam("title") String title, @RequestParam("content") String content, @RequestParam("url") String url);

    /**
     * 推送消息--text文本消息
     */
    @RequestMapping("/dingding/sendTextMessage")
    @ResponseBody
    public BaseJsonVo sendTextMessage(@RequestParam("dingdingId") String dingdingId, @RequestParam("content") String content);


    /**
     * 推送消息--单按钮卡片消息
     */
    @RequestMapping("/dingding/sendSingleActionCardMessage")
    @ResponseBody
    public BaseJsonVo sendSingleActionCardMessage(@RequestParam("dingdingId") String dingdingId, @RequestParam("title") String title, @RequestParam("content") String content, @RequestParam("url") String url);


    /**
     * 推送消息--多按钮卡片消息
     */
    @RequestMapping("/dingding/sendMultActionCardMessage")
    @ResponseBody
    public BaseJsonVo sendMultActionCardMessage(@RequestParam("dingdingId") String dingdingId,
                                                @RequestParam("title") String title,
                                                @RequestParam("content") String content,
                                                @RequestParam("buttons") String buttons);
}
