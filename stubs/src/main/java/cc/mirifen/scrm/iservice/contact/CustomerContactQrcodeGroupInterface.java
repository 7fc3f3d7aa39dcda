package cc.mirifen.scrm.iservice.contact;

import cc.mirifen.scrm.entity.contact.CustomerContactQrcodeGroupEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CustomerContactQrcodeGroupInterface {

    List<CustomerContactQrcodeGroupEntity> getList(CustomerContactQrcodeGroupEntity customerContactQrcodeGroupEntity);

    int insertOrUpdate(CustomerContactQrcodeGroupEntity customerContactQrcodeGroupEntity);
}
