package cc.mirifen.mall.iservice.platform;

import cc.mirifen.mall.entity.platform.PlatFormGroupEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface PlatFormGroupInterface {

    List<PlatFormGroupEntity> getValidPlatFormGroupList();

    PlatFormGroupEntity getPlatFormGroup(Integer platformGroupId);

    PageInfo<PlatFormGroupEntity> getPlatFormGroupList(int currentPage, int pageSize);

    void savePlatFormGroup(PlatFormGroupEntity platFormGroupEntity);

    void updatePlatFormGroup(PlatFormGroupEntity platFormGroupEntity);
}
