package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用于通过企业微信推送oa消息、文本消息。
 */
public interface QiWeiMessageApi {
    /**
     * 通过 qiWeiUserId、title、content、url 发送 oa 消息。
     * @param qiWeiUserId
     * @param title
     * @param content
     * @param url
     * @return
     */
    @RequestMapping("/qiWei/sendOAMessage")
    @ResponseBody
    public BaseJsonVo sendOAMessage(@RequestParam("qiWeiUserId") String qiWeiUserId, @RequestParam("title") String title, @RequestParam("content") String content, @RequestParam("url") String url);

    /**
     * 通过 qiWeiUserId 和 content 发送“文本”消息。
     * @param qiWeiUserId
     * @param content
     * @return
     */
    @RequestMapping("/qiWei/sendTextMessage")
    @ResponseBody
    public BaseJsonVo sendTextMessage(@RequestParam("qiWeiUserId") String qiWeiUserId, @RequestParam("content") String content);


}
