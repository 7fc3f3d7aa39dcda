package cc.mirifen.scrm.service.bonus;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.bonus.ExperienceEntity;
import cc.mirifen.scrm.entity.bonus.ExperienceExportVo;
import cc.mirifen.scrm.entity.bonus.ExperienceQueryVo;

import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface BonusServiceContext {

    BaseJsonVo saveExperience(ExperienceEntity experienceEntity, Integer appId);

    ExperienceEntity getCase(Integer experienceId, String userId, Integer operateType);

    PageInfo<ExperienceEntity> getExperienceList(ExperienceQueryVo experienceQueryVo, String userId, boolean all);

    PageInfo<ExperienceEntity> getExperienceList(ExperienceQueryVo experienceQueryVo);

    void initGmv(Date date, int type, Integer appId);

    List<ExperienceExportVo> getExperienceExportVoList(ExperienceQueryVo experienceQueryVo, String userId);

    BaseJsonVo auditingExperience(Integer experienceId, String userId);

    BaseJsonVo cancelCase(Integer experienceId, String userId);

    List<Map<String, String>> getQiWeiUserList(Integer appId);
}
