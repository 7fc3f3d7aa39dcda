package cc.mirifen.mall.iservice.item;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.item.BuildPageEntity;
import cc.mirifen.mall.entity.item.BuildPageVo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallBuildPageInterface {
    List<MallTreeVo> getBuildPageTree(int platformGroupId);

    List<BuildPageVo> getBuildPageEntityList(int platformId, short navType);

    BuildPageEntity getBuildPage(Integer buildPageId);

    BaseJsonVo saveBuildPage(BuildPageEntity buildPageEntity, int platformGroupId);

    boolean deleteBuildPage(Integer buildPageId);
}
