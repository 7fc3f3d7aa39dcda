package cc.mirifen.mall.iservice.user;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallResourceEntity;
import cc.mirifen.mall.entity.user.MallResourceGroupEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SysResourceInterface {

    BaseJsonVo saveMallResource(MallResourceEntity mallResourceEntity);

    BaseJsonVo updateMallResource(MallResourceEntity mallResourceEntity);

    PageInfo<MallResourceEntity> getMallParentResourceList(int currentPage, int pageSize, String resourceName, Integer resourceType, Integer roleId);

    PageInfo<MallResourceEntity> getMallleafResourceList(int currentPage, int pageSize, Integer parentId, Integer roleId);

    PageInfo<MallResourceGroupEntity> getResourceGroupList(int currentPage, int pageSize, Integer resourceId);

    BaseJsonVo<List<String>> getResourceGroupUsers(Integer groupId);

    MallResourceGroupEntity saveResourceGroup(MallResourceGroupEntity entity);

    boolean saveResourceGroupUser(Integer groupId, String[] userIds);

    boolean saveResourceGroupRelations(Integer groupId, String[] relations);

    boolean delResourceGroup(Integer groupId);

    List<MallResourceGroupEntity> getAllResourceGroups(Integer resourceId);

    List<MallResourceGroupEntity> getResourceVisibleGroups(Integer resourceId, Integer groupId);
}
