package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.sign.MD5;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallResourceEntity;
import cc.mirifen.mall.entity.user.MallRoleEntity;
import cc.mirifen.mall.entity.user.MallRoleResourceEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.entity.user.MallUserEntityVo;
import cc.mirifen.mall.entity.user.MallUserRoleEntity;
import cc.mirifen.stubs.backend.BackendStore;
import cc.mirifen.stubs.backend.Department;

import com.github.pagehelper.PageInfo;

import org.springframework.beans.BeanUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: the calls of the user service that the generic rules cannot
 * answer (a new user's password and status, a user's roles, resources and menu, a role's grants of a
 * resource type, the departments).
 */
public class SysUserInterfaceStandIn {

    /** 菜单资源的类型 */
    private static final int MENU = 1;

    private final BackendStore store;

    public SysUserInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 新增用户：密码按修改时的方式签名后保存，默认有效（传入的对象不变） */
    public BaseJsonVo saveMallUser(MallUserEntityVo mallUserEntity) {
        MallUserEntity user = new MallUserEntity();
        BeanUtils.copyProperties(mallUserEntity, user);
        if (user.getPassword() != null) {
            user.setPassword(MD5.sign("SALT_PLACEHOLDER", user.getPassword()));
        }
        if (user.getStatus() == null) {
            user.setStatus(1);
        }
        user.setCreateTime(new Date());
        store.save(user);
        return BaseJsonVo.success("");
    }

    /** status 为 -2 时不按状态过滤 */
    public PageInfo<MallUserEntityVo> getMallUserList(int currentPage, int pageSize, String userName, Integer status, String userNick, Integer platformGroupId, String userId) {
        List<MallUserEntityVo> users = store.find(MallUserEntityVo.class, Where.of("userName", userName, "userNick", userNick, "userId", userId,
                "status", status == null || status == -2 ? null : status, "platformGroupId", platformGroupId));
        return new PageInfo<>(BackendStore.page(users, currentPage, pageSize));
    }

    public List<Integer> getSysUserRoleList(String userId) {
        return store.find(MallUserRoleEntity.class, Where.of("userId", userId)).stream()
                .map(MallUserRoleEntity::getRoleId).collect(Collectors.toList());
    }

    public List<MallResourceEntity> getSysUserResourceList(String userId) {
        List<Integer> roleIds = getSysUserRoleList(userId);
        List<Integer> resourceIds = store.find(MallRoleResourceEntity.class, Where.of("roleId", roleIds)).stream()
                .map(MallRoleResourceEntity::getResourceId).collect(Collectors.toList());
        return store.find(MallResourceEntity.class, Where.of("resourceId", resourceIds));
    }

    public List<MallResourceEntity> getSysUserMenu(String userId) {
        return getSysUserResourceList(userId).stream()
                .filter(resource -> resource.getResourceType() != null && resource.getResourceType() == MENU)
                .collect(Collectors.toList());
    }

    /** 角色的授权；resourceType 大于 0 时只取该类型的资源的授权 */
    public PageInfo<MallRoleResourceEntity> getMallRoleResourceList(int currentPage, int pageSize, String roleId, int resourceType) {
        List<Integer> ofType = resourceType <= 0 ? null : store.find(MallResourceEntity.class, Where.of("resourceType", resourceType)).stream()
                .map(MallResourceEntity::getResourceId).collect(Collectors.toList());
        return new PageInfo<>(BackendStore.page(store.find(MallRoleResourceEntity.class, Where.of("roleId", roleId, "resourceId", ofType)), currentPage, pageSize));
    }

    /** 部门，按 getDepartsCascader 读的形状：id、name、parentId */
    public List<Map<String, Object>> getDeparts() {
        List<Map<String, Object>> departs = new ArrayList<>();
        for (Department department : store.find(Department.class, new HashMap<>())) {
            Map<String, Object> depart = new LinkedHashMap<>();
            depart.put("id", department.getId());
            depart.put("name", department.getName());
            depart.put("parentId", department.getParentId());
            departs.add(depart);
        }
        return departs;
    }

    /** 下拉框用的有效用户列表 */
    public BaseJsonVo<List<MallUserEntity>> getBaseUserList(int type, String userId) {
        return BaseJsonVo.success(store.find(MallUserEntity.class, Where.of("status", 1)));
    }

    /** 用户是否有名为 roleName 的角色 */
    public boolean valideRole(String userId, String roleName) {
        return store.find(MallRoleEntity.class, Where.of("roleId", getSysUserRoleList(userId))).stream()
                .anyMatch(role -> roleName.equals(role.getRoleName()));
    }
}
