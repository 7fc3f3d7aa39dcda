package cc.mirifen.common.dingding;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the common library's DingTalk client (DingTalk is not reachable): messages are kept
 * in {@link #getSentMessages()} instead of being sent; the DingTalk users are the stored users that
 * have a DingTalk id; no reports were ever filed.
 */
@Component
public class DingdingUtils {

    private final List<Map<String, Object>> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public List<Map<String, Object>> getSentMessages() {
        return sentMessages;
    }

    /** 工作通知（OA 消息） */
    public BaseJsonVo sendOAMessage(String userId, String title, String content) {
        return send("oa", userId, title, content, null);
    }

    /** 单个按钮的卡片消息 */
    public BaseJsonVo sendSingleActionCardMessage(String userId, String title, String markdown, String url) {
        return send("action_card", userId, title, markdown, url);
    }

    /** 日志（如“每日小结”）：templateName 模板在 startTime 至 endTime 间、userId 提交的日志 */
    public BaseJsonVo getReport(String templateName, Date startTime, Date endTime, String userId) {
        // All four arguments are ignored, and the answer is always a success with an empty list,
        // whatever template, time range or user is asked for. DingTalk's report query instead
        // returns the reports that the user filed with that template in that range.
        return BaseJsonVo.success(new ArrayList<Map<String, Object>>());
    }

    public List<Map<String, Object>> getAllUsers() {
        List<Map<String, Object>> users = new ArrayList<>();
        for (MallUserEntity user : BackendStandIn.store().find(MallUserEntity.class, new LinkedHashMap<>())) {
            if (user.getDingdingId() != null && !user.getDingdingId().isEmpty()) {
                users.add(user(user));
            }
        }
        return users;
    }

    public Map<String, Object> getUser(String userId) {
        for (Map<String, Object> user : getAllUsers()) {
            if (user.get("userid").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private BaseJsonVo send(String type, String userId, String title, String content, String url) {
        if (userId == null || userId.isEmpty()) {
            return BaseJsonVo.error("钉钉用户不存在");
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msgtype", type);
        message.put("userid", userId);
        message.put("title", title);
        message.put("content", content);
        message.put("url", url);
        message.put("time", new Date());
        sentMessages.add(message);
        return BaseJsonVo.success(message);
    }

    private static Map<String, Object> user(MallUserEntity entity) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", entity.getDingdingId());
        user.put("name", entity.getUserNick());
        return user;
    }
}
