package cc.mirifen.mall.iservice.user;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallResourceEntity;
import cc.mirifen.mall.entity.user.MallRoleResourceEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.entity.user.MallUserEntityVo;
import cc.mirifen.mall.entity.user.MallUserRoleEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface SysUserInterface {

    MallUserEntity getSysUser4name(String userName);

    MallUserEntity getMallUser(String userId);

    List<Integer> getSysUserRoleList(String userId);

    List<MallResourceEntity> getSysUserResourceList(String userId);

    List<MallResourceEntity> getSysUserMenu(String userId);

    PageInfo<MallUserEntityVo> getMallUserList(int currentPage, int pageSize, String userName, Integer status, String userNick, Integer platformGroupId, String userId);

    BaseJsonVo saveMallUser(MallUserEntityVo mallUserEntity);

    BaseJsonVo updateMallUser(MallUserEntity mallUserEntity);

    PageInfo<MallUserRoleEntity> getMallUserRoleList(int currentPage, int pageSize, String userId);

    void saveUserRole(MallUserRoleEntity mallUserRoleEntity);

    void deleteUserRole(int id);

    PageInfo<MallRoleResourceEntity> getMallRoleResourceList(int currentPage, int pageSize, String roleId, int resourceType);

    void saveRoleResource(MallRoleResourceEntity mallRoleResourceEntity);

    void deleteRoleResource(int id);

    BaseJsonVo<List<MallUserEntity>> getBaseUserList(int type, String userId);

    List<Map<String, Object>> getDeparts();

    boolean valideRole(String userId, String roleName);
}
