package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinMediaEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WeiXinMediaInterface {

    List<WeiXinMediaEntity> getMediaListForOption(Integer platformId);

    List<WeiXinMediaEntity> getMediaListByStatus(Integer status, Integer platformId);

    WeiXinMediaEntity getWeiXinMediaById(Integer id);

    boolean saveMedia(WeiXinMediaEntity weiXinMedia);

    boolean deleteMedia(Integer id);

    BaseJsonVo<PageInfo<WeiXinMediaEntity>> queryPageList(Integer currentPage, Integer pageSize, WeiXinMediaEntity mediaEntity);

    boolean updateSelectMedia(WeiXinMediaEntity weiXinMediaEntity);

    /** 从公众号拉取草稿；平台下已有素材时为 true */
    boolean pullDraftList(Integer platformId, Integer platformGroupId);

    boolean pullDraftSuccessList(Integer platformId, Integer platformGroupId);
}
