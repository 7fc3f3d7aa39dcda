package cc.mirifen.scrm.entity.calendar;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the scrm service's entity (outside code): the properties the CMS uses.
 */
@Data
public class CalendarEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer appId;
    private Date calendarDate;
    private Integer year;
    private Integer workDay;
    private String qyWeixinUserId;
    private String qyWeixinUserName;
    private String remark;
}
