/*
 * Exposes the "kpi" endpoints that read, save, delete, import and rank KPI records. Most endpoints
 * first resolve the caller through getUser from BaseController, which throws AuthorizeException
 * when that fails, and then pass the user id to KpiInterface. saveKpi normalises every submitted
 * entity before one batch call to the service. The three upload endpoints reload the user through
 * MallUserInterface and need the financial-admin flag to equal 1 before the file reaches the
 * service. The paper service supplies the paper lookup for the BuildKpiId permission check and the
 * KR table titles.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.user.MallUserInterface;
import cc.mirifen.organization.entity.KpiEntity;
import cc.mirifen.organization.entity.MonthKpiVo;
import cc.mirifen.organization.entity.PaperEntity;
import cc.mirifen.organization.iservice.IOrgPaperService;
import cc.mirifen.organization.iservice.KpiInterface;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: kpi控制器
 **/
@RestController
@RequestMapping("kpi")
public class KPIController extends BaseController {

    @Autowired
    private KpiInterface kpiInterface;

    /**
     * Used only by the upload endpoints, so their permission check reads the user returned by
     * selectByPrimaryKey instead of the object from getUser.
     */
    @Autowired
    private MallUserInterface userInterface;

    /**
     * Used by BuildKpiId to load the paper and by getKrTableTitle.
     */
    @Autowired
    private IOrgPaperService paperInterface;



    @RequestMapping(value = "/getKpis")
    public BaseJsonVo getKpis(Integer classId, String paperId) throws AuthorizeException
    {
        // getUser runs before the paperId check, so a caller who cannot be resolved gets
        // AuthorizeException and not the parameter error.
        MallUserEntity userEntity = this.getUser();

        // Only null is rejected; any other string, including an empty one, goes on to the service.
        if(paperId == null)
            return BaseJsonVo.error("paperId不能为空");

        return BaseJsonVo.success(kpiInterface.getKpis(paperId,userEntity.getUserId()));
    }

    /**
     * Takes a JSON array string, parses it into KpiEntity objects, fills in defaults, validates
     * each one and then saves the whole list with a single service call under the caller's id.
     */
    @RequestMapping(value = "/saveKpi")
    public BaseJsonVo saveKpi(@RequestParam("kpiEntityList") String kpiEntityList) throws AuthorizeException
    {
        List<KpiEntity> kpiEntities = JsonUtils.getListByArray(KpiEntity.class,kpiEntityList);
        BaseJsonVo baseJson;
        MallUserEntity userEntity = this.getUser();

        // A null parse result is rejected here. An empty list passes the loop and is still sent to
        // saveKpi.
        if(kpiEntities==null)
        {
            return BaseJsonVo.error("参数错误");
        }

        // The loop returns on the first invalid entity, so nothing is saved when any element
        // fails. Earlier elements have already been changed in memory, but those changes are never
        // persisted.
        for(KpiEntity kpiEntity:kpiEntities)
        {
            // Five BigDecimal fields default to zero, so the service never sees null for any of
            // them. For example, an element with only kpi and paperId set arrives with weight,
            // leaderWeight, leaderValue, value and factValue all 0.
            if(kpiEntity.getWeight() == null)
                kpiEntity.setWeight(BigDecimal.valueOf(0));
            if(kpiEntity.getLeaderWeight()==null)
                kpiEntity.setLeaderWeight(BigDecimal.valueOf(0));
            if(kpiEntity.getLeaderValue()==null)
                kpiEntity.setLeaderValue(BigDecimal.valueOf(0));
            if(kpiEntity.getValue()==null)
                kpiEntity.setValue(BigDecimal.valueOf(0));
            if(kpiEntity.getFactValue()==null)
                kpiEntity.setFactValue(BigDecimal.valueOf(0));

            //是否为月度KPI
            if(kpiEntity.getMonth()!=null && kpiEntity.getMonth() > 0)
                kpiEntity.setMonthKpi(1);
            else
                kpiEntity.setMonthKpi(0);

            // Replacing null with an empty string keeps the length check below from throwing
            // NullPointerException.
            if(kpiEntity.getKpi()==null)
                kpiEntity.setKpi("");

            // length() counts UTF-16 chars, so 500 Chinese characters pass and 501 fail.
            if(kpiEntity.getKpi().length()>500)
                return BaseJsonVo.error("回答文字不能大于500字");

            if(kpiEntity.getPaperId()==null)
                return BaseJsonVo.error("期次为空");
        }

        // Only RuntimeException is turned into an error reply, with e.getMessage() appended. The
        // stack trace goes to standard error. Checked exceptions cannot arise here.
        try {
            baseJson = kpiInterface.saveKpi(kpiEntities,userEntity.getUserId());
        }catch (RuntimeException e){
            baseJson=BaseJsonVo.error("保存失败："+e.getMessage());
            e.printStackTrace();
        }

        return baseJson;

    }


