package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 该接口提供代购用户的相关信息。
 */
public interface RoutCustomerApi {
    /**
     * 新增代购顾客。
     * @param jsonString
     * @return
     */
    @RequestMapping("/routCustomer/save")
    BaseJsonVo save(String jsonString);
}
