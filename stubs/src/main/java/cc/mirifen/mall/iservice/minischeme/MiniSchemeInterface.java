package cc.mirifen.mall.iservice.minischeme;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.minischeme.MiniSchemeEntity;
import cc.mirifen.mall.entity.minischeme.MiniSchemeQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MiniSchemeInterface {

    BaseJsonVo saveMiniScheme(MiniSchemeEntity miniSchemeEntity);

    PageInfo<MiniSchemeEntity> getMiniSchemeList(MiniSchemeQueryVo miniSchemeQueryVo);

    BaseJsonVo deleteMiniScheme(int schemeId);

    BaseJsonVo<List<MiniSchemeEntity>> getMiniSchemeSystem(Integer linkType, Integer activeType, Map<String, Object> params);

    BaseJsonVo<MiniSchemeEntity> getMiniSchemeSystemByPara(String miniPath);
}
