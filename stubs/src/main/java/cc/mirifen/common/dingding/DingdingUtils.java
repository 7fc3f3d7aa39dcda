package cc.mirifen.common.dingding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the common library's DingTalk helper (outside code; DingTalk is not reachable here):
 * keeps every message it is asked to send, in order.
 */
@Component
public class DingdingUtils {

    private final List<Map<String, String>> sentMessages = new ArrayList<>();

    /** 发送工作通知：记下接收人、标题和内容 */
    public synchronized void sendOAMessage(String userId, String title, String content) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("userId", userId);
        message.put("title", title);
        message.put("content", content);
        sentMessages.add(message);
    }

    public synchronized List<Map<String, String>> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }
}
