/*
 * Handles question saving and listing under /question: the controller checks required fields
 * itself, then delegates storage and lookup to the question query service, whose results it
 * returns.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.QuestionEntity;
import cc.mirifen.organization.iservice.IOrgQuestionQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 1.保存问题
 * 2.获取问题列表
 */
@RestController
@RequestMapping("/question")
public class QuestionController  extends BaseController {
    @Autowired
    private IOrgQuestionQueryService orgQuestionQueryService;

    /**
     * @description 保存问题（添加和修改）
     * @param questionEntity
     * 参数
     * String questionName;//问题名
     * int questionOrder; //问题顺序
     * String questionRange; //范围
     * int questionClassId; //分类
     * String questionOption; //选项json
     * int questionType; //问题类型，2是选项
     * int status; //是否启用
     *
     */
    @RequestMapping("/saveQuestion")
    public BaseJsonVo saveQuestion(QuestionEntity questionEntity) {
        // Each check returns its own error at the first failure, so later fields are never
        // examined once one check fails.
        if(questionEntity==null){
            return BaseJsonVo.error("问题不能为空");
        }
        // A null entity and an empty name give the same error message, so callers cannot tell them
        // apart.
        if(StringUtils.isEmpty(questionEntity.getQuestionName())){
            return BaseJsonVo.error("问题不能为空");
        }
        if(questionEntity.getQuestionOrder()==null){
            return BaseJsonVo.error("排序不能为空");
        }
        if(questionEntity.getQuestionType()==null){
            return BaseJsonVo.error("问题类型不能为空");
        }
        if(questionEntity.getStatus()==null){
            return BaseJsonVo.error("问题是否启用不能为空");
        }
        // Options are required only when the type is 2; for any other type an empty option string
        // passes validation.
        if(questionEntity.getQuestionType()==2&&StringUtils.isEmpty(questionEntity.getQuestionOption())){
            return BaseJsonVo.error("选项不能为空");
        }
        return orgQuestionQueryService.saveQuestion(questionEntity);
    }

    //获取问题列表 classId
    @RequestMapping("/getQuestionList")
    public BaseJsonVo getQuestionList(Integer classId) {
        // The list is wrapped in a success response without any check, so a null classId is passed
        // to the service as is.
        return BaseJsonVo.success(orgQuestionQueryService.getQuestionList(classId));
    }

    
}
