/*
 * Manages periods under "periodManage": paging, weekly creation of periods together with their
 * papers, month updates, per-user periods, and lookups of the current, a given or an upcoming
 * period. Entities from IPeriodService are copied into PeriodDTO by BeanUtils.copyProperties,
 * which copies same-named, type-compatible properties. createPeriod needs a fixed call order:
 * periods first, then papers, then papers for the period after the current one.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.dto.PeriodDTO;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PeriodEntity;
import cc.mirifen.organization.idomain.IOrgPeriodDomain;
import cc.mirifen.organization.iservice.IOrgPaperService;
import cc.mirifen.organization.iservice.IPeriodService;

import com.github.pagehelper.PageInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 期次管理
 */

@RestController
@RequestMapping("periodManage")
public class PeriodManageController {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    IOrgPeriodDomain periodDomain;
    @Autowired
    IPeriodService periodService;
    @Autowired
    IOrgPaperService paperService;


    @RequestMapping("/findPeriodList")
    public BaseJsonVo findPeriodList(PageForm pageForm, Integer periodType) {
        // The domain handles paging. A null periodType is forwarded without checks.
        PageInfo<PeriodEntity> pageInfo = this.periodDomain.getPeriods(pageForm, periodType);

        return BaseJsonVo.success(pageInfo);
    }

    @RequestMapping(value  = "/createPeriod")
    public BaseJsonVo createPeriod() {
        try {
            BaseJsonVo vo = periodService.createPeriods();
            // A failed creation stops before any paper is built, and the service's message is
            // passed on with a prefix.
            if (!vo.isSuccess()) {
                return BaseJsonVo.error("每周创建期次失败：" + vo.getError_msg());
            }
            // The no-argument buildPaper runs before the current period of type 0 is fetched. The
            // period after it then gets its own papers by id.
            paperService.buildPaper();
            BaseJsonVo<PeriodEntity>  jsonVo = periodService.currentPeriod(0);
            // When there is no current period, or the lookup fails, the next-period step is
            // skipped and the reply is still success.
            if(jsonVo.isSuccess() && jsonVo.getValue() != null) {
                BaseJsonVo<PeriodEntity> nextPeriod = periodService.getNextPeriod(jsonVo.getValue().getId());
                if(nextPeriod.isSuccess()){
                    paperService.buildPaper(nextPeriod.getValue().getId());
                }
            }
            return BaseJsonVo.success("每周创建期次成功");
        } catch (Exception e) {
            // Any exception, including one from either buildPaper call, becomes an error built
            // from its toString(). Steps that already finished are not undone here.
            return BaseJsonVo.error("每周创建期次失败：" + e);
        }
    }

    @RequestMapping(value  = "/updateInMonth")
    public BaseJsonVo updateInMonth(){
        return periodService.updateInMonth();
    }

    @RequestMapping("/getUserPeriod")
    BaseJsonVo<List<PeriodDTO>> getUserPeriods(String userId) {
        return periodService.getUserPeriods(userId);
    }

    @RequestMapping("/createUserPeriod")
    BaseJsonVo<Integer> createUserPeriod(@RequestBody PeriodDTO periodDTO) {
        // The request body is bound as JSON into PeriodDTO and logged before the create call.
        logger.info("创建用户批次:{}", JsonUtils.toJson(periodDTO,false));
        return periodService.createPeriod(periodDTO);
    }

    /**
     * 获取当前期次详情
     *
     * @param periodType
     * @return
     */
    @RequestMapping("/currentPeriod")
    public BaseJsonVo<PeriodDTO> currentPeriod(Integer periodType) {

        // Three outcomes follow: a failed lookup, a successful lookup with no period (both give an
        // error), or a DTO copy of the period.
        BaseJsonVo<PeriodEntity> jsonVo =  periodService.currentPeriod(periodType);
        if(jsonVo.isSuccess()){
            if(jsonVo.getValue()==null)
                return BaseJsonVo.error("期次不存在");
            PeriodDTO periodDTO = new PeriodDTO();
            // Copies only properties whose names and types match between entity and DTO. Fields
            // found on just one side are left unset.
            BeanUtils.copyProperties(jsonVo.getValue(),periodDTO);

            return BaseJsonVo.success(periodDTO);
        }else {
            return BaseJsonVo.error("获取当前期次失败");
        }

    }

    /**
     * 获取指定期次详情
     *
     * @param periodId
     * @return
     */
    @RequestMapping("/getPeriod")
    public BaseJsonVo<PeriodDTO> getPeriod(Integer  periodId) {

        PeriodEntity period = periodService.getPeriodEntity(periodId);
        // A missing period gives an error reply instead of an empty DTO.
        if(period==null)return BaseJsonVo.error("期次不存在");
        PeriodDTO periodDTO = new PeriodDTO();
        BeanUtils.copyProperties(period, periodDTO);
        return  BaseJsonVo.success(periodDTO);
    }

    @RequestMapping("/getDaysBeforePeriod")
    BaseJsonVo<List<PeriodDTO>> getDaysBeforePeriod(Integer days) {
        // days is logged and forwarded without checks.
        logger.info("获取提前天数的期次:{}",days);
        return periodService.getDaysBeforePeriod(days);
    }

    @RequestMapping("/getPeriods")
    BaseJsonVo<List<PeriodDTO>> getPeriods(Integer periodType) {
        return periodService.getPeriods(periodType);
    }
}
