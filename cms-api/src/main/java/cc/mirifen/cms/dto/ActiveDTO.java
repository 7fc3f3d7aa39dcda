/*
 * Serializable holder for an activity's number and name; both are plain strings with no checks, so
 * an unset field reads back as null.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 活动的基本信息（ActiveApi 的活动选项、按活动编号或二维码查到的活动）。
 */
public class ActiveDTO implements Serializable {

    /**
     * Explicit serialization id, so adding a field does not by itself make older serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String activeNo; //活动编号

    private String activeName; //活动名称

    public String getActiveNo() {
        return activeNo;
    }

    public void setActiveNo(String activeNo) {
        this.activeNo = activeNo;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }
}
