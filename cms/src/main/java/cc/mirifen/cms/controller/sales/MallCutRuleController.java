/*
 * Exposes admin endpoints under /cutRule that save, delete and page cut rules through
 * MallCutRuleInterface, each first calling the inherited getUser. save checks the rule type and
 * bind code before stamping the creator and creation time, while delete and getList pass request
 * parameters straight to the service.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallCutRuleEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.sales.MallCutRuleInterface;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cutRule")
public class MallCutRuleController extends BaseController {

	@Autowired
	private MallCutRuleInterface cutRuleService;

	@RequestMapping("/save")
	public BaseJsonVo save(MallCutRuleEntity cutRule) throws AuthorizeException {
		MallUserEntity user = this.getUser();
		// The checks run in order, so a rule missing both a type and a bind code reports only the
		// rule-type error.
		if (cutRule.getRuleType() == null) {
			return BaseJsonVo.paramError("折扣类型必选");
		} else if (StringUtils.isEmpty(cutRule.getBindCode())) {
			return BaseJsonVo.paramError("活动必选");
		}
		cutRule.setCreateUserid(user.getUserId());
		cutRule.setCreateTime(new Date());
		return cutRuleService.save(cutRule);
	}

	@RequestMapping("/delete")
	public BaseJsonVo delete(Integer ruleId) throws AuthorizeException {
		// The returned user is discarded; the call still runs getUser, which can raise the
		// declared AuthorizeException, before the delete.
		this.getUser();
		// deleteByPrimaryKey yields a row count: any positive count reports success and zero
		// reports failure.
		return cutRuleService.deleteByPrimaryKey(ruleId) > 0 ? BaseJsonVo.success("删除成功") : BaseJsonVo.error("删除失败");
	}

	@RequestMapping("/getList")
	public BaseJsonVo getList(String bindCode, Integer currentPage, Integer pageSize) throws AuthorizeException {
		this.getUser();
		return BaseJsonVo.success(cutRuleService.getList(bindCode, currentPage, pageSize));
	}

}
