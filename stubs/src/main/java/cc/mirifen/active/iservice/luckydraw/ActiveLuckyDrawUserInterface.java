package cc.mirifen.active.iservice.luckydraw;

import cc.mirifen.active.entity.luckydraw.ActiveLuckyDrawUserEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveLuckyDrawUserInterface {

    PageInfo<ActiveLuckyDrawUserEntity> getDrawUserList(String luckyDrawId, Integer currentPage, Integer pageSize);

    BaseJsonVo setFixUser(Integer id);

    BaseJsonVo openLuckyDraw(String luckyDrawId);

    BaseJsonVo buildNextPeriod(String luckyDrawId);

    BaseJsonVo setLineOffTakeDrawSuccess(Integer id, String takeUser);
}
