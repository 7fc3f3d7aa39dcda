/*
 * Exposes the HTTP endpoints for managing WeChat media articles, mini-program cards, uploaded
 * images and share-page listings, delegating every data operation to injected service interfaces.
 * Each handler reads request parameters bound into plain arguments or entity objects. Every
 * handler except the image upload calls getUser() before touching a service, so an
 * AuthorizeException ends the request before any data is read or changed. Where records are
 * scoped, the platform group id is taken from getUser() rather than from the request. Results are
 * wrapped in BaseJsonVo, ActiveBaseVo or a plain map, depending on the endpoint.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.active.vo.ActiveBaseVo;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.file.OssService;
import cc.mirifen.framework.common.enums.oss.AliyunOSSDir;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.ids.RandomUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.distribution.ShareEntity;
import cc.mirifen.mall.entity.weixin.MiniCardDo;
import cc.mirifen.mall.entity.weixin.MiniCardQueryVo;
import cc.mirifen.mall.entity.weixin.WeiXinMediaEntity;
import cc.mirifen.mall.entity.weixin.WeiXinMediaOptionVo;
import cc.mirifen.mall.iservice.distribution.ShareInterface;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;
import cc.mirifen.mall.iservice.weixin.MiniCardInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinMediaInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/mediaManage")
public class WeiXinMediaController extends BaseController {

    @Autowired
    private WeiXinMediaInterface weiXinMediaService;
    @Autowired
    private OssService ossService;
    @Autowired
    private PlatFormInterface platFormService;
    @Autowired
    private ShareInterface shareInterface;
    @Autowired
    private MiniCardInterface miniCardInterface;

    @RequestMapping("/saveMiniCard")
    public BaseJsonVo saveMiniCard(MiniCardDo miniCardDo) throws AuthorizeException {
        // The returned user is discarded; the call is kept so that it can raise AuthorizeException
        // before the save.
        getUser();
        return miniCardInterface.saveMiniCard(1, miniCardDo);
    }

    @RequestMapping("/deleteMiniCard")
    public BaseJsonVo deleteMiniCard(int miniCardId) throws AuthorizeException {
        getUser();
        miniCardInterface.deleteByPrimaryKey(miniCardId);
        return BaseJsonVo.success("");
    }

    @RequestMapping("/getMediaforOptions")
    public BaseJsonVo getMediaListByStatus(Integer status, Integer platformId) throws AuthorizeException {
        getUser();
        List<WeiXinMediaEntity> list = weiXinMediaService.getMediaListByStatus(status, platformId);
        // A null or empty result is passed through unchanged, so the caller may receive null data
        // rather than an empty list.
        if (list == null || list.size() < 1)
            return BaseJsonVo.success(list);

        return BaseJsonVo.success(list.stream().map(m -> {
            WeiXinMediaOptionVo vo = new WeiXinMediaOptionVo();
            vo.setMediaId(m.getMediaId());
            vo.setTitle(m.getTitle());
            return vo;
        }).collect(Collectors.toList()));
    }


    @RequestMapping("/getMediaforList")
    public BaseJsonVo getMediaforList(Integer status, Integer platformId) throws AuthorizeException {
        getUser();

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setPlatformId(platformId);

        // Only the row list of the paged result is returned, not the paging metadata; platformId
        // is the only filter set on the share entity.
        return BaseJsonVo.success(shareInterface.getSharePageList(1, 9999999, shareEntity).getList());
    }

    @RequestMapping("/getMiniCardList")
    public BaseJsonVo getMiniCardList(MiniCardQueryVo miniCardQueryVo) throws AuthorizeException {
        getUser();

        return BaseJsonVo.success(miniCardInterface.getMiniCardList(miniCardQueryVo));
    }

    @RequestMapping("/getMedia")
    public ActiveBaseVo<WeiXinMediaEntity> getMedia(Integer id) throws AuthorizeException {
        getUser();
        // Status is set to 1 whether or not a media record was found for the id, so a missing id
        // yields status 1 with null data.
        ActiveBaseVo<WeiXinMediaEntity> activeBaseVo = new ActiveBaseVo<>();
        activeBaseVo.setStatus(1);
        activeBaseVo.setData(weiXinMediaService.getWeiXinMediaById(id));
        return activeBaseVo;
    }

    @RequestMapping("/saveMedia")
    public BaseJsonVo saveMedia(WeiXinMediaEntity weiXinMedia) throws AuthorizeException {
    	getUser();
        // An id of null or 0 marks a new record, so only new records get the caller's platform
        // group and a freshly generated media id; updates keep their stored values.
        if (weiXinMedia.getId() == null || weiXinMedia.getId() == 0) {
            weiXinMedia.setPlatformGroupId(getUser().getPlatformGroupId());
            weiXinMedia.setMediaId(RandomUtils.generateStrId());
        }
        // The update time is refreshed on every save, for both inserts and updates.
        weiXinMedia.setUpdateTime(DateUtils.now());
        return weiXinMediaService.saveMedia(weiXinMedia) ? BaseJsonVo.success("") : BaseJsonVo.error("保存失败");
    }

    @RequestMapping(value = "/uploadImg",method= RequestMethod.POST)
    public ActiveBaseVo<String> uploadImg(HttpServletRequest req,MultipartFile image) throws AuthorizeException {
        ActiveBaseVo<String> activeBaseVo = new ActiveBaseVo<>();
        // Prefixing a random UUID keeps names unique even for identical uploads; spaces are
        // stripped, so "my pic.png" becomes "<uuid>_mypic.png".
        String fileName = UUID.randomUUID() + "_" + image.getOriginalFilename().replaceAll(" ", "");
        String imageUrl = AliyunOSSDir.IMG_STORAGE.getPath()+fileName;
        try {
            ossService.uploadFile(imageUrl,image.getInputStream());
            activeBaseVo.setMsg("上传完成");
            activeBaseVo.setStatus(1);
            // This overwrites the message set two lines above, so on success msg carries the value
            // getImageResoure returns for the stored key.
            activeBaseVo.setMsg(ossService.getImageResoure(imageUrl));
            return activeBaseVo;
        } catch (Exception e) {
            e.printStackTrace();
            activeBaseVo.setStatus(0);
            log.error("上传素材失败," + e.getMessage());
            activeBaseVo.setMsg("上传失败");
        }
        return activeBaseVo;
    }

    @RequestMapping("/deleteMedia")
    public BaseJsonVo deleteMedia(Integer id) throws AuthorizeException {
    	getUser();
        boolean deleted = weiXinMediaService.deleteMedia(id);
        if(deleted){
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error("删除失败");
    }

    @RequestMapping("/getMediaList")
    public Map<String, Object> getMediaList(PageForm pageForm, WeiXinMediaEntity mediaEntity) throws AuthorizeException {
    	getUser();

        // Empty title and digest values are replaced with null, so the query receives either real
        // text or null.
        if (StringUtils.isEmpty(mediaEntity.getTitle())){
            mediaEntity.setTitle(null);
        }
        if (StringUtils.isEmpty(mediaEntity.getDigest())){
            mediaEntity.setDigest(null);
        }

        // Overwrites any platform group id bound from the request, so the listing stays limited to
        // the caller's group.
        mediaEntity.setPlatformGroupId((getUser().getPlatformGroupId()));

        Map<String, Object> map = new HashMap<>();

        map.put("platFormList", platFormService.getPlatFormList(getUser().getPlatformGroupId()));
        // The map holds two keys: platFormList with the group's platforms and weiXinMediaList with
        // the getValue() part of the paged query result.
        map.put("weiXinMediaList", weiXinMediaService.queryPageList(pageForm.getCurrentPage(), pageForm.getPageSize(), mediaEntity).getValue());


        return map;
    }

    @RequestMapping("/getMediaDataList")
    public BaseJsonVo getMediaDataList(PageForm pageForm, WeiXinMediaEntity mediaEntity) throws AuthorizeException {
    	getUser();

        if (StringUtils.isEmpty(mediaEntity.getTitle())){
            mediaEntity.setTitle(null);
        }
        if (StringUtils.isEmpty(mediaEntity.getDigest())){
            mediaEntity.setDigest(null);
        }

        mediaEntity.setPlatformGroupId((getUser().getPlatformGroupId()));

        // Same filtering as getMediaList, but returns the paged service result directly without
        // the platform list.
        return weiXinMediaService.queryPageList(pageForm.getCurrentPage(), pageForm.getPageSize(), mediaEntity);
    }

    @RequestMapping("/updateMediaStatus")
    public ActiveBaseVo<String> updateMediaStatus(WeiXinMediaEntity weiXinMediaEntity) throws AuthorizeException {
    	getUser();
        ActiveBaseVo<String> activeBaseVo = new ActiveBaseVo<>();
        // The service's boolean becomes status 1 or 0, and the data text is then chosen from that
        // status.
        activeBaseVo.setStatus(weiXinMediaService.updateSelectMedia(weiXinMediaEntity) ? 1 : 0);
        activeBaseVo.setData(activeBaseVo.getStatus() >= 1 ? "修改成功" : "修改失败");
        return activeBaseVo;
    }


    @RequestMapping("/pullMediaList")
    public BaseJsonVo pullMediaList(Integer platformId) throws AuthorizeException {
        getUser();
        boolean pulled = weiXinMediaService.pullDraftList(platformId,getUser().getPlatformGroupId());
        // The second pull is called before "&& pulled", so short-circuiting never skips it and
        // both pulls always run; the result is true only if both succeed. For example, a failed
        // draft pull followed by a successful second pull still returns the error.
        pulled = weiXinMediaService.pullDraftSuccessList(platformId,getUser().getPlatformGroupId()) && pulled;
        if(pulled){
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error("拉取失败");
    }

    @RequestMapping("/pullDraftList")
    public BaseJsonVo pullDraftList(Integer platformId) throws AuthorizeException {
        getUser();
        boolean pulled = weiXinMediaService.pullDraftList(platformId,getUser().getPlatformGroupId());
        if(pulled){
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error("拉取失败");
    }

    @RequestMapping("/getMediaListOption")
    public BaseJsonVo getMediaListOption(Integer platformId) throws AuthorizeException {
        getUser();
        // Unlike the other media endpoints, this one does not scope the lookup to the caller's
        // platform group.
        return BaseJsonVo.success(weiXinMediaService.getMediaListForOption(platformId));
    }

}
