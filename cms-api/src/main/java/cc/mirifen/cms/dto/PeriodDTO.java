/*
 * Serializable description of one period: its type code, the year and the period number within it,
 * its start and end times, and the owning user id for per-user periods.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 期次（周 0、月 1、季 2）；用户期次带 userId。
 */
public class PeriodDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifier of the period record; boxed, so it stays null until set.
     */
    private Integer id;

    private Integer periodType; //期次类型

    private Integer year; //年

    /**
     * Read together with year and periodType: the same number can appear under different years or
     * types.
     */
    private Integer period; //第几期

    private Date periodStart; //开始时间

    private Date periodEnd; //结束时间

    /**
     * Only meaningful for per-user periods; this class does not require it for any type.
     */
    private String userId; //用户期次的用户

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
