DROP TABLE IF EXISTS t_mall_sys_user, t_mall_sys_user_role, t_mall_sys_role, t_mall_sys_resource, t_mall_sys_role_resource, t_mall_platform_group, t_mall_platform;
