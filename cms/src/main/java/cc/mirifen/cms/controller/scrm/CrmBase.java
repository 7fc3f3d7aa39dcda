/*
 * Holds code shared by the scrm controllers: it maps the request's Origin header to an app id from
 * AppEnum.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.scrm.entity.AppEnum;

import javax.servlet.http.HttpServletRequest;

public class CrmBase extends BaseController {
    protected Integer getAppId(HttpServletRequest request) {
        // A missing or empty Origin falls back to the SCRM app.
        String origin = request.getHeader("Origin");
        if (StringUtils.isEmpty(origin))
            return AppEnum.SCRM.getValue();
        origin = origin.toLowerCase();
        // Checks run in this order, so an origin containing both "cms" and "sale" still maps to
        // SCRM.
        if (origin.indexOf("csms") >= 0 || origin.indexOf("cms") >= 0)
            return AppEnum.SCRM.getValue();
        if (origin.indexOf("sale") >= 0)
            return AppEnum.SALES.getValue();
        log.error("请求Origin:{} 未匹配到系统", origin);
        // Any other origin returns null, and callers pass that null along as the app id.
        return null;
    }
}
