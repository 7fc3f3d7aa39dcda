package cc.mirifen.mall.iservice.check;

import cc.mirifen.mall.entity.sales.MallFullcutEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface OnlineCheckInterface {

    PageInfo<MallFullcutEntity> check(PageInfo<MallFullcutEntity> pageInfo);
}
