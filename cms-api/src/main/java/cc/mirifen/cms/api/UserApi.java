package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用于提供用户信息。
 */
public interface UserApi {

    /**
     * 通过 userId、 pageRouterUrl、 dataType 获取角色数据权限。
     * @param userId
     * @param pageRouterUrl
     * @param dataType
     * @return
     */
    @RequestMapping("/user/getRoleDataRight")
    @ResponseBody
    BaseJsonVo getRoleDataRight(@RequestParam("userId") String userId, @RequestParam("pageRouterUrl") String pageRouterUrl, @RequestParam("dataType") Integer dataType);

    /**
     * 通过 UserId 获取用户昵称。
     * @param userId
     * @return
     */
    @RequestMapping("/user/getUserNickName")
    @ResponseBody
    BaseJsonVo getUserNickName(@RequestParam("userId") String userId);

    /**
     * 通过 financialDeptId 获取所有用户。
     * @param financialDeptId
     * @return
     */
    @RequestMapping("/user/getAllUserOptionList")
    @ResponseBody
    BaseJsonVo getAllUserOptionList(@RequestParam("financialDeptId") Integer financialDeptId);

}
