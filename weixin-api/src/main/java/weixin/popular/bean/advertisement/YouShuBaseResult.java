/*
 * Bean for a YouShu upload reply that does not extend BaseResult, so success is read from retcode
 * rather than errcode.
 */
package weixin.popular.bean.advertisement;

/**
 * 有数上报的结果：retcode（0 为成功）、errmsg 及本次收到的条数 count
 */
public class YouShuBaseResult {

	/**
	 * Null when unset, so check for null before unboxing it to compare with 0.
	 */
	private Integer retcode;

	private String errmsg;

	private Integer count;

	public Integer getRetcode() {
		return retcode;
	}

	public void setRetcode(Integer retcode) {
		this.retcode = retcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
