/*
 * Exposes the HTTP endpoints for editing a WeChat menu and for syncing it through the menu
 * service. Every handler calls getUser() first, so an AuthorizeException stops the request before
 * any service call. Save, push and pull are scoped to the caller's platform group. Push, pull and
 * delete report success without checking any service result.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.ids.IDGenerate;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.WeiXinMenuEntity;
import cc.mirifen.mall.iservice.weixin.WeiXinMenuInterface;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/weiXinMenu")
public class WeiXinMenuController extends BaseController {

    @Autowired
    private WeiXinMenuInterface weiXinMenuInterface;

    @RequestMapping("/saveMenu")
    public BaseJsonVo saveWeiXinMenu(WeiXinMenuEntity weiXinMenuEntity) throws AuthorizeException {
        getUser();
        // Overrides any group id sent by the client with the caller's own platform group.
        weiXinMenuEntity.setPlatformGroupId(getUser().getPlatformGroupId());
        return weiXinMenuInterface.saveWeiXinMenu(weiXinMenuEntity);
    }

    @RequestMapping("/getWeiXinMenuList")
    public BaseJsonVo getMenuList(WeiXinMenuEntity weiXinMenuEntity) throws AuthorizeException {
        getUser();
        // The menu query passes the bound entity as given, with no platform group set here.
        return BaseJsonVo.success(weiXinMenuInterface.getMenuList(weiXinMenuEntity));
    }

    @RequestMapping("/pushMenu")
    public BaseJsonVo pushMenu() throws AuthorizeException {
        getUser();
        weiXinMenuInterface.pushMenu(getUser().getPlatformGroupId());
        return BaseJsonVo.success("");
    }

    @RequestMapping("/pullMenu")
    public BaseJsonVo pullMenu() throws AuthorizeException {
        getUser();
        weiXinMenuInterface.pullMenu(getUser().getPlatformGroupId());
        return BaseJsonVo.success("");
    }


    @RequestMapping("/getMenuKey")
    public BaseJsonVo getMenuKey() throws AuthorizeException {
        getUser();

        Map<String,Object> map = new HashMap<>();
        // Returns a newly generated unique id under the key "key"; nothing is stored, so the
        // client must send it back with a later save.
        map.put("key", IDGenerate.getUniqueIdStr());
        return BaseJsonVo.success(map);
    }

    @RequestMapping("/deleteMenu")
    public BaseJsonVo deleteMenu(String menuId) throws AuthorizeException {
        getUser();
        weiXinMenuInterface.deleteMenu(menuId);
        // Success is returned even if no menu with this id existed.
        return BaseJsonVo.success("删除成功");
    }


    @RequestMapping("/test")
    public BaseJsonVo test() throws AuthorizeException {
        getUser();
        // Pulls the menu for the fixed group id 1000 instead of the caller's group.
        weiXinMenuInterface.pullMenu(1000);
        return BaseJsonVo.success("");
    }

}
