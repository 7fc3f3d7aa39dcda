package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MiniCardDo;
import cc.mirifen.mall.entity.weixin.MiniCardQueryVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MiniCardInterface {

    BaseJsonVo<MiniCardDo> saveMiniCard(int cardType, MiniCardDo miniCardDo);

    int deleteByPrimaryKey(Integer id);

    PageInfo<MiniCardDo> getMiniCardList(MiniCardQueryVo miniCardQueryVo);
}
