/*
 * Serves endpoints under /echelon that pass requests to four services. ComputeAward gives daily
 * and monthly figures and computes awards. EchelonPeriodInterface creates and pages periods,
 * EchelonDetailedInterface saves members and sets a master, and EchelonInterface lists, reads and
 * initialises echelons. The controller keeps no state beyond these injected services, and none of
 * its endpoints call getUser(). Computing a month's award needs the echelon loaded first, since
 * its period id is used to load the matching period.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.active.vo.QueryVo;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.echelon.EchelonDetailedEntity;
import cc.mirifen.scrm.entity.echelon.EchelonEntity;
import cc.mirifen.scrm.entity.echelon.EchelonPeriodEntity;
import cc.mirifen.scrm.entity.echelon.EchelonQueryVo;
import cc.mirifen.scrm.iservice.echelon.ComputeAward;
import cc.mirifen.scrm.iservice.echelon.EchelonDetailedInterface;
import cc.mirifen.scrm.iservice.echelon.EchelonInterface;
import cc.mirifen.scrm.iservice.echelon.EchelonPeriodInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("echelon")
public class EchelonController extends BaseController {
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    ComputeAward computeAward;

    @Autowired
    EchelonPeriodInterface echelonPeriodInterface;

    @Autowired
    EchelonDetailedInterface echelonDetailedInterface;

    @Autowired
    EchelonInterface echelonInterface;

    @RequestMapping("getDaily")
    public BaseJsonVo getDaily(Integer currentPage, Integer pageSize, String start, String end, String qyWeixinUserid) {
        // Paging values, the start and end strings and the user id go to getGmv4Daily as given;
        // parsing and defaults are up to that service.
        return BaseJsonVo.success(computeAward.getGmv4Daily(currentPage, pageSize, start, end, qyWeixinUserid));
    }

    @RequestMapping("getMonth")
    public BaseJsonVo getMonth(EchelonQueryVo echelonQueryVo) {
        // Calls computeAward.getMonth in the same way as getEchelonMonth below, so both endpoints
        // return the same data.
        return BaseJsonVo.success(computeAward.getMonth(echelonQueryVo));
    }

    @RequestMapping("getEchelonMonth")
    public BaseJsonVo getEchelonMonth(EchelonQueryVo echelonQueryVo) {
        return BaseJsonVo.success(computeAward.getMonth(echelonQueryVo));
    }

    @RequestMapping("initSeasonPeriod")
    public BaseJsonVo initSeasonPeriod(Integer year, Integer month, boolean first) {
        // The service returns nothing here, so the response is always success with an empty string
        // unless an exception is thrown.
        echelonPeriodInterface.initSeasonPeriod(year, month, first);
        return BaseJsonVo.success("");
    }

    @RequestMapping("intiMonthPeriod")
    public BaseJsonVo intiMonthPeriod(Integer year, Integer month, boolean first) {
        // Passes year, month and the first flag straight to the period service and then returns
        // success with an empty string.
        echelonPeriodInterface.intiMonthPeriod(year, month, first);
        return BaseJsonVo.success("");
    }

    @RequestMapping("setMaster")
    public BaseJsonVo setMaster(Integer echelonDetailedId, String masterQyWeixinUserid) {
        // Returns the service's own BaseJsonVo, so any failure message comes from the service.
        return echelonDetailedInterface.setMaster(echelonDetailedId, masterQyWeixinUserid);
    }

    @RequestMapping("saveEchelonDetailed")
    public BaseJsonVo saveEchelonDetailed(EchelonDetailedEntity echelonDetailedEntity) {
        return echelonDetailedInterface.saveEchelonDetailed(echelonDetailedEntity);
    }

    @RequestMapping("getDataList")
    public BaseJsonVo getDataList(EchelonQueryVo echelonQueryVo) {
        return BaseJsonVo.success(echelonInterface.getDataList(echelonQueryVo));
    }

    @RequestMapping("getEchelon")
    public BaseJsonVo getEchelon(EchelonEntity echelonEntity) {
        // The bound entity is used as the query, and 0L goes as the second argument just as
        // written.
        return BaseJsonVo.success(echelonInterface.getSingle(echelonEntity, 0L));
    }

    @RequestMapping("initEchelon")
    public BaseJsonVo initEchelon() {
        // Takes no parameters; any input it needs is found by the service.
        echelonInterface.initEchelon();
        return BaseJsonVo.success("");
    }

    @RequestMapping("getPeriodList")
    public BaseJsonVo getPeriodList(QueryVo queryVo) {
        // The page fields are unboxed with intValue(), so a request without currentPage or
        // pageSize throws NullPointerException; an empty EchelonPeriodEntity is passed as the
        // query.
        return BaseJsonVo.success(echelonPeriodInterface.getPageList(queryVo.getCurrentPage().intValue(), queryVo.getPageSize().intValue(), new EchelonPeriodEntity()));
    }

    @RequestMapping("getEchelonMemberList")
    public BaseJsonVo getEchelonMemberList(Integer echelonId) {
        return echelonDetailedInterface.getEchelonMemberList(echelonId);
    }

    @RequestMapping("computeAwardByMonth")
    public BaseJsonVo computeAwardByMonth(Integer echelonId) {
        // The echelon is read first because its periodId picks the period that goes to the award
        // computation.
        EchelonEntity echelonEntity = echelonInterface.selectByPrimaryKey(echelonId);
        EchelonPeriodEntity echelonPeriodEntity = echelonPeriodInterface.selectByPrimaryKey(echelonEntity.getPeriodId());
        computeAward.computeAwardByMonth(echelonEntity, echelonPeriodEntity);
        // Reports success with an empty string after computeAwardByMonth returns.
        return BaseJsonVo.success("");
    }


}
