package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.item.BuildPageEntity;
import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapperImpl;

/**
 * Part of the back-end stand-in: the build page tree, the group's platforms (id "p" + platform id,
 * parent "0") with their stored pages below them.
 */
public class MallBuildPageInterfaceStandIn {

    private final BackendStore store;

    public MallBuildPageInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<MallTreeVo> getBuildPageTree(int platformGroupId) {
        return platformTree(store, platformGroupId, BuildPageEntity.class, "buildPageId", "pageName");
    }

    /** 平台组的平台为根，各平台的 type 对象（按 platformId）为其子节点，取 id、text 两个属性 */
    static List<MallTreeVo> platformTree(BackendStore store, Integer platformGroupId, Class<?> type, String id, String text) {
        List<MallTreeVo> tree = new ArrayList<>();
        for (PlatFormEntity platform : store.find(PlatFormEntity.class, Where.of("platformGroupId", platformGroupId))) {
            String platformNode = "p" + platform.getPlatformId();
            tree.add(node(platformNode, platform.getPlatformName(), "0"));
            for (Object child : store.find(type, Where.of("platformId", platform.getPlatformId()))) {
                BeanWrapperImpl wrapper = new BeanWrapperImpl(child);
                tree.add(node(String.valueOf(wrapper.getPropertyValue(id)), (String) wrapper.getPropertyValue(text), platformNode));
            }
        }
        return tree;
    }

    private static MallTreeVo node(String id, String text, String parentId) {
        MallTreeVo node = new MallTreeVo();
        node.setId(id);
        node.setText(text);
        node.setParentId(parentId);
        return node;
    }
}
