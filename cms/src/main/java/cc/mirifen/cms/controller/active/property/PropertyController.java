/*
 * Exposes HTTP endpoints that create, delete, bulk-save and query marketing properties by passing
 * each request to ActivePropertyInterface. Each write endpoint first fetches the logged-in user
 * from BaseController and sends that user's platform group id with the request, so stored data is
 * tied to that group. Read endpoints pass the bound query object straight through after null and
 * field checks. Service results are returned as the service's BaseJsonVo, except the list query,
 * which is wrapped in success here.
 */
package cc.mirifen.cms.controller.active.property;

import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.active.entity.active.ActivePropertyQueryVo;
import cc.mirifen.active.iservice.active.ActivePropertyInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;

import java.io.UnsupportedEncodingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @描述 营销属性管理
 */
@RestController
@RequestMapping("property")
public class PropertyController extends BaseController {

    @Autowired
    private ActivePropertyInterface activePropertyInterface ;

    /**
     * The platformGroupId bound from the request is overwritten with the current user's, so the
     * saved entity carries the caller's group. getUser runs first, and if it throws
     * AuthorizeException nothing is saved.
     */
    @RequestMapping("/saveActiveProperty")
    public BaseJsonVo saveActiveProperty(ActivePropertyEntity activePropertyEntity) throws AuthorizeException {
        MallUserEntity mallUserEntity = this.getUser() ;
        activePropertyEntity.setPlatformGroupId(mallUserEntity.getPlatformGroupId());
        return activePropertyInterface.saveActiveProperty(activePropertyEntity) ;
    }

    /**
     * Deletion gets the same group stamping as saving, so the service receives the caller's group
     * together with whatever identifying fields were bound.
     */
    @RequestMapping("/deleteActiveProperty")
    public BaseJsonVo deleteActiveProperty(ActivePropertyEntity activePropertyEntity) throws AuthorizeException {
        MallUserEntity mallUserEntity = this.getUser() ;
        activePropertyEntity.setPlatformGroupId(mallUserEntity.getPlatformGroupId());
        return activePropertyInterface.deleteActiveProperty(activePropertyEntity) ;
    }

    /**
     * itemList is passed as a raw string along with the user's group id, and
     * saveReunionActiveProperty does any parsing. UnsupportedEncodingException can only come from
     * that service call, because getUser declares only AuthorizeException.
     */
    @RequestMapping("/saveActivePropertyList")
    public BaseJsonVo saveActivePropertyList(String itemList) throws AuthorizeException, UnsupportedEncodingException {
        MallUserEntity mallUserEntity = this.getUser() ;
        return activePropertyInterface.saveReunionActiveProperty(itemList, mallUserEntity.getPlatformGroupId()) ;
    }

    /**
     * No platform group is set on the query here, so the bound fields alone define what is listed.
     * The service's raw result is wrapped in a success response.
     */
    @RequestMapping("/getActivePropertyList")
    public BaseJsonVo getActivePropertyList(ActivePropertyQueryVo activePropertyQueryVo) throws AuthorizeException {
        if(activePropertyQueryVo == null) return BaseJsonVo.error("请选择查询条件");
        return BaseJsonVo.success(activePropertyInterface.getActivePropertyList(activePropertyQueryVo));
    }

    @RequestMapping("/getActiveProperty")
    public BaseJsonVo getActiveProperty(ActivePropertyQueryVo activePropertyQueryVo) throws AuthorizeException {
        if(activePropertyQueryVo == null) return BaseJsonVo.error("请选择查询条件");
        return activePropertyInterface.getActiveProperty(activePropertyQueryVo);
    }

    /**
     * Both a query object and a non-empty propertyName are required, and either missing check
     * returns an error response before the service is reached.
     */
    @RequestMapping("/getActiveValuePropertyList")
    public BaseJsonVo getActiveValuePropertyList(ActivePropertyQueryVo activePropertyQueryVo) throws AuthorizeException {
        if (activePropertyQueryVo == null) return BaseJsonVo.error("请选择查询条件");
        if (StringUtils.isEmpty(activePropertyQueryVo.getPropertyName())) {
            return BaseJsonVo.error("请选择查询属性");
        }
        return activePropertyInterface.getPicPropertyList(activePropertyQueryVo);
    }
}
