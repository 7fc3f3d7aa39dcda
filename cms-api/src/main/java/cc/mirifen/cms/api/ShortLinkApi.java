package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 该接口提供 ShortLink 相关信息。
 */
public interface ShortLinkApi {
    /**
     * 获取 ShortLink 信息。
     * @param autocodeId
     * @param platformCode
     * @param loginType
     * @return
     */
    @RequestMapping("/shortlinkApi/getShortLink")
    BaseJsonVo getShortLink(String autocodeId, String platformCode, String loginType);
}
