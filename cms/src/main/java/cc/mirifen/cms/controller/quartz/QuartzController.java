/*
 * Spring MVC controller under /quartz that lets an admin list, add, pause, resume, delete, run
 * once and reschedule Quartz jobs, and ask for an error notice. Each handler reads request
 * parameters and checks that the required ones are non-empty. A missing value returns a BaseJsonVo
 * error message and the injected QuartzInterface is never called. Otherwise the handler hands the
 * work to QuartzInterface. A job is always addressed by its job_name plus job_group pair, and the
 * same pair is what the add endpoint creates.
 */
package cc.mirifen.cms.controller.quartz;

import cc.mirifen.active.form.quartz.QuartzAddForm;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.quartz.QuartzJobGroupEnum;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.quartz.QuartzInterface;

import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 定时任务管理
 *
 */
@Controller
@RequestMapping("/quartz")
public class QuartzController extends BaseController {
	@Autowired
	private QuartzInterface quartzInterface;

	@RequestMapping("/getQuartzList")
	@ResponseBody
	public PageInfo getQuartzList(PageForm pageForm, String job_name, String job_group) {
		// The paging values come from the bound PageForm. The name and group filters are passed
		// through unchecked, so either may be null when the request omits it.
		return quartzInterface.getQrtzTriggers(pageForm.getCurrentPage(), pageForm.getPageSize(), job_name, job_group);
	}

	@RequestMapping("/getQuartzJobGroupList")
	@ResponseBody
	public List<QuartzJobGroupEnum> getQuartzJobGroupList() {
		return QuartzJobGroupEnum.getList();
	}

	/**
	 * 指定JobClass时   为自定义任务
	 * 指定  springBean  为自定义任务方法
	 * 以上2者选其一
	 * @param quartzAddForm
	 * @return
     */
	@RequestMapping("/addQuartzJob")
	@ResponseBody
	public BaseJsonVo addQuartzJob(QuartzAddForm quartzAddForm) {
		// The required fields are checked in the order cron, group, name, so only the first
		// missing one is reported.
		if (StringUtils.isEmpty(quartzAddForm.getCronExpression())) {
			return BaseJsonVo.error("任务表达式不能为空");
		}

		if (StringUtils.isEmpty(quartzAddForm.getJob_group())) {
			return BaseJsonVo.error("任务分组不能为空");
		}

		if (StringUtils.isEmpty(quartzAddForm.getJob_name())) {
			return BaseJsonVo.error("任务名称不能为空");
		}

		// Only a true result from the chosen add call counts as success.
		boolean flag = false;
		// JobClass wins when both are supplied; springBean is then ignored. Both checks trim
		// first, so a value of only spaces counts as missing, and the request fails only when both
		// are blank.
		if(quartzAddForm.getJobClass() == null || StringUtils.isEmpty(quartzAddForm.getJobClass().trim())){
			if(quartzAddForm.getSpringBean() == null || StringUtils.isEmpty(quartzAddForm.getSpringBean().trim())){
				return BaseJsonVo.error("请选择是普通任务 还是自定义任务");
			}else{
				//使用spring注册beanName 直接调用bean
				flag = quartzInterface.addQuartz4Spring(
						quartzAddForm.getJob_name(),
						QuartzJobGroupEnum.getQuartzJobGroupEnum(quartzAddForm.getJob_group()),
						quartzAddForm.getDescription(),
						quartzAddForm.getCronExpression(),
						quartzAddForm.getSpringBean());
			}
		}else{
			//使用JobClass
			flag = quartzInterface.addQuartz4JobClass(
					quartzAddForm.getJob_name(),
					QuartzJobGroupEnum.getQuartzJobGroupEnum(quartzAddForm.getJob_group()),
					quartzAddForm.getJobClass(),
					quartzAddForm.getDescription(),
					quartzAddForm.getCronExpression()
			);
		}

		if(flag){
			return BaseJsonVo.success("");
		}else{
			return BaseJsonVo.error("添加失败");
		}
	}

	@RequestMapping("/pauseJob")
	@ResponseBody
	/**
	 * 暂停任务
	 */
	public BaseJsonVo pauseJob(String job_name, String job_group) {
		if (StringUtils.isEmpty(job_name)) {
			return BaseJsonVo.error("任务名称不能为空");
		}

		if (StringUtils.isEmpty(job_group)) {
			return BaseJsonVo.error("任务分组不能为空");
		}

		// Success is returned as soon as the call returns normally. Its outcome is not inspected,
		// so the same holds for resume, delete and run-once below.
		quartzInterface.pauseJob(job_name, job_group);
		return BaseJsonVo.success("");
	}

	@RequestMapping("/resumeJob")
	@ResponseBody
	/**
	 * 停止任务之后  开启
	 */
	public BaseJsonVo resumeJob(String job_name, String job_group) {
		if (StringUtils.isEmpty(job_name)) {
			return BaseJsonVo.error("任务名称不能为空");
		}

		if (StringUtils.isEmpty(job_group)) {
			return BaseJsonVo.error("任务分组不能为空");
		}

		quartzInterface.resumeJob(job_name, job_group);
		return BaseJsonVo.success("");
	}

	@RequestMapping("/deleteJob")
	@ResponseBody
	/**
	 * 删除任务
	 */
	public BaseJsonVo deleteJob(String job_name, String job_group) {
		if (StringUtils.isEmpty(job_name)) {
			return BaseJsonVo.error("任务名称不能为空");
		}

		if (StringUtils.isEmpty(job_group)) {
			return BaseJsonVo.error("任务分组不能为空");
		}

		quartzInterface.deleteJob(job_name, job_group);
		return BaseJsonVo.success("");
	}

	@RequestMapping("/executeOneceJob")
	@ResponseBody
	/**
	 * 立即执行任务
	 */
	public BaseJsonVo executeOneceJob(String job_name, String job_group) {
		if (StringUtils.isEmpty(job_name)) {
			return BaseJsonVo.error("任务名称不能为空");
		}

		if (StringUtils.isEmpty(job_group)) {
			return BaseJsonVo.error("任务分组不能为空");
		}

		quartzInterface.executeOneceJob(job_name, job_group);
		return BaseJsonVo.success("");
	}

	@RequestMapping("/modifyJobTime")
	@ResponseBody
	/**
	 * 修改任务执行时间
	 */
	public BaseJsonVo modifyJobTime(String job_name, String job_group, String cron) {
		if (StringUtils.isEmpty(job_name)) {
			return BaseJsonVo.error("任务名称不能为空");
		}
		if (StringUtils.isEmpty(job_group)) {
			return BaseJsonVo.error("任务分组不能为空");
		}
		if (StringUtils.isEmpty(cron)) {
			return BaseJsonVo.error("Cron不能为空");
		}

		// The cron is only checked for being non-empty here. The service's own BaseJsonVo is
		// returned unchanged, so any rejection message comes from the service.
		return quartzInterface.modifyJobTime(job_name, job_group, cron);
	}

	@RequestMapping("/sendMessageNoticeError")
	@ResponseBody
	/**
	 * 通知 定时任务错误信息
	 */
	public BaseJsonVo sendMessageNoticeError() {
		return quartzInterface.sendMessageNoticeError();
	}
}
