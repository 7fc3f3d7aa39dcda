package cc.mirifen.cms.controller.active.nps;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.ask.QuestionnaireStatisticsInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Exposes a single paged listing of questionnaire statistics at /nps/getList and wraps the
 * service's result as a success response.
 */
@RestController
@RequestMapping("nps")
public class NpsController extends BaseController {

    @Autowired
    QuestionnaireStatisticsInterface questionnaireStatisticsInterface;

    @RequestMapping("/getList")
    public BaseJsonVo getList(Integer currentPage, Integer pageSize) throws AuthorizeException {
        // The service takes pageSize before currentPage, the reverse of the request parameters.
        // Both are boxed and arrive null when omitted.
        return BaseJsonVo.success(questionnaireStatisticsInterface.getList(pageSize,currentPage));
    }



}
