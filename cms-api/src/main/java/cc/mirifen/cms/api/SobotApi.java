package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.SobotMessage;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供 sobot 客户反馈相关的信息。
 */
public interface SobotApi {
    /**
     * 顾客反馈。
     * @param message
     * @return
     */
    @RequestMapping("/sobot/message")
    @ResponseBody
    public BaseJsonVo getMessage(@RequestBody SobotMessage message) ;
}
