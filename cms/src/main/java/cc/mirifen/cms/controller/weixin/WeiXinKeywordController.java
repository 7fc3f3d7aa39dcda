/*
 * Manages keywords for the signed-in user's platform group, together with the reply contents
 * attached to each keyword. The listing and option endpoints scope keywords by the platform group
 * from getUser(). The paged list also returns the group's valid platforms and the media options
 * for the filtered platform. Save keeps the platform group and status sent by the client unless
 * the group id is missing. The content endpoints pass straight through to
 * WeiXinKeywordContentInterface.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.active.vo.ActiveBaseVo;
import cc.mirifen.active.vo.ActiveVo;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinKeywordContentEntity;
import cc.mirifen.mall.entity.weixin.WeiXinKeywordEntity;
import cc.mirifen.mall.entity.weixin.WeiXinKeywordVo;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinKeywordContentInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinKeywordInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinMediaInterface;

import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(("/keyworldManage"))
public class WeiXinKeywordController extends BaseController {
    @Autowired
    private WeiXinKeywordInterface weiXinKeywordService;

    @Autowired
    private PlatFormInterface platFormService;

    @Autowired
    private WeiXinMediaInterface weiXinMediaService;

    @Autowired
    private WeiXinKeywordContentInterface weiXinKeywordContentInterface;

    @RequestMapping("/getEnableKeywords")
    public ActiveBaseVo<List<WeiXinKeywordEntity>> getEnableKeywords(ActiveVo activeVo) throws AuthorizeException {
        ActiveBaseVo<List<WeiXinKeywordEntity>> activeBaseVo = new ActiveBaseVo<>();
        activeBaseVo.setData(weiXinKeywordService.getEnableKeywordList(getUser().getPlatformGroupId()));

        // Status is 1 when at least one enabled keyword comes back and 0 for an empty list; for
        // example, three keywords give status 1.
        activeBaseVo.setStatus(activeBaseVo.getData().size() >= 1 ? 1 : 0);
        return activeBaseVo;

    }

    @RequestMapping("/getKeywordsList")
    public Map<String, Object> getKeywordsList(PageForm pageForm, WeiXinKeywordEntity keywordEntity) throws AuthorizeException {
        Map<String, Object> map = new HashMap<>();

        // The user's platform group id overwrites any bound value before filtering.
        int platformGroupId = getUser().getPlatformGroupId();
        keywordEntity.setPlatformGroupId(platformGroupId);
        // Empty keyword or title strings, as a blank form field binds them, are turned into null,
        // so the service receives null rather than "" for an unset filter. Non-empty values, even
        // whitespace, are kept.
        if (keywordEntity.getKeyword() != null && keywordEntity.getKeyword().isEmpty()) {
            keywordEntity.setKeyword(null);
        }
        if (keywordEntity.getTitle() != null && keywordEntity.getTitle().isEmpty()) {
            keywordEntity.setTitle(null);
        }

        // PageForm supplies the page number and size, and the resulting list is wrapped in
        // PageInfo below.
        List<WeiXinKeywordVo> keywordlist = weiXinKeywordService.getKeywordList4Media(pageForm.getCurrentPage(), pageForm.getPageSize(), keywordEntity);

        map.put("keywordList", new PageInfo(keywordlist));

        map.put("platFormList", platFormService.getValidPlatFormList(platformGroupId));

        // Media options are loaded for the platformId bound into the filter entity, not for the
        // whole platform group.
        map.put("mediaList", weiXinMediaService.getMediaListForOption(keywordEntity.getPlatformId()));

        return map;
    }

    @RequestMapping("/saveKeywords")
    public BaseJsonVo saveKeywords(WeiXinKeywordEntity weiXinKeywordEntity) throws AuthorizeException {
        // Only an entity whose platformGroupId is null or 0 gets the user's platform group and
        // status 1. For example, an entity with platformGroupId=7 is saved with the group and
        // status the request sent.
        if (weiXinKeywordEntity.getPlatformGroupId() == null || weiXinKeywordEntity.getPlatformGroupId() == 0) {
            weiXinKeywordEntity.setPlatformGroupId(getUser().getPlatformGroupId());
            weiXinKeywordEntity.setStatus((short) 1);
        }
        // The service's BaseJsonVo is returned as is.
        return weiXinKeywordService.saveKeyword(weiXinKeywordEntity);
    }

    @RequestMapping("/getKeyword")
    public ActiveBaseVo<WeiXinKeywordEntity> getKeywordById(Integer id) {
        ActiveBaseVo<WeiXinKeywordEntity> activeBaseVo = new ActiveBaseVo<>();
        // The keyword is loaded by id alone, with no platform group scope, and no status is set on
        // the wrapper.
        activeBaseVo.setData(weiXinKeywordService.getWeiXinKeywordById(id));
        return activeBaseVo;
    }

    @RequestMapping("/deleteKeyword")
    public BaseJsonVo deleteKeywordById(Integer id) {
        // deleteKeyword's boolean chooses between an empty success reply and an error reply.
        boolean deleted = weiXinKeywordService.deleteKeyword(id);
        if (deleted) {
            return BaseJsonVo.success("");
        } else {
            return BaseJsonVo.error("保存失败");
        }
    }

    /**
     * 获取关键字集合
     *
     * @param platformId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getKeywordsOptionList")
    public List<WeiXinKeywordEntity> getKeywordsOptionList(Integer platformId) throws AuthorizeException {

        // Options are the enabled keywords of the logged-in user's platform group.
        return weiXinKeywordService.getEnableKeywordList(getUser().getPlatformGroupId());
    }

    /**
     * 获取关键字设置参数
     *
     * @param keyWordId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getKeywordEntity")
    public BaseJsonVo getKeywordEntity(Integer keyWordId) throws AuthorizeException {
        // Loaded by id alone; a missing keyword still comes back inside a success reply.
        return BaseJsonVo.success(weiXinKeywordService.getWeiXinKeywordById(keyWordId));
    }


    /**
     * 获取关键字回复列表
     *
     * @param keyworldId
     * @return
     */
    @RequestMapping("/getKeywordContentList")
    public BaseJsonVo getKeywordContentList(Integer keyworldId) {
        // keyworldId is passed on as given, and the content list is wrapped as success.
        return BaseJsonVo.success(weiXinKeywordContentInterface.getList(keyworldId));
    }

    /**
     * 获取关键字留言内容
     *
     * @param keyworldId
     * @return
     */
    @RequestMapping("/getKeywordMessageContent")
    public BaseJsonVo getKeywordMessageContent(Integer keyworldId) {
        // The stored message content for the keyword is returned as the data of a success reply.
        return BaseJsonVo.success(weiXinKeywordContentInterface.getKeywordMessageContent(keyworldId));
    }

    /**
     * 保存关键字留言回复内容
     *
     * @param weiXinKeywordContentEntity
     * @return
     */
    @RequestMapping("/saveKeywordMessageContent")
    public BaseJsonVo saveTemplateMessageContent(WeiXinKeywordContentEntity weiXinKeywordContentEntity) {
        // Whatever saveKeywordMessageContent returns becomes the data of a success reply; no
        // branch on its value is made here.
        return BaseJsonVo.success(weiXinKeywordContentInterface.saveKeywordMessageContent(weiXinKeywordContentEntity));
    }

    /**
     * 删除关键字留言回复内容
     *
     * @param worldContentId
     * @return
     */
    @RequestMapping("/deleteKeywordMessageContent")
    public BaseJsonVo deleteKeywordMessageContent(Integer worldContentId) {
        // The delete result becomes the data of a success reply, rather than choosing between
        // success and error as deleteKeywordById does.
        return BaseJsonVo.success(weiXinKeywordContentInterface.deleteByPrimaryKey(worldContentId));
    }

}
