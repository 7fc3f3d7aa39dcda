/*
 * Declares two endpoints under /oa that send a message to the user given by qiWeiUserId.
 */
package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public interface OAMessageApi {

    /**
     * Sends an OA message; title, content and url are all required request parameters.
     */
    @RequestMapping("/oa/sendOAMessage")
    @ResponseBody
    public BaseJsonVo sendOAMessage(@RequestParam("qiWeiUserId") String qiWeiUserId, @RequestParam("title") String title, @RequestParam("content") String content, @RequestParam("url") String url);

    /**
     * Sends a plain text message, which needs only the recipient and content.
     */
    @RequestMapping("/oa/sendTextMessage")
    @ResponseBody
    public BaseJsonVo sendTextMessage(@RequestParam("qiWeiUserId") String qiWeiUserId, @RequestParam("content") String content);

}
