package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 该接口提供字典信息。
 */
public interface DictionaryApi {

    /**
     * 获取用户行为。
     * @return
     */
    @RequestMapping("/dic/getActions")
    @ResponseBody
    BaseJsonVo getActions();

}
