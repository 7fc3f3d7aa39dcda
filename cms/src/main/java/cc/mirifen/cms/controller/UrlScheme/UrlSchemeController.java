/*
 * Exposes endpoints to create, list, delete and look up mini-program URL schemes, handing each one
 * to miniSchemeInterface. The list response also carries the session user's platforms. The
 * system-path lookups prepare their inputs before calling the service: they apply defaults, decode
 * the JSON params and strip the .html suffix.
 */
package cc.mirifen.cms.controller.UrlScheme;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.minischeme.MiniSchemeEntity;
import cc.mirifen.mall.entity.minischeme.MiniSchemeQueryVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.minischeme.MiniSchemeInterface;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;

import com.github.pagehelper.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/urlScheme")
public class UrlSchemeController extends BaseController {
    @Autowired
    private MiniSchemeInterface miniSchemeInterface;

    @Autowired
    private PlatFormInterface platFormService;


    @RequestMapping("/saveUrlScheme")
    public BaseJsonVo saveMiniSchemeEntity(MiniSchemeEntity miniSchemeEntity) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return miniSchemeInterface.saveMiniScheme(miniSchemeEntity);
    }

    @RequestMapping("/getUrlSchemeList")
    public BaseJsonVo getUrlSchemeList(MiniSchemeQueryVo miniSchemeQueryVo) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        Map<String, Object> map = new HashMap<>();
        // The response map has two keys: platFormList for the session user's platform group and
        // schemeList for the query result.
        map.put("platFormList",platFormService.getPlatFormList( getUser().getPlatformGroupId()));
        // When path, short link, open link and name are all empty, the query is narrowed to
        // schemeType 0. Supplying any one of them leaves schemeType as the request bound it.
        if (StringUtil.isEmpty(miniSchemeQueryVo.getMiniPath()) && StringUtil.isEmpty(miniSchemeQueryVo.getShortLink()) &&
                StringUtil.isEmpty(miniSchemeQueryVo.getOpenLink()) && StringUtil.isEmpty(miniSchemeQueryVo.getSchemeName())){
            miniSchemeQueryVo.setSchemeType(0);
        }
        map.put("schemeList",miniSchemeInterface.getMiniSchemeList(miniSchemeQueryVo));
        return BaseJsonVo.success(map);
    }

    /**
     * 删除url scheme
     * @param urlSchemeId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/delete")
    public BaseJsonVo delete(int urlSchemeId) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return miniSchemeInterface.deleteMiniScheme(urlSchemeId);
    }

    /**
     * 获取系统路径
     * @param linkType
     * @param activeType
     * @param params
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getMiniSchemeSystem")
    public BaseJsonVo getMiniSchemeSystem(Integer linkType,Integer activeType,@RequestParam Map<String, Object> params) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // Absent values default to linkType 1 and activeType -1.
        if (linkType==null){
            linkType= 1;
        }
        if (activeType==null){
            activeType=-1;
        }
        // The "params" request parameter carries a JSON object as text. On success the whole
        // request map is replaced by that parsed object; on an IOException the stack trace is
        // printed and the raw request map is passed on instead.
        try {
            params=JsonUtils.fromJson(String.valueOf(params.get("params")),Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only for activeType 2 is a fixed orderMainNo put into the params, and an empty map is
        // created first if the params are null.
        if (activeType.equals(2)){
            if (params==null){
                params=new HashedMap();
            }
            params.put("orderMainNo","201603041583609");
        }
        return miniSchemeInterface.getMiniSchemeSystem(linkType,activeType,params);
    }

    @RequestMapping("/getMiniSchemeSystemByPara")
    public BaseJsonVo getMiniSchemeSystemByPara(String miniPath) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // Every ".html" occurrence is removed before the lookup, so "pages/index.html" is queried
        // as "pages/index".
        return miniSchemeInterface.getMiniSchemeSystemByPara(miniPath.replace(".html",""));
    }
}
