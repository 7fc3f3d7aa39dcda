/*
 * Serves the experience-case HTTP endpoints: saving, reading, listing, exporting to Excel,
 * auditing and cancelling cases, voting on them, and returning the type and status option lists.
 * Most endpoints first call getUser from CrmBase for the logged-in user and pass that user's id to
 * BonusServiceContext, which does the actual work; votes go to ExperienceVoteInterface instead.
 * The endpoints whose names start with "test" repeat a real endpoint's flow with a fixed user id
 * in place of the logged-in user. List and export requests copy the start and end parameters into
 * the query's date fields before querying.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.framework.common.enums.common.StatusEnum;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.scrm.entity.bonus.CaseStatusEnum;
import cc.mirifen.scrm.entity.bonus.ExperienceEntity;
import cc.mirifen.scrm.entity.bonus.ExperienceExportVo;
import cc.mirifen.scrm.entity.bonus.ExperienceQueryVo;
import cc.mirifen.scrm.entity.bonus.ExperienceTypeEnum;
import cc.mirifen.scrm.entity.bonus.ExperienceVoteEntity;
import cc.mirifen.scrm.iservice.bonus.ExperienceVoteInterface;
import cc.mirifen.scrm.service.bonus.BonusServiceContext;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("experience")
public class ExperienceController extends CrmBase {

    protected Logger log = LoggerFactory.getLogger(this.getClass());


    /**
     * Does the work behind every endpoint here except vote saving: case save and read, lists,
     * export rows, GMV init, audit, cancel, and the WeCom user list used for the vote check.
     */
    @Autowired
    BonusServiceContext bonusServiceContext;
    /**
     * Used only by the two vote-saving endpoints.
     */
    @Autowired
    ExperienceVoteInterface experienceVoteService;


    @RequestMapping("saveCase")
    public BaseJsonVo saveCase(HttpServletRequest request, @RequestBody ExperienceEntity experienceEntity) throws AuthorizeException {
        MallUserEntity user = getUser();

        // A null id and an id of 0 both count as a new case; any other id is treated as an edit,
        // and its owner fields and timestamps are left as the client sent them.
        if (experienceEntity.getExperienceId() == null || experienceEntity.getExperienceId() == 0) {
            experienceEntity.setQwUserid(user.getUserId());
            experienceEntity.setQyWeixinUserid(user.getQyWeixinUserid());
            experienceEntity.setQwNickname(user.getUserNick());
            experienceEntity.setStatus(StatusEnum.STATUS_OK.getValue());
            experienceEntity.setCreateTime(DateUtils.now());
            experienceEntity.setCreateDate(DateUtils.currentDate());
            // Turns an id of 0 into null so both forms of a new case reach the service in the same
            // shape.
            experienceEntity.setExperienceId(null);
        }

        // Runs after the new-case defaults are filled in, so an empty case is rejected whether it
        // is new or an edit, and nothing is saved.
        if (StringUtils.isEmpty(experienceEntity.getExperienceContent())) {
            return BaseJsonVo.error("案例内容不允许为空");
        }

        return bonusServiceContext.saveExperience(experienceEntity, getAppId(request));
    }

    @RequestMapping("getCase")
    public BaseJsonVo getCase(Integer experienceId, Integer operateType) throws AuthorizeException {
        MallUserEntity user = getUser();

        // operateType is passed through unchecked; this endpoint does not apply the "must equal 1"
        // rule that auditing and cancelling use.
        return BaseJsonVo.success(bonusServiceContext.getCase(experienceId, user.getUserId(),  operateType));
    }


    @RequestMapping("testGetCase")
    public BaseJsonVo testGetCase(Integer experienceId, Integer operateType) {

        return BaseJsonVo.success(bonusServiceContext.getCase(experienceId, "3039238394131487336",  operateType));
    }

    @RequestMapping("getExperienceList")
    public BaseJsonVo getExperienceList(ExperienceQueryVo experienceQueryVo) throws AuthorizeException {
        MallUserEntity user = getUser();

        // The copy happens only for non-empty values, so a blank start or end parameter does not
        // overwrite any startDate or endDate already bound from the request.
        if (!StringUtils.isEmpty(experienceQueryVo.getStart())) {
            experienceQueryVo.setStartDate(experienceQueryVo.getStart());
        }
        if (!StringUtils.isEmpty(experienceQueryVo.getEnd())) {
            experienceQueryVo.setEndDate(experienceQueryVo.getEnd());
        }
        // When the user has a WeCom user id the list is narrowed to that id; otherwise the query
        // keeps whatever qyWeixinUserid the request bound.
        if (StringUtils.isNotEmpty(user.getQyWeixinUserid())) {
            experienceQueryVo.setQyWeixinUserid(user.getQyWeixinUserid());
        }

        //只能查看审核通过的经验案例
        experienceQueryVo.setAuditing(1);
        // The false flag is passed as-is to the service, the same as in the test variant below.
        return BaseJsonVo.success(bonusServiceContext.getExperienceList(experienceQueryVo,  user.getUserId(), false));
    }

    @RequestMapping("testgetExperienceList")
    public BaseJsonVo testgetExperienceList(ExperienceQueryVo experienceQueryVo) throws AuthorizeException {

        if (!StringUtils.isEmpty(experienceQueryVo.getStart())) {
            experienceQueryVo.setStartDate(experienceQueryVo.getStart());
        }
        if (!StringUtils.isEmpty(experienceQueryVo.getEnd())) {
            experienceQueryVo.setEndDate(experienceQueryVo.getEnd());
        }

        // Same flow as getExperienceList but with a fixed user id, no user filter, and no forced
        // auditing value.
        return BaseJsonVo.success(bonusServiceContext.getExperienceList(experienceQueryVo,  "3082133806849985211", false));
    }



    @RequestMapping("initGmv")
    public BaseJsonVo initGmv(HttpServletRequest request, Integer day) throws AuthorizeException {
        // Goes back day days from today: with day = 7 the start date is today minus 7 days. day
        // must be supplied, because a null Integer throws when it is unboxed to negate it.
        bonusServiceContext.initGmv(DateUtils.getAddDateByDay(DateUtils.currentDate(), -day), 1,
                getAppId(request));
        return BaseJsonVo.success("");
    }

    @RequestMapping("exportCase")
    public void exportCase(ExperienceQueryVo experienceQueryVo, HttpServletResponse response) throws AuthorizeException, IOException {
        MallUserEntity user = getUser();

        if (!StringUtils.isEmpty(experienceQueryVo.getStart())) {
            experienceQueryVo.setStartDate(experienceQueryVo.getStart());
        }
        if (!StringUtils.isEmpty(experienceQueryVo.getEnd())) {
            experienceQueryVo.setEndDate(experienceQueryVo.getEnd());
        }
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // The date and the title are URL-encoded together, and ".xlsx" is added after
            // encoding, so only the stem is encoded in the header.
            String fileName = URLEncoder.encode(DateUtils.date() + "经验案例", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // Headers are set before the first write so they are sent with the body;
            // autoCloseStream(false) leaves the servlet output stream open for the container to
            // close.
            EasyExcel.write(response.getOutputStream(), ExperienceExportVo.class).autoCloseStream(Boolean.FALSE).sheet("企微经验案例")

                    .doWrite(bonusServiceContext.getExperienceExportVoList(experienceQueryVo, user.getUserId()));
        } catch (Exception e) {
            // 重置response
            response.reset();
            // reset() has already cleared the Excel content type and disposition header, so the
            // JSON type has to be set again here.
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }

    }


    @RequestMapping("testexportCase")
    public void testexportCase(ExperienceQueryVo experienceQueryVo, HttpServletResponse response) throws AuthorizeException, IOException {

        // Mirrors exportCase with a fixed user id; unlike exportCase, it does not call getUser.
        if (!StringUtils.isEmpty(experienceQueryVo.getStart())) {
            experienceQueryVo.setStartDate(experienceQueryVo.getStart());
        }
        if (!StringUtils.isEmpty(experienceQueryVo.getEnd())) {
            experienceQueryVo.setEndDate(experienceQueryVo.getEnd());
        }
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode(DateUtils.date() + "经验案例", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            EasyExcel.write(response.getOutputStream(), ExperienceExportVo.class).autoCloseStream(Boolean.FALSE).sheet("企微经验案例")

                    .doWrite(bonusServiceContext.getExperienceExportVoList(experienceQueryVo, "3082133806849985211"));
        } catch (Exception e) {
            // 重置response
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }

    }

    @RequestMapping("getAuditingExperienceList")
    public BaseJsonVo getAuditingExperienceList(ExperienceQueryVo experienceQueryVo) throws AuthorizeException {

        // The returned user is discarded; the call is made only for the check getUser performs,
        // which is declared to throw AuthorizeException.
        getUser();
        // This overload takes only the query: no user id is passed and no auditing value is
        // forced, unlike getExperienceList.
        return BaseJsonVo.success(bonusServiceContext.getExperienceList(experienceQueryVo));

    }


    @RequestMapping("auditingCase")
    public BaseJsonVo auditingCase(Integer experienceId, Integer operateType) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Only an operateType of exactly 1 gets through; a missing parameter is null, which does
        // not equal 1, so it is refused as well.
        if (!Objects.equals(operateType, 1)) {
            return BaseJsonVo.error("无权操作,请联系开发人员");
        }


        return bonusServiceContext.auditingExperience(experienceId, user.getUserId());
    }

    @RequestMapping("cancelCase")
    public BaseJsonVo cancelCase(Integer experienceId, Integer operateType) throws AuthorizeException {
        MallUserEntity user = getUser();

        // Same operateType gate as auditingCase.
        if (!Objects.equals(operateType, 1)) {
            return BaseJsonVo.error("无权操作,请联系开发人员");
        }


        return bonusServiceContext.cancelCase(experienceId, user.getUserId());
    }


    @RequestMapping("/saveVote")
    public BaseJsonVo saveVote(HttpServletRequest request, ExperienceVoteEntity experienceVoteEntity) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The voter is always the logged-in user, whatever voteUserId the request sent.
        experienceVoteEntity.setVoteUserId(user.getUserId());

        List<Map<String, String>> userEntityList =
                bonusServiceContext.getQiWeiUserList(getAppId(request));
        // 只有企微用户列表中的用户才能投票
        if (!userEntityList.stream().anyMatch(u -> Objects.equals(u.getOrDefault("id", ""), user.getQyWeixinUserid()))) {
            log.error("投票用户:{} 无权限", user.getUserName());

            return BaseJsonVo.error("没有投票权限");
        }

        return experienceVoteService.saveVote(experienceVoteEntity);
    }

    @RequestMapping("/testsaveVote")
    public BaseJsonVo testsaveVote(HttpServletRequest request, ExperienceVoteEntity experienceVoteEntity) throws AuthorizeException {
        experienceVoteEntity.setVoteUserId("3082133806849985211");
        Integer appId = getAppId(request);
        List<Map<String, String>> userEntityList =
                bonusServiceContext.getQiWeiUserList(appId);
        // Checks a fixed voter name in place of the logged-in user's WeCom id, and logs nothing
        // when refusing.
        if (!userEntityList.stream().anyMatch(u -> Objects.equals(u.getOrDefault("id", ""), "SampleVoter"))) {
            return BaseJsonVo.error("没有投票权限");
        }


        return experienceVoteService.saveVote(experienceVoteEntity);
    }

    @RequestMapping("getCaseTypeList")
    public BaseJsonVo getCaseTypeList() throws AuthorizeException {
        // The user lookup only gates access; the list comes from the enum, not from the user.
        getUser();

        return BaseJsonVo.success(ExperienceTypeEnum.getList());
    }

    @RequestMapping("getCaseStatusList")
    public BaseJsonVo getCaseStatusList() throws AuthorizeException {
        getUser();

        return BaseJsonVo.success(CaseStatusEnum.getList());
    }

}
