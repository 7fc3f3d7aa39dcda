/*
 * Declares one endpoint that looks up a platform's pay type.
 */
package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public interface MallPlatformPayTypeApi {
    /**
     * The parameters platform and payTypeSub are bound from platformId and payTypeSubId. Both are
     * primitive int, so each must be present and numeric.
     */
    @RequestMapping("/platForm/getPlatFormPayType")
    @ResponseBody
    BaseJsonVo getPlatFormPayType(@RequestParam("platformId")int platform,@RequestParam("payTypeSubId") int payTypeSub);

}
