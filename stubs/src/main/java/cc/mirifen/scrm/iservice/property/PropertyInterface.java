package cc.mirifen.scrm.iservice.property;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.property.PropertyEntity;
import cc.mirifen.scrm.entity.property.PropertyQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface PropertyInterface {

    List<PropertyEntity> getList(PropertyEntity propertyEntity, Long cacheTime);

    PageInfo<PropertyEntity> getPropertyList(PropertyQueryVo propertyQueryVo);

    PropertyEntity selectByPrimaryKey(Integer propertyId, Long cacheTime);

    BaseJsonVo saveProperty(PropertyEntity propertyEntity);

    BaseJsonVo deleteProperty(Integer propertyId);
}
