package cc.mirifen.scrm.iservice.calendar;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.calendar.CalendarEntity;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CalendarInterface {

    BaseJsonVo builderCalendar(Integer year, String weekend, Integer appId);

    Date getNextWorkDay(Date date, String qyWeixinUserId);

    BaseJsonVo saveEdit(CalendarEntity ca);

    PageInfo<CalendarEntity> getPageList(int currentPage, int pageSize, CalendarEntity ca);

    BaseJsonVo<List<Map>> getQwUser(Integer appId);

    BaseJsonVo<List<Map>> getAllQwUser(Integer appId);
}
