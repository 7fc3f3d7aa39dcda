package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallFullcutDetailEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallFullcutDetailInterface {

    PageInfo<MallFullcutDetailEntity> getFullCutDetailList(Integer currentPage, Integer pageSize, String fullCutId);

    BaseJsonVo checkGroup(String fullCutId);

    BaseJsonVo saveMallFullcutDetail(MallFullcutDetailEntity mallFullcutDetailEntity);

    BaseJsonVo deleteMallFullcutDetail(String fullCutDetailId);

    BaseJsonVo saveFullProductSort(MallFullcutDetailEntity fullcutDetailEntity);
}
