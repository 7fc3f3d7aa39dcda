package cc.mirifen.mall.entity.item;

import cc.mirifen.mall.entity.common.MallSelectDataVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mall service's index nav types (outside code).
 */
public enum NavTypeEnum {
    INDEX(1, "首页"),
    CATEGORY(2, "分类"),
    ACTIVE(3, "活动");

    private final int value;
    private final String name;

    NavTypeEnum(int value, String name) {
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
        for (NavTypeEnum e : values()) {
            MallSelectDataVo vo = new MallSelectDataVo();
            vo.setId(String.valueOf(e.value));
            vo.setName(e.name);
            list.add(vo);
        }
        return list;
    }
}
