package cc.mirifen.mall.iservice.sales;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallGroupProductEntity;
import cc.mirifen.mall.entity.sales.MallGroupProductVo;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallGroupInterface {

    PageInfo<MallProductGroupEntity> getGroupList(Integer currentPage, Integer pageSize, MallProductGroupEntity mallProductGroupEntity);

    List<MallProductGroupEntity> getOptionGroupList(Integer platformGroupId);

    MallProductGroupEntity getGroup(String groupId);

    BaseJsonVo addGroup(MallProductGroupEntity mallProductGroupEntity);

    BaseJsonVo importGroup(Integer platformGroupId);

    BaseJsonVo delGroup(MallProductGroupEntity mallProductGroupEntity);

    List<MallGroupProductEntity> getGroupProducts(String groupId);

    List<MallGroupProductVo> getGroupProductList(String groupId);

    BaseJsonVo addGroupProduct(MallGroupProductEntity mallGroupProductEntity);

    BaseJsonVo delGroupProduct(MallGroupProductEntity mallGroupProductEntity);

    void syncGroups();
}
