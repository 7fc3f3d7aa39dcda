package cc.mirifen.active.service.message;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MallMessageConfigEntity;
import cc.mirifen.mall.iservice.weixin.MallMessageConfigInterface;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the active service's marketing-message sender (outside code): a preview sends the
 * message configs of an action to one openId; answers how many were sent.
 */
@Service
public class MarketMessage {

    @Autowired
    private MallMessageConfigInterface messageConfigInterface;

    public BaseJsonVo sendPreview(String openId, int platformGroupId, String actionId) {
        if (openId == null || openId.trim().isEmpty()) {
            return BaseJsonVo.error("请输入预览的openId");
        }
        MallMessageConfigEntity query = new MallMessageConfigEntity();
        query.setAction(actionId);
        List<MallMessageConfigEntity> configs = messageConfigInterface.getMessageConfigList(query);
        if (configs.isEmpty()) {
            return BaseJsonVo.error("该动作没有消息配置");
        }
        return BaseJsonVo.success(configs.size());
    }
}
