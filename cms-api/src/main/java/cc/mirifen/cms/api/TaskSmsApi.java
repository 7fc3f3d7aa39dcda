package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供短信发送服务。
 */
public interface TaskSmsApi {
    /**
     * 保存短信发送任务。
     * @param phone
     * @param status
     * @param type
     * @param itemJson
     */
    @RequestMapping("/taskSms/save")
    @ResponseBody
    BaseJsonVo save(@RequestParam("phone") String phone,
                    @RequestParam("status") Integer status,
                    @RequestParam("type") Integer type,
                    @RequestParam("itemJson") String itemJson);

}
