/*
 * Exposes HTTP endpoints under the scrmproperty path for properties and event properties: listing,
 * paging, reading, saving and deleting them, plus the option lists of several property enums and
 * dictionary details. Every handler first calls the inherited getUser, so an AuthorizeException
 * from it ends the request before any service is reached. Handlers that take the request, all but
 * getEventPropertyList, copy the app id from the inherited getAppId onto the bound entity or query
 * before passing it on. saveProperty, deleteProperty, getEventPropertyList, saveEventProperty and
 * changeEventPropertyStatus return the service's own BaseJsonVo, while the rest wrap a service or
 * enum result in BaseJsonVo.success.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.option.DictionaryDetailQueryVo;
import cc.mirifen.scrm.entity.property.DicTypeEnum;
import cc.mirifen.scrm.entity.property.EventPropertyEntity;
import cc.mirifen.scrm.entity.property.EventPropertyTypeEnum;
import cc.mirifen.scrm.entity.property.PropertyClassEnum;
import cc.mirifen.scrm.entity.property.PropertyDataTypeEnum;
import cc.mirifen.scrm.entity.property.PropertyEntity;
import cc.mirifen.scrm.entity.property.PropertyQueryVo;
import cc.mirifen.scrm.entity.property.PropertyTypeEnum;
import cc.mirifen.scrm.iservice.option.DictionaryDetailInterface;
import cc.mirifen.scrm.iservice.property.EventPropertyInterface;
import cc.mirifen.scrm.iservice.property.PropertyInterface;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scrmproperty")
public class ScrmPropertyController extends CrmBase {
    protected Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Property service behind the plain and paged lists, single lookup, save and delete below.
     */
    @Autowired
    PropertyInterface propertyInterface;

    @Autowired
    EventPropertyInterface eventPropertyInterface;

    @Autowired
    DictionaryDetailInterface dictionaryDetailInterface;

    @RequestMapping("getPropertyList")
    public BaseJsonVo getPropertyList(HttpServletRequest request, PropertyEntity propertyEntity) throws AuthorizeException {
        // The returned user is discarded; the call still matters because an AuthorizeException
        // from it stops the handler before the app id is read.
        getUser();
        // Runs after Spring has bound request parameters into propertyEntity, so any appId sent by
        // the client is replaced by the one getAppId derives from the request.
        propertyEntity.setAppId(getAppId(request));
        // The 0L second argument is passed as given to the service, as in the other
        // selectByPrimaryKey calls in this class.
        return BaseJsonVo.success(propertyInterface.getList(propertyEntity, 0L));
    }

    @RequestMapping("getPagePropertyList")
    public BaseJsonVo getPagePropertyList(HttpServletRequest request, PropertyQueryVo propertyQueryVo) throws AuthorizeException {
        getUser();
        propertyQueryVo.setAppId(getAppId(request));
        return BaseJsonVo.success(propertyInterface.getPropertyList(propertyQueryVo));
    }

    /**
     * This and the next four endpoints need no request data; each returns the list its enum's
     * getList builds, once getUser has passed.
     */
    @RequestMapping("getPropertyTypeList")
    public BaseJsonVo getPropertyTypeList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(PropertyTypeEnum.getList());
    }

    @RequestMapping("getPropertyClassList")
    public BaseJsonVo getPropertyClassList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(PropertyClassEnum.getList());
    }

    @RequestMapping("getPropertyDataTypeList")
    public BaseJsonVo getPropertyDataTypeList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(PropertyDataTypeEnum.getList());
    }

    @RequestMapping("getEventPropertyTypeList")
    public BaseJsonVo getEventPropertyTypeList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(EventPropertyTypeEnum.getList());
    }

    @RequestMapping("getDicTypeList")
    public BaseJsonVo getDicTypeList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(DicTypeEnum.getList());
    }

    @RequestMapping("getProperty")
    public BaseJsonVo getProperty(Integer propertyId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(propertyInterface.selectByPrimaryKey(propertyId, 0L));
    }

    @RequestMapping("saveProperty")
    public BaseJsonVo saveProperty(HttpServletRequest request, PropertyEntity propertyEntity) throws AuthorizeException {
        getUser();
        propertyEntity.setAppId(getAppId(request));
        // The service's BaseJsonVo goes back unchanged, so the service decides whether the client
        // sees success or an error.
        return propertyInterface.saveProperty(propertyEntity);
    }

    @RequestMapping("deleteProperty")
    public BaseJsonVo deleteProperty(Integer propertyId) throws AuthorizeException {
        getUser();
        return propertyInterface.deleteProperty(propertyId);
    }

    @RequestMapping("getEventPropertyList")
    public BaseJsonVo getEventPropertyList(HttpServletRequest request, EventPropertyEntity eventPropertyEntity) throws AuthorizeException {
        getUser();
        // The bound entity is forwarded exactly as received, with no app id copied onto it, and
        // the service's response is returned directly.
        return eventPropertyInterface.getEventPropertyList(eventPropertyEntity);
    }

    @RequestMapping("saveEventProperty")
    public BaseJsonVo saveEventProperty(HttpServletRequest request, EventPropertyEntity eventPropertyEntity) throws AuthorizeException {
        getUser();
        eventPropertyEntity.setAppId(getAppId(request));
        return eventPropertyInterface.saveEventProperty(eventPropertyEntity);
    }

    @RequestMapping("getEventProperty")
    public BaseJsonVo getEventProperty(Integer eventPropertyId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(eventPropertyInterface.selectByPrimaryKey(eventPropertyId, 0L));
    }

    @RequestMapping("getEventPropertyItemList")
    public BaseJsonVo getEventPropertyItemList(DictionaryDetailQueryVo dictionaryDetailQueryVo) throws AuthorizeException {
        getUser();
        // The dictionary detail query is built only from request parameters and the list result is
        // wrapped in a success response.
        return BaseJsonVo.success(dictionaryDetailInterface.getList(dictionaryDetailQueryVo));
    }

    @RequestMapping("changeEventPropertyStatus")
    public BaseJsonVo changeEventPropertyStatus(EventPropertyEntity eventPropertyEntity) throws AuthorizeException {
        getUser();
        return eventPropertyInterface.changeStatus(eventPropertyEntity);
    }

    @RequestMapping("deleteEventProperty")
    public BaseJsonVo deleteEventProperty(Integer eventPropertyId) throws AuthorizeException {
        getUser();
        // Whatever deleteByPrimaryKey returns is placed in a success response; this handler has no
        // error branch of its own.
        return BaseJsonVo.success(eventPropertyInterface.deleteByPrimaryKey(eventPropertyId));
    }

}
