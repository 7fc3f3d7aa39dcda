/*
 * Manages short links under shortlink by listing, creating, deleting and resolving keys and by
 * reading access counts, all through ShortLinkInterface. Most handlers call getUser first, so its
 * AuthorizeException can stop the request before the service is reached. Results are wrapped in
 * BaseJsonVo, with two exceptions: getLink answers with a redirect, and getLongLink returns the
 * resolved string itself as the response body.
 */
package cc.mirifen.cms.controller.shortlink;

import cc.mirifen.active.entity.active.MallUrlQueryVo;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.shortlink.ShortLinkInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("shortlink")
public class ShortLinkController extends BaseController {

    @Autowired
    private ShortLinkInterface shortLinkService;

    @RequestMapping("/getShortLinkList")
    public BaseJsonVo getShortLinkList(MallUrlQueryVo mallUrlQueryVo) throws AuthorizeException, IOException {
        getUser();
        return BaseJsonVo.success(shortLinkService.getShortLinkList(mallUrlQueryVo));
    }

    @RequestMapping("/getLink")
    public void getLink(HttpServletRequest request, HttpServletResponse response,String link) throws AuthorizeException, IOException {
        getUser();
        // When the key resolves to a null or empty URL, the browser goes to the fixed fallback
        // address rather than to an empty location.
        String mallUrl = shortLinkService.getMallUrl(link);
        response.sendRedirect(StringUtils.isNotEmpty(mallUrl)?mallUrl:"https://wx.mall.example");
    }

    @RequestMapping("/getShortLink")
    public BaseJsonVo getShortLink(String link,String urlKey,String urlName) throws AuthorizeException, IOException {
        getUser();
        String result = shortLinkService.getShorterUrl(link,urlKey,urlName);
        // A null or empty result from the service is treated as a key clash and answered with an
        // error asking for a different url. Otherwise the new short link is the payload.
        return StringUtils.isNotEmpty(result)? BaseJsonVo.success(result) : BaseJsonVo.error("url重复，请换一个再试");
    }

    @RequestMapping("/delete")
    public BaseJsonVo delete(String key) throws AuthorizeException, IOException {
        getUser();
        return BaseJsonVo.success(shortLinkService.delete(key) );
    }

    @RequestMapping("/getLongLink")
    public String getLongLink(String shortKey) throws AuthorizeException, IOException {
        getUser();
        return shortLinkService.getMallUrl(shortKey) ;
    }
    @RequestMapping("/getShortLinkAccessCount")
    public BaseJsonVo getShortLinkAccessCount(String urlKey) throws AuthorizeException, IOException {
        return BaseJsonVo.success(shortLinkService.getShortLinkAccessCount(urlKey) );
    }

    @RequestMapping("/getShortLinkAccessCountFirst")
    public BaseJsonVo getShortLinkAccessCountFirst(String urlKey) throws AuthorizeException, IOException {
        // Only the entry fetched with get(0) from the full access count result is returned.
        return BaseJsonVo.success(shortLinkService.getShortLinkAccessCount(urlKey).get(0));
    }

    @RequestMapping("/getShortLinkAccessLastCount")
    public BaseJsonVo getShortLinkAccessLastCount(String urlKey) throws IOException  {
        // The count is sent as the payload exactly as the service returns it, so it may be null.
        Integer count = shortLinkService.getShortLinkAccessLastCount(urlKey);
        Map<String,Object> map = new HashMap<>();
        map.put("count",count);
        return BaseJsonVo.success(count);
    }

}
