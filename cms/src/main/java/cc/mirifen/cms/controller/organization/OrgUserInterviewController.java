/*
 * Exposes two endpoints under /orgUserInterview that pass uploaded files and paper-answer requests
 * straight to the injected interview service and return its BaseJsonVo result unchanged.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperAnswerVo;
import cc.mirifen.organization.iservice.IOrgUserInterviewService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/orgUserInterview")
public class OrgUserInterviewController extends BaseController {
    @Autowired
    private IOrgUserInterviewService orgUserInterviewService;

    @RequestMapping("/getFilePath")
    public BaseJsonVo getFilePath(MultipartFile[] file) throws AuthorizeException {
        // A missing or empty upload array is rejected with a parameter error, so the service only
        // ever receives at least one file.
        if (file == null || file.length == 0) return BaseJsonVo.paramError("请选择文件");

        // The type id is fixed here rather than read from the request, so every upload through
        // this endpoint carries the same value.
        Integer typeId = 202;
        return orgUserInterviewService.getFilePath(typeId, file);
    }

    @RequestMapping("/downFile")
    public BaseJsonVo downFile(PaperAnswerVo paperAnswerVo) {
        return orgUserInterviewService.downFile(paperAnswerVo);
    }
}
