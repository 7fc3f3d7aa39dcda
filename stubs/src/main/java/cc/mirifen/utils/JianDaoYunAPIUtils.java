package cc.mirifen.utils;

import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JianDaoYun (简道云) API client (the service is not reachable): the JianDaoYun
 * members are the stored users (username = user id), answered locally in JianDaoYun's answer shape.
 */
public class JianDaoYunAPIUtils {

    private static final JianDaoYunAPIUtils INSTANCE = new JianDaoYunAPIUtils();

    public static JianDaoYunAPIUtils getInstance() {
        return INSTANCE;
    }

    /** 全部成员：{"users": [...]} */
    public Map<String, Object> getUsers() {
        List<Map<String, Object>> users = new ArrayList<>();
        for (MallUserEntity user : BackendStandIn.store().find(MallUserEntity.class, new LinkedHashMap<>())) {
            users.add(member(user));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("users", users);
        return answer;
    }

    /** 单个成员：{"user": {...}}；成员不存在时 {"code": 1010, "msg": ...} */
    public Map<String, Object> getUserInfo(String userName) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("userId", userName);
        List<MallUserEntity> found = BackendStandIn.store().find(MallUserEntity.class, filter);
        if (found.isEmpty()) {
            answer.put("code", 1010);
            answer.put("msg", "成员不存在");
        } else {
            answer.put("user", member(found.get(0)));
        }
        return answer;
    }

    private static Map<String, Object> member(MallUserEntity user) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("username", user.getUserId());
        member.put("name", user.getUserNick());
        member.put("departments", user.getDeptId() == null ? new ArrayList<>() : Collections.singletonList(user.getDeptId()));
        return member;
    }
}
