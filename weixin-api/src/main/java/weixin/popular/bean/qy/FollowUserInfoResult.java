/*
 * Bean for one page of a batch customer-detail reply, adding a loosely typed contact list and a
 * paging cursor to BaseResult's error fields.
 */
package weixin.popular.bean.qy;

import java.util.List;
import java.util.Map;

import weixin.popular.bean.BaseResult;

/**
 * 批量获取客户详情的结果：errcode/errmsg、客户列表（每项 external_contact 与 follow_info）及下一页的 next_cursor
 */
public class FollowUserInfoResult extends BaseResult {

	/**
	 * Each entry is an untyped map, so callers must cast any nested value they read.
	 */
	private List<Map<String, Object>> external_contact_list;

	private String next_cursor;

	public List<Map<String, Object>> getExternal_contact_list() {
		return external_contact_list;
	}

	public void setExternal_contact_list(List<Map<String, Object>> external_contact_list) {
		this.external_contact_list = external_contact_list;
	}

	public String getNext_cursor() {
		return next_cursor;
	}

	public void setNext_cursor(String next_cursor) {
		this.next_cursor = next_cursor;
	}

}
