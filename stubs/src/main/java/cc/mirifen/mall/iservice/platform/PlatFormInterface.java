package cc.mirifen.mall.iservice.platform;

import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.platform.PlatFormEntityVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface PlatFormInterface {

    List<PlatFormEntity> getValidPlatFormList4All();

    List<PlatFormEntity> getValidPlatFormList(Integer platformGroupId);

    PageInfo<PlatFormEntityVo> getPlatFormList(int currentPage, int pageSize, Integer platformGroupId);

    List<PlatFormEntityVo> getPlatFormList(Integer platformGroupId);

    PlatFormEntity getPlatForm(Integer platformId);

    void savePlatForm(PlatFormEntity platFormEntity);

    void updatePlatForm(PlatFormEntity platFormEntity);
}