    /**
     * Saves one fixed entity under a fixed user id and applies saveKpi's paperId check and error
     * handling. getUser is not called.
     */
    @RequestMapping(value = "/saveKpitest")
    public BaseJsonVo saveKpitest() throws AuthorizeException
    {
        List<KpiEntity> kpiEntities = new ArrayList<>();

        // The bounds 1 and 2 make the loop run once, producing the single entity "kpi1" with
        // weight 10 and value 10000.
        for(int i =1;i<2;i++)
        {
            KpiEntity kpiEntity = new KpiEntity();
            kpiEntity.setPaperId("1222910163375493120");
            kpiEntity.setKpi("kpi"+i);
            kpiEntity.setWeight(BigDecimal.valueOf(10));
            kpiEntity.setValue(BigDecimal.valueOf(10000));
            kpiEntities.add(kpiEntity);
        }


        BaseJsonVo baseJson;

        if(kpiEntities==null)
        {
            return BaseJsonVo.error("参数错误");
        }

        for(KpiEntity kpiEntity:kpiEntities)
        {
            if(kpiEntity.getPaperId()==null)
                return BaseJsonVo.error("期次为空");
        }

        try {
            baseJson = kpiInterface.saveKpi(kpiEntities,"3039238394131487336");
        }catch (RuntimeException e){
            baseJson=BaseJsonVo.error("保存失败："+e.getMessage());
            e.printStackTrace();
        }

        return baseJson;

    }


    @RequestMapping(value = "/deleteKpi")
    public BaseJsonVo deleteKpi(String kpiId) throws AuthorizeException
    {
        // The returned user is discarded. The call only makes an unresolved caller fail before
        // deletion.
        this.getUser();

        return kpiInterface.deleteKpi(kpiId);
    }


    @RequestMapping(value = "/BuildKpiId")
    public BaseJsonVo BuildKpiId(String paperId,String kpi,String formula) throws AuthorizeException
    {



        MallUserEntity userEntity = this.getUser();

       // A null paperId is passed to the lookup unchanged. Any paper that is not found ends in the
       // error below.
       PaperEntity paperEntity = paperInterface.selectByPrimaryKey(paperId);

        if(paperEntity==null)
            return BaseJsonVo.error("报告不存在");

        // Both sides use Integer.equals, so a null class id or a null admin flag counts as no
        // match. Traces: class 17 with flag null is allowed, class 5 with flag 1 is allowed, class
        // 5 with flag 0 is refused.
        if(!(Integer.valueOf("17").equals(paperEntity.getQuestionClassId()) || Integer.valueOf(1).equals(userEntity.getIsFinancialAdmin()))){
            return BaseJsonVo.error("没有权限添加目标价值");
        }
        return kpiInterface.BuildKpiId(paperId,userEntity.getUserId(),kpi,formula);
    }


    @RequestMapping(value = "/getMonthKpi")
    public BaseJsonVo getMonthKpi() throws AuthorizeException
    {
        // The fixed 61 is passed with the caller's id. Whatever list comes back is wrapped as
        // success.
        List<MonthKpiVo> monthKpiList = kpiInterface.getMonthKpi(61,this.getUser().getUserId());


        return BaseJsonVo.success(monthKpiList);

    }

    @RequestMapping(value = "/getKpiMonthRanking")
    public BaseJsonVo getKpiMonthRanking(Integer year, Integer month) throws AuthorizeException
    {
        MallUserEntity userEntity = this.getUser();

        // year and month may be null and are forwarded without checks. The service builds the
        // reply.
        return kpiInterface.getKpiMonthRanking(year,month,userEntity.getUserId());

    }


