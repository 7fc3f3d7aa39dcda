/*
 * Serves KPI score data under "kpiScore": a paged score list filtered by a bound
 * OrgKpiScoreEntity, and score relations filtered by type, score, user and a year-month range.
 * Neither endpoint calls getUser. Each one hands its request values straight to its service.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.OrgKpiScoreEntity;
import cc.mirifen.organization.iservice.OrgKpiScoreInterface;
import cc.mirifen.organization.iservice.OrgKpiScoreRelInterface;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("kpiScore")
public class OrgKpiScoreController extends BaseController{
    private static final Logger logger = LoggerFactory.getLogger(OrgKpiScoreController.class);

    @Autowired
    private OrgKpiScoreInterface orgKpiScoreInterface;
    @Autowired
    private OrgKpiScoreRelInterface orgKpiScoreRelInterface;

    @RequestMapping("/getKpiScoreList")
    public BaseJsonVo getKpiScoreList(PageForm pageForm , OrgKpiScoreEntity orgKpiScoreEntity){
        // PageForm and the filter entity are both bound from request parameters. The page result
        // is wrapped as success.
        return BaseJsonVo.success(orgKpiScoreInterface.getPageList(pageForm,orgKpiScoreEntity));
    }

    @RequestMapping("/getKpiScoreRelByType")
    public BaseJsonVo getKpiScoreRelByType(Integer type ,  Integer kpiScore , String userId , String startYearMonth , String endYearMonth) throws ParseException {
        // Logs every argument before delegating. A ParseException from the service leaves the
        // handler as is and is not turned into an error reply.
        logger.info("=================getKpiScoreRelByType=====type={},kpiScore={},userId={},startYearMonth={},endYearMonth={}",type,kpiScore,userId,startYearMonth,endYearMonth);
        return orgKpiScoreRelInterface.getKpiScoreRelByType( type ,kpiScore , userId ,startYearMonth ,endYearMonth);
    }

}
