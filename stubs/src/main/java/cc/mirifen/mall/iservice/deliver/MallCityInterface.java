package cc.mirifen.mall.iservice.deliver;

import cc.mirifen.mall.entity.deliver.MallCityEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallCityInterface {

    List<MallCityEntity> getCityList();
}
