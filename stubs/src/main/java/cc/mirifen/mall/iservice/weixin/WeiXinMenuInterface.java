package cc.mirifen.mall.iservice.weixin;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinMenuEntity;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface WeiXinMenuInterface {

    BaseJsonVo<WeiXinMenuEntity> saveWeiXinMenu(WeiXinMenuEntity weiXinMenuEntity);

    List<WeiXinMenuEntity> getMenuList(WeiXinMenuEntity weiXinMenuEntity);

    /** 把平台组的菜单推送到公众号 */
    void pushMenu(Integer platformGroupId);

    /** 从公众号拉取平台组的菜单 */
    void pullMenu(Integer platformGroupId);

    void deleteMenu(String menuId);
}
