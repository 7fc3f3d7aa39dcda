package cc.mirifen.mall.entity.page;

import cc.mirifen.mall.entity.common.MallSelectDataVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mall service's page link types (outside code).
 */
public enum PageLinkTypeEnum {
    MALL(1, "商城页面"),
    ACTIVE(2, "活动页面"),
    OUTSIDE(3, "外部链接");

    private final int value;
    private final String name;

    PageLinkTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** 下拉数据：每项 id、name */
    public static List<MallSelectDataVo> getSelectDataList() {
        List<MallSelectDataVo> list = new ArrayList<>();
        for (PageLinkTypeEnum e : values()) {
            MallSelectDataVo vo = new MallSelectDataVo();
            vo.setId(String.valueOf(e.value));
            vo.setName(e.name);
            list.add(vo);
        }
        return list;
    }
}
