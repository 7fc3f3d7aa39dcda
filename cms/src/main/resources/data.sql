INSERT IGNORE INTO t_mall_sys_user (USER_ID, USER_NAME, USER_NICK, PASSWORD, STATUS, PLATFORM_GROUP_ID) VALUES
    ('1', 'admin', '系统管理员', '37f2e33480a2db9246088a40c07939b5', 1, 0);

INSERT IGNORE INTO t_mall_sys_user_role (ID, USER_ID, ROLE_ID) VALUES (1, '1', 1);

INSERT IGNORE INTO t_mall_sys_role (ROLE_ID, ROLE_NAME, PLATFORM_GROUP_ID, STATUS) VALUES
    (1, '超级管理员', 0, 1);

INSERT IGNORE INTO t_mall_sys_resource (RESOURCE_ID, RESOURCE_NAME, RESOURCE_URL, RESOURCE_TYPE, PARENT_ID, RESOURCE_ORDER, STATUS) VALUES
    (1, '系统管理', NULL, 1, 0, 100, 1),
    (2, '用户管理', '/user/getMallUserList', 1, 1, 99, 1),
    (3, '保存用户', '/user/saveOrUpdateMallUser', 2, 2, 98, 1),
    (4, '用户角色', '/user/saveUserRole', 2, 2, 97, 1),
    (5, '角色管理', '/role/getMallRoleList', 1, 1, 96, 1),
    (6, '保存角色', '/role/saveOrUpdateMallRole', 2, 5, 95, 1),
    (7, '角色资源', '/role/saveRoleResource', 2, 5, 94, 1),
    (8, '资源管理', '/resource/getMallParentResourceList', 1, 1, 93, 1),
    (9, '保存资源', '/resource/saveOrUpdateMallResource', 2, 8, 92, 1),
    (10, '平台管理', '/platform/getAllPlatFormList', 1, 1, 91, 1),
    (11, '保存平台', '/platform/saveOrUpdatePlatForm', 2, 10, 90, 1),
    (12, '保存平台组', '/platform/saveOrUpdatePlatFormGroup', 2, 10, 89, 1),
    (13, '缓存管理', '/system/getCache', 1, 1, 88, 1),
    (14, '更新缓存', '/system/updateCache', 2, 13, 87, 1),
    (15, '删除缓存', '/system/deleteCache', 2, 13, 86, 1);

INSERT IGNORE INTO t_mall_sys_role_resource (ID, ROLE_ID, RESOURCE_ID) VALUES
    (1, 1, 2), (2, 1, 3), (3, 1, 4), (4, 1, 5), (5, 1, 6), (6, 1, 7), (7, 1, 8),
    (8, 1, 9), (9, 1, 10), (10, 1, 11), (11, 1, 12), (12, 1, 13), (13, 1, 14), (14, 1, 15);

INSERT IGNORE INTO t_mall_platform_group (PLATFORM_GROUP_ID, PLATFORM_GROUP_NAME, STATUS) VALUES
    (1000, '总部', 1), (2, '华东分公司', 1);

INSERT IGNORE INTO t_mall_platform (PLATFORM_ID, PLATFORM_NAME, PLATFORM_TYPE, PLATFORM_GROUP_ID, STATUS) VALUES
    (1, '微信商城', 1, 1000, 1), (2, '小程序商城', 2, 1000, 1), (3, '华东微信商城', 1, 2, 1);
