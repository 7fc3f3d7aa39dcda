/*
 * Declares one HTTP endpoint that takes a keyword id from the keyworldId request parameter, not
 * from a parameter named id, and returns that keyword's reply text inside a BaseJsonVo.
 */
package cc.mirifen.cms.api;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public interface KeyworldApi {

	/**
	 * 获取关键词的回复内容
	 * @param id
	 * @return 内容
	 */
	@RequestMapping("/keyworld/getKeyworldContent")
	@ResponseBody
	BaseJsonVo<String> getKeyworldContent(@RequestParam("keyworldId") int id);
}
