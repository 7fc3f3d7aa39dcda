/*
 * Admin endpoints under "questionClass" for question classes, their timeout settings and the users
 * exempted per timeout, plus a rebuild job. Reads wrap their results as success. Saves delegate to
 * the domain and reply success with a null body, so failures only show up as exceptions.
 * getTimeout never returns null: when nothing is stored it builds an unsaved default.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.OrgQuestionClassTimeoutEntity;
import cc.mirifen.organization.entity.OrgQuestionClassTimeoutSpecialCaseEntity;
import cc.mirifen.organization.entity.QuestionClassEntity;
import cc.mirifen.organization.idomain.IOrgQuestionClassDomain;
import cc.mirifen.organization.idomain.IOrgQuestionClassTimeoutDomain;
import cc.mirifen.organization.iservice.OrgQuestionClassTimeoutSpecialCaseInterface;

import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description:问题分类管理
 **/
@RestController
@RequestMapping("questionClass")
public class QuestionClassManageController {
    @Autowired
    IOrgQuestionClassDomain questionClassDomain;
    @Autowired
    IOrgQuestionClassTimeoutDomain timeoutDomain;
    @Autowired
    OrgQuestionClassTimeoutSpecialCaseInterface specialCaseInterface;

    @RequestMapping("/findQuestionClass")
    public BaseJsonVo findQuestionClass(PageForm pageForm) {

        // Paged query, unlike findQuestionClassList, which returns every class at once.
        PageInfo<QuestionClassEntity> pageInfo = this.questionClassDomain.getQuestionClassPageList(pageForm);
        return BaseJsonVo.success(pageInfo);
    }

    @RequestMapping("/findQuestionClassList")
    public BaseJsonVo findQuestionClassList() {

        return BaseJsonVo.success(this.questionClassDomain.getQuestionClassEntityList());
    }

    @RequestMapping("/saveQuestionClass")
    public BaseJsonVo saveQuestionClass(QuestionClassEntity questionClassEntity) {

        // The entity is bound from request parameters. Whether this inserts or updates is decided
        // by the domain.
        this.questionClassDomain.save(questionClassEntity);
        return BaseJsonVo.success(null);
    }

    @RequestMapping("/getTimeout")
    public BaseJsonVo getTimeout(Integer classId,Integer subType) {

        OrgQuestionClassTimeoutEntity timeout = this.timeoutDomain.getTimeout(classId,subType);
        // Example: class 3 with no stored setting yields an entity carrying class 3, the given
        // subType, start type 1 and end type 2. It is returned but never saved.
        if(timeout == null){
            timeout=new OrgQuestionClassTimeoutEntity();
            timeout.setQuestionClassId(classId);
            timeout.setQuestionClassSubType(subType);
            timeout.setStartTimeoutType(1);
            timeout.setEndTimeoutType(2);
        }
        return  BaseJsonVo.success(timeout);
    }


    @RequestMapping("/saveQuestionClassTimeout")
    public BaseJsonVo saveQuestionClassTimeout(OrgQuestionClassTimeoutEntity entity) {

        this.timeoutDomain.save(entity);
        return BaseJsonVo.success(null);
    }

    @RequestMapping("/getTimeoutSpecialUsers")
    public BaseJsonVo getTimeoutSpecialUsers(Integer timeoutId) {

        // Query by example: only timeoutId is set on the filter.
        OrgQuestionClassTimeoutSpecialCaseEntity param = new OrgQuestionClassTimeoutSpecialCaseEntity();
        param.setTimeoutId(timeoutId);
        List<OrgQuestionClassTimeoutSpecialCaseEntity> list = this.specialCaseInterface.getList(param);
        return BaseJsonVo.success(list);
    }

    @RequestMapping("/saveTimeoutSpecialUsers")
    public BaseJsonVo saveTimeoutSpecialUsers(Integer timeoutId,String userIds) {

        // Null becomes empty, so split always returns an array. "" gives one empty element, "a,b"
        // gives two, and trailing empty pieces are dropped by String.split.
        if(userIds == null)userIds="";
        this.timeoutDomain.batchSaveSpecialCase(timeoutId,userIds.split(","));
        return BaseJsonVo.success(null);
    }


    @RequestMapping("/rebuildWeekPaperThankResult")
    public BaseJsonVo rebuildWeekPaperThankResult(){
        this.questionClassDomain.rebuildWeekPaperThankResult();

        // The reply text is fixed. Any output is written by the domain call above.
        return BaseJsonVo.success("已导出到表：t_org_paper_answer_thank_result");
    }
}
