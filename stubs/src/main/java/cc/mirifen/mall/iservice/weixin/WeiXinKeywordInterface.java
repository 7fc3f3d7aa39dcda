package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinKeywordEntity;
import cc.mirifen.mall.entity.weixin.WeiXinKeywordVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WeiXinKeywordInterface {

    List<WeiXinKeywordEntity> getEnableKeywordList(Integer platformGroupId);

    List<WeiXinKeywordVo> getKeywordList4Media(Integer currentPage, Integer pageSize, WeiXinKeywordEntity keywordEntity);

    BaseJsonVo<WeiXinKeywordEntity> saveKeyword(WeiXinKeywordEntity weiXinKeywordEntity);

    WeiXinKeywordEntity getWeiXinKeywordById(Integer id);

    boolean deleteKeyword(Integer id);
}
