/*
 * Manages WeiXin account base settings for the signed-in user: saving settings, loading one record
 * with the keywords enabled for its platform, and listing records together with the user's
 * platforms. Every handler calls getUser() before touching the services, so an AuthorizeException
 * from it ends the request first. Saving clears the token and expiry fields on the bound entity
 * before it reaches WeiXinBaseInterface.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinBaseEntity;
import cc.mirifen.mall.entity.weixin.WeiXinBaseVo;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinBaseInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinKeywordInterface;

import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(("/weiXinBaseManage"))
public class WeiXinBaseController extends BaseController {
    @Autowired
    private WeiXinBaseInterface weiXinBaseService;

    @Autowired
    private WeiXinKeywordInterface weiXinKeywordService;

    @Autowired
    private PlatFormInterface platFormService;

    @RequestMapping("/saveWeiXinBase")
    public BaseJsonVo saveWeiXinBase(WeiXinBaseEntity weiXinBaseEntity) throws AuthorizeException {

        getUser();
        // These seven token and expiry fields are set to null, so nothing bound from request
        // parameters for them is passed to saveWeiXinBase; only the remaining fields come from the
        // request.
        weiXinBaseEntity.setJsapiTicket(null);
        weiXinBaseEntity.setAccessToken(null);
        weiXinBaseEntity.setExpired(null);
        weiXinBaseEntity.setJsapiTicketExpired(null);
        weiXinBaseEntity.setOauth2AccessToken(null);
        weiXinBaseEntity.setOauth2Expired(null);
        weiXinBaseEntity.setOauth2RefressAccessToken(null);
        boolean saved = weiXinBaseService.saveWeiXinBase(weiXinBaseEntity);
        if (saved) {
            return BaseJsonVo.success("");
        } else {
            return BaseJsonVo.error("保存失败");
        }


    }


    @RequestMapping("/getWeiXinBase")
    public BaseJsonVo getWeiXinBase(Integer weixinBaseId) throws AuthorizeException {

        getUser();

        Map<String, Object> map = new HashMap<>();
        WeiXinBaseEntity baseEntity = weiXinBaseService.getWeiXinBase(weixinBaseId);
        map.put("weixinBase", baseEntity);
        // Keywords are looked up only when the record exists. For an unknown id the map holds
        // weixinBase as null and has no keywordList key.
        if (baseEntity != null) {
            map.put("keywordList", weiXinKeywordService.getEnableKeywordList(baseEntity.getPlatformId()));
        }

        return BaseJsonVo.success(map);
    }


    @RequestMapping("/getWeiXinBaseList")
    public Map<String, Object> getWeiXinBaseList() throws AuthorizeException {

        getUser();

        Map<String, Object> map = new HashMap<>();
        // Paging is fixed at PageRequest(1, 10); no page parameters are read from the request.
        List<WeiXinBaseVo> weiXinBaseList = weiXinBaseService.getWeiXinBaseList(new PageRequest(1, 10));

        // PageInfo wraps the list with paging fields for the client.
        map.put("weiXinBaseList", new PageInfo(weiXinBaseList));

        // getUser() is called a second time here to get the platform group id that limits the
        // platform list.
        map.put("platFormList", platFormService.getPlatFormList(getUser().getPlatformGroupId()));

        // Unlike the other handlers, this map is returned directly rather than wrapped in
        // BaseJsonVo.
        return map;
    }


}
