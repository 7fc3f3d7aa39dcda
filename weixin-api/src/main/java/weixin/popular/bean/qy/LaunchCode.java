/*
 * Request bean naming who starts the chat and the one user it targets, with the target's id
 * wrapped in a nested SingleChat object.
 */
package weixin.popular.bean.qy;

/**
 * 获取 launch code 的请求：发起人 operator_userid 与单聊对象 single_chat.userid
 */
public class LaunchCode {

	private String operator_userid;

	private SingleChat single_chat;

	public String getOperator_userid() {
		return operator_userid;
	}

	public void setOperator_userid(String operator_userid) {
		this.operator_userid = operator_userid;
	}

	public SingleChat getSingle_chat() {
		return single_chat;
	}

	public void setSingle_chat(SingleChat single_chat) {
		this.single_chat = single_chat;
	}

	/**
	 * Static, so it can be created and filled without a LaunchCode instance.
	 */
	public static class SingleChat {

		private String userid;

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}
	}

}
