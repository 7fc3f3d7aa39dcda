package cc.mirifen.api;

import cc.mirifen.cms.api.SobotApi;
import cc.mirifen.cms.dto.SobotMessage;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the implementation of the cms-api SobotApi contract: keeps the customers' feedback
 * messages here and answers each with the messages kept for that customer.
 */
@Component
public class SobotApiImpl implements SobotApi {

    private final List<SobotMessage> messages = new ArrayList<>();

    @Override
    public synchronized BaseJsonVo getMessage(SobotMessage message) {
        if (message == null || StringUtils.isEmpty(message.getCustomerId()) || StringUtils.isEmpty(message.getContent())) {
            return BaseJsonVo.paramError("客户或反馈内容为空");
        }
        messages.add(message);
        List<SobotMessage> kept = new ArrayList<>();
        for (SobotMessage m : messages) {
            if (m.getCustomerId().equals(message.getCustomerId())) {
                kept.add(m);
            }
        }
        return BaseJsonVo.success(kept);
    }
}
