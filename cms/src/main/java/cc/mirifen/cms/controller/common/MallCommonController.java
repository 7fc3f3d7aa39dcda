/*
 * Serves shared lookup endpoints under /common (region trees, enabled city lists, generated
 * primary keys) and also saves and reads comments. The region and city endpoints call getUser from
 * BaseController, which declares AuthorizeException, before they answer. getTablePrimaryKey,
 * saveComment and getCommentTest make no such call. Instead, saveComment identifies each commenter
 * by a cookie value that it issues itself on the domain held in topdomain.
 */
package cc.mirifen.cms.controller.common;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.ids.IDGenerate;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.utils.web.CookieUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.theme.CommentEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.customer.CustomerAddressInterface;
import cc.mirifen.mall.iservice.deliver.DeliverCityInterface;
import cc.mirifen.mall.iservice.theme.CommentInterface;

import java.util.List;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/common")
public class MallCommonController extends BaseController {

    @Autowired
    private CustomerAddressInterface addressInterface;

    @Autowired
    private DeliverCityInterface deliverCityService;

    @Autowired
    private CommentInterface commentInterface;

    /**
     * This is the cookie domain for the commenter cookie. It falls back to mall.example when the
     * topdomain property is not set.
     */
    @Value("${topdomain:mall.example}")
    private String topdomain;


    @RequestMapping("getProvinceCity")
    public List<MallTreeVo> getProvinceCity(Integer transportType)  throws AuthorizeException{
        // The user's platform group id scopes the province and city tree that the address service
        // returns.
        MallUserEntity user = getUser();

        return addressInterface.getProvinceCity(user.getPlatformGroupId(), transportType);
    }

    @RequestMapping("getEnableallCityList")
    public BaseJsonVo getEnableallCityList(Integer transportType) throws AuthorizeException {
        // The returned user is not used here; the call is kept for its AuthorizeException check.
        getUser();
        return BaseJsonVo.success(deliverCityService.getEnableAllCityList(transportType));
    }


    /**
     *  省市区数据，节点名用label、值用value
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("getProvinceCityMap")
    public BaseJsonVo getProvinceCityMap() throws AuthorizeException {
      getUser();
        // These two strings name the keys that each tree node uses for its display text and its
        // value, as the Javadoc above states.
        String regionDataName="label";
        String regionDataValue="value";
        return BaseJsonVo.success(addressInterface.getProvinceCity(regionDataName,regionDataValue));
    }

    /**
     * 公用的获取主键ID接口
     * @return
     */
    @RequestMapping("getTablePrimaryKey")
    public BaseJsonVo getTablePrimaryKey() {
        return BaseJsonVo.success(IDGenerate.getUniqueIdStr());
    }
    /**
    *@Description: 保存评论
    *@Param: [HttpServletRequest, HttpServletResponse, CommentEntity, Integer]
    *@return: BaseJsonVo
    */
    @RequestMapping("saveComment")
    public BaseJsonVo saveComment(HttpServletRequest request, HttpServletResponse response,CommentEntity commentEntity,Integer saveType) {
        String cookieName = "mirifenUsercookie";
        String oneId;
        // An existing cookie value is reused as the commenter id. Without the cookie, a random
        // UUID becomes the id and is also set as a cookie lasting 24 * 3600 = 86400 seconds, so
        // later comments from the same browser within that time share the id.
        Cookie cookie = CookieUtils.getCookie(request, cookieName);
        if (cookie != null) {
            log.info("cookie:{}", cookie);
            log.info("cookie:{},{}", cookie.getName(), cookie.getValue());
            oneId = cookie.getValue();
        } else {
            log.info("cookie is null");
            String uuid = UUID.randomUUID().toString();
            oneId = uuid;
            CookieUtils.addCookie(response, topdomain, cookieName, uuid, 24 * 3600);
        }
        commentEntity.setOneId(oneId);

        // This check runs after the cookie has been written, so a new cookie is issued even when
        // validation fails.
        if(StringUtils.isEmpty(commentEntity.getBindCode())){
            return BaseJsonVo.error("绑定码用于区分商品（最好使用商品69码）不能为空");
        }
        // When saveType is 1, every shipping field must be present: province, city, area, address,
        // phone, name and source. Integer.valueOf(1).equals(saveType) does not fail on null, so a
        // null or any other saveType skips the check.
        if(Integer.valueOf(1).equals(saveType)&&(StringUtils.isEmpty(commentEntity.getProvice())||StringUtils.isEmpty(commentEntity.getCity())
                ||StringUtils.isEmpty(commentEntity.getArea())
                ||StringUtils.isEmpty(commentEntity.getAddress())
                ||StringUtils.isEmpty(commentEntity.getPhone())
                ||StringUtils.isEmpty(commentEntity.getName())
                ||StringUtils.isEmpty(commentEntity.getSource())
        )){
            return BaseJsonVo.error("收货信息不能为空");
        }
       // The service's BaseJsonVo is returned unchanged, including its success or error state.
       return commentInterface.saveComment(commentEntity);
    }

    @RequestMapping("getCommentTest")
    public BaseJsonVo getComment(Integer id){
        // id is bound from an optional request parameter, so a missing id returns an error before
        // the lookup runs.
        if(id==null){
            return BaseJsonVo.error("id不能为空");
        }
        return BaseJsonVo.success(commentInterface.selectByPrimaryKey(id));
    }
}
