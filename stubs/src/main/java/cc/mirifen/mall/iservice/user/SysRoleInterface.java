package cc.mirifen.mall.iservice.user;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallRoleEntity;
import cc.mirifen.mall.entity.user.MallRoleEntityVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SysRoleInterface {

    MallRoleEntity getMallRole(Integer roleId);

    BaseJsonVo saveMallRole(MallRoleEntity mallRoleEntity);

    BaseJsonVo updateMallRole(MallRoleEntity mallRoleEntity);

    PageInfo<MallRoleEntityVo> getMallRoleList(int currentPage, int pageSize, String roleName, Integer platformGroupId, String userId);

    List<MallRoleEntity> getAllRoles();
}
