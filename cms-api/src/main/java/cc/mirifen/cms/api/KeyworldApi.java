/*
 * Declares a single endpoint that fetches keyword content by numeric id.
 */
package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信关键词.
 */
public interface KeyworldApi {

    /**
     * keyworldId is a required query parameter.
     */
    @RequestMapping("/keyworld/getKeyworldContent")
    @ResponseBody
    BaseJsonVo getKeyworldContent(@RequestParam("keyworldId") Integer keyworldId);
}
