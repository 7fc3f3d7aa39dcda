/*
 * Bean for the reply to creating an ad data source: the error fields from BaseResult plus the new
 * source's id.
 */
package weixin.popular.bean.advertisement;

import weixin.popular.bean.BaseResult;

/**
 * 创建广告数据源的结果：errcode/errmsg 及新数据源的 user_action_set_id
 */
public class AdSourceResult extends BaseResult {

	/**
	 * Boxed, so an id that was never set reads as null rather than 0.
	 */
	private Integer user_action_set_id;

	public Integer getUser_action_set_id() {
		return user_action_set_id;
	}

	public void setUser_action_set_id(Integer user_action_set_id) {
		this.user_action_set_id = user_action_set_id;
	}

}
