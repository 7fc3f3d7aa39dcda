package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.weixin.WeiXinKeywordEntity;
import cc.mirifen.mall.entity.weixin.WeiXinKeywordVo;
import cc.mirifen.mall.entity.weixin.WeiXinMediaEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.List;

/**
 * Part of the back-end stand-in: the keyword list, filtered by the query keyword's properties and
 * paged, each keyword with the title of the stored media it answers with (mediaTitle, by mediaId).
 */
public class WeiXinKeywordInterfaceStandIn {

    private final BackendStore store;

    public WeiXinKeywordInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 关键字列表，带回复素材的标题 */
    public List<WeiXinKeywordVo> getKeywordList4Media(Integer currentPage, Integer pageSize, WeiXinKeywordEntity keywordEntity) {
        List<WeiXinKeywordVo> rows = store.find(WeiXinKeywordVo.class, Where.of("id", keywordEntity.getId(),
                "platformGroupId", keywordEntity.getPlatformGroupId(), "platformId", keywordEntity.getPlatformId(),
                "keyword", keywordEntity.getKeyword(), "title", keywordEntity.getTitle(),
                "mediaId", keywordEntity.getMediaId(), "status", keywordEntity.getStatus()));
        for (WeiXinKeywordVo row : rows) {
            WeiXinMediaEntity media = Where.one(store, WeiXinMediaEntity.class, "mediaId", row.getMediaId());
            row.setMediaTitle(media == null ? null : media.getTitle());
        }
        return Where.page(rows, currentPage, pageSize);
    }
}