    @RequestMapping(value = "/getKpiMonthsTotal")
    public BaseJsonVo getKpiMonthsTotal() throws AuthorizeException
    {
        MallUserEntity userEntity = this.getUser();
        // The caller's id is passed with a fixed 10.
        return BaseJsonVo.success(kpiInterface.getKpiMonthsTotal(userEntity.getUserId(), 10));
    }



    @RequestMapping(value = "/getKpiRankingForErp")
    public BaseJsonVo getKpiRankingForErp(String date,String userMail) throws AuthorizeException
    {
        // The lookup uses the date and mail address from the request, not the session user.
        return  kpiInterface.getKpiRankingForErp(date,userMail);
    }

    @RequestMapping(value = "importKpi",method = RequestMethod.POST)
    public BaseJsonVo importKpi(
            @RequestParam(value = "file")MultipartFile file
    ) throws IOException, AuthorizeException
    {
        MallUserEntity userEntity = this.getUser();
        // Loads the user again by id with a fixed 0L second argument, so the check below reads the
        // loaded record's flag.
        userEntity = userInterface.selectByPrimaryKey(userEntity.getUserId(), 0L);

        // A null flag fails Integer.equals and is refused, just like any value other than 1.
        if(!Integer.valueOf(1).equals(userEntity.getIsFinancialAdmin())){
            return  BaseJsonVo.error("没有权限上传");
        }

        return  kpiInterface.importKpi(file,userEntity.getUserId());

    }


    @RequestMapping(value = "importOkr",method = RequestMethod.POST)
    public BaseJsonVo importOkr(
            @RequestParam(value = "file")MultipartFile file
    ) throws IOException, AuthorizeException
    {
        MallUserEntity userEntity = this.getUser();
        // Same reload and financial-admin gate as importKpi, before the file goes to importOkr.
        userEntity = userInterface.selectByPrimaryKey(userEntity.getUserId(), 0L);

        if(!Integer.valueOf(1).equals(userEntity.getIsFinancialAdmin())){
            return  BaseJsonVo.error("没有权限上传");
        }

        return  kpiInterface.importOkr(file,userEntity.getUserId());

    }

    @RequestMapping("saveKpiRemark")
    public BaseJsonVo saveKpiRemark(String paperId, Integer classId, Integer month,String remark) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        // The remark is keyed by paperId, classId and month plus the caller's id, all forwarded
        // without checks.
        return this.kpiInterface.saveKpiRemark(paperId,classId,month,remark,userEntity.getUserId());

    }


    @RequestMapping("updateFinishFlag")
    public BaseJsonVo updateFinishFlag(String Id) throws AuthorizeException {
        MallUserEntity userEntity = this.getUser();
        return this.kpiInterface.updateFinishFlag(Id,userEntity.getUserId());
    }


    @RequestMapping("getKrTableTitle")
    public BaseJsonVo getKrTableTitle(String paperId) throws AuthorizeException{
        // Requires a resolvable caller, but the titles come only from the paper service by
        // paperId.
        this.getUser();
        return this.paperInterface.getKrTableTitle(paperId);
    }


    @RequestMapping(value = "importOkrWithDingding",method = RequestMethod.POST)
    public BaseJsonVo importOkrWithDingding(
            @RequestParam(value = "file")MultipartFile file
    ) throws IOException, AuthorizeException
    {
        MallUserEntity userEntity = this.getUser();
        // Same reload and admin gate as the other two upload endpoints.
        userEntity = userInterface.selectByPrimaryKey(userEntity.getUserId(), 0L);

        if(!Integer.valueOf(1).equals(userEntity.getIsFinancialAdmin())){
            return  BaseJsonVo.error("没有权限上传");
        }

        return  kpiInterface.importOkrWithDingding(file,userEntity.getUserId());
    }


    @RequestMapping(value = "insertPerformanceKpi2")
    public BaseJsonVo insertPerformanceKpi2(String userId,Integer periodId){
        // Both arguments come from the request. No getUser call is made.
        return kpiInterface.insertPerformanceKpi2(userId,periodId);
    }
}
