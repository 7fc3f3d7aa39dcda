package cc.mirifen.active.iservice.luckydraw;

import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveLuckyDrawInterface {

    BaseJsonVo<PageInfo<ActiveLuckyDrawEntity>> luckyDrawListByBindCode(String bindCode, Integer pageSize, Integer currentPage);

    BaseJsonVo<ActiveLuckyDrawEntity> getLuckyDraw(String id);

    BaseJsonVo addLuckyDraw(ActiveLuckyDrawEntity luckyDrawEntity);

    BaseJsonVo deleteLuckyDraw(String id);
}
