/*
 * Exposes moment (朋友圈) task endpoints under "moment": list, detail, create, publish and cancel.
 * Each handler passes its arguments straight to ScrmMomentInterface. The class does not extend
 * CrmBase and makes no getUser() or getAppId call, so no user or app id is added to any request.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.moment.MomentDTO;
import cc.mirifen.scrm.iservice.moment.ScrmMomentInterface;

import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("moment")
public class ScrmMomentController {

    /**
     * Field injection, with package-private access.
     */
    @Autowired
    ScrmMomentInterface momentInterface;
    /**
     * 朋友圈列表
     * @param createFrom
     * @param taskName
     * @param mediaType
     * @param pageForm
     * @return
     */
    @RequestMapping("momentList")
    public BaseJsonVo<PageInfo> momentList(String createFrom, String taskName, String mediaType, PageForm pageForm){

        // The filters and PageForm are bound from request parameters; the service's PageInfo is
        // wrapped in a success response.
        return BaseJsonVo.success(momentInterface.momentList(createFrom, taskName, mediaType, pageForm));
    }

    /**
     * 朋友圈的详情
     * @param id
     * @return
     */
    @RequestMapping("getMoment")
    public BaseJsonVo getMoment(Integer id) {
        // Returns the service's BaseJsonVo unchanged, so a null or unknown id is handled by
        // getMoment.
        return momentInterface.getMoment(id);
    }

    /**
     * 新建朋友圈
     * @param momentDTO
     * @return
     */
    @RequestMapping("addMoment")
    public BaseJsonVo addMoment(@RequestBody MomentDTO momentDTO) {
        // The JSON body goes to addMomentJobTask, so creating a moment creates a job task.
        return momentInterface.addMomentJobTask(momentDTO);
    }

    /**
     * 发布朋友圈任务
     * @param id
     * @return
     */
    @RequestMapping("publishMomentJob")
    public BaseJsonVo publishMomentJob(Integer id) {
        // Publishing is done by id alone; any checks on the task's state happen in the service.
        return momentInterface.publishMomentJob(id);
    }

    /**
     * 取消朋友圈
     * @param id
     * @return
     */
    @RequestMapping("cancelMomentTask")
    public BaseJsonVo cancelMomentTask(Integer id) {
        // Cancels by id; the service's response is returned unchanged.
        return momentInterface.cancelMomentTask(id);
    }
}
