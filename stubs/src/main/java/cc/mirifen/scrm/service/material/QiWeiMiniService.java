package cc.mirifen.scrm.service.material;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MediaEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface QiWeiMiniService {

    PageInfo<MediaEntity> getMiniMediaList(int currentPage, int pageSize, Integer mediaType, String userId, String qyWeixinUserid, String userNick, String itemId, Integer saleType);

    PageInfo<MediaEntity> getMiniMediaManaDataList(int currentPage, int pageSize, Integer mediaType);

    BaseJsonVo saveQiWeiMini(MediaEntity mediaEntity);

    BaseJsonVo deleteMedia(Integer mediaId, String createUserid);

    BaseJsonVo deleteMedia(Integer mediaId);

    PageInfo<MediaEntity> getSaleItemList(int currentPage, int pageSize, String itemName);
}
