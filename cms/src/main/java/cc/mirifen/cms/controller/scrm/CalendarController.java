/*
 * Serves calendar endpoints under /scrmCalendar: building a year's calendar, finding the next work
 * day, saving entries, paging entries and listing users. Most endpoints call getUser() first, and
 * several take the app id from the request's Origin header through CrmBase.getAppId. The paged
 * list also loads the app's current user list. It uses that list to remove names of users who no
 * longer appear in it from each entry's comma-separated user names.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.calendar.CalendarEntity;
import cc.mirifen.scrm.iservice.calendar.CalendarInterface;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scrmCalendar")
public class CalendarController extends CrmBase {
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    CalendarInterface calendarInterface;

    @RequestMapping("builderCalendar")
    public BaseJsonVo builderCalendar(HttpServletRequest request, Integer year, String weekend) throws AuthorizeException {
        // The returned user is thrown away; the call is made only because it can throw
        // AuthorizeException.
        getUser();
        return calendarInterface.builderCalendar(year, weekend, getAppId(request));
    }

    @RequestMapping("getNextWorkDay")
    public BaseJsonVo getNextWorkDay(HttpServletRequest request, String date, String qyWeixinUserId) throws AuthorizeException {
        getUser();
        // The date text is parsed by DateUtils.StrToDate, so it must be in the format that helper
        // accepts.
        return BaseJsonVo.success(calendarInterface.getNextWorkDay(DateUtils.StrToDate(date), qyWeixinUserId));
    }

    @RequestMapping("saveEdit")
    public BaseJsonVo saveEdit(HttpServletRequest request, CalendarEntity ca) throws AuthorizeException {
        getUser();
        // The app id always comes from the Origin header, replacing any value bound from the
        // request.
        ca.setAppId(getAppId(request));
        return calendarInterface.saveEdit(ca);
    }

    @RequestMapping("getPageList")
    public BaseJsonVo getPageList(HttpServletRequest request, Integer currentPage, Integer pageSize, CalendarEntity ca) throws AuthorizeException {
        getUser();
        // Keeps a usable filter object when nothing was bound.
        if (ca == null) {
            ca = new CalendarEntity();
        }
        getAppId(request);
        // This list holds the users still known for this app; each map's "name" value is checked
        // against names stored on entries below.
        BaseJsonVo<List<Map>> baseJsonVo = calendarInterface.getQwUser(getAppId(request));
        List<Map> maps = baseJsonVo.getValue();
        PageInfo<CalendarEntity> list = calendarInterface.getPageList(currentPage, pageSize, ca);
        for (CalendarEntity calendarEntity : list.getList()) {
            if (StringUtils.isNotEmpty(calendarEntity.getQyWeixinUserId())) {
                // Example: if the stored names are "a,b" and only "a" appears in the user list,
                // "b" is replaced with an empty string, leaving "a,".
                for (String item : calendarEntity.getQyWeixinUserName().split(",")) {
                    if (maps.stream().noneMatch(map -> map.get("name").equals(item))) {
                        calendarEntity.setQyWeixinUserName(calendarEntity.getQyWeixinUserName().replace(item, ""));
                    }
                }
            }
        }
        return BaseJsonVo.success(list);
    }

    @RequestMapping("getQwUser")
    public BaseJsonVo getQwUser(HttpServletRequest request) throws AuthorizeException {

        return calendarInterface.getQwUser(getAppId(request));
    }

    @RequestMapping("getAllQwUser")
    public BaseJsonVo getAllQwUser(HttpServletRequest request) throws AuthorizeException {
        return calendarInterface.getAllQwUser(getAppId(request));
    }

}
