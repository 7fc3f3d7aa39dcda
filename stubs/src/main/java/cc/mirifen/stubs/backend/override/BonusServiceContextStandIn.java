package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.bonus.CaseStatusEnum;
import cc.mirifen.scrm.entity.bonus.ExperienceEntity;
import cc.mirifen.scrm.entity.bonus.ExperienceExportVo;
import cc.mirifen.scrm.entity.bonus.ExperienceQueryVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.github.pagehelper.PageInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * Part of the back-end stand-in: the experience-case calls the generic rules cannot answer
 * (a new case waiting for audit, the lists by creation date, auditing and cancelling a case, the
 * WeChat Work users who may vote).
 */
public class BonusServiceContextStandIn {

    private final BackendStore store;

    public BonusServiceContextStandIn(BackendStore store) {
        this.store = store;
    }

    /** 新案例待审核（CaseStatusEnum.WAITING）；修改不存在的案例什么也不改 */
    public BaseJsonVo saveExperience(ExperienceEntity experienceEntity, Integer appId) {
        ExperienceEntity entity = new ExperienceEntity();
        BeanUtils.copyProperties(experienceEntity, entity);
        if (entity.getExperienceId() == null) {
            entity.setAuditing(CaseStatusEnum.WAITING.getValue());
        } else if (Where.one(store, ExperienceEntity.class, "experienceId", entity.getExperienceId()) == null) {
            return BaseJsonVo.error("案例不存在");
        }
        return BaseJsonVo.success(store.save(entity));
    }

    public PageInfo<ExperienceEntity> getExperienceList(ExperienceQueryVo experienceQueryVo, String userId, boolean all) {
        return getExperienceList(experienceQueryVo);
    }

    public PageInfo<ExperienceEntity> getExperienceList(ExperienceQueryVo experienceQueryVo) {
        return new PageInfo<>(Where.page(cases(ExperienceEntity.class, experienceQueryVo), experienceQueryVo.getCurrentPage(), experienceQueryVo.getPageSize()));
    }

    public List<ExperienceExportVo> getExperienceExportVoList(ExperienceQueryVo experienceQueryVo, String userId) {
        return Where.page(cases(ExperienceExportVo.class, experienceQueryVo), experienceQueryVo.getCurrentPage(), experienceQueryVo.getPageSize());
    }

    /** 按查询条件及创建日期（startDate 至 endDate，含两端，按日比较）取案例 */
    private <T extends ExperienceEntity> List<T> cases(Class<T> type, ExperienceQueryVo query) {
        String from = day(query.getStartDate());
        String to = day(query.getEndDate());
        return store.find(type, Where.props(query)).stream().filter(c -> {
            String created = DateUtils.formatDate(c.getCreateDate(), DateUtils.DATE_PATTERN);
            return (from == null && to == null) || (created != null
                    && (from == null || created.compareTo(from) >= 0) && (to == null || created.compareTo(to) <= 0));
        }).collect(Collectors.toList());
    }

    /** 日期文字的 yyyy-MM-dd 部分；空时为 null */
    private static String day(String date) {
        return date == null || date.trim().isEmpty() ? null : date.trim().substring(0, Math.min(10, date.trim().length()));
    }

    /** 审核通过：auditing 置 1，记下审核人 */
    public BaseJsonVo auditingExperience(Integer experienceId, String userId) {
        return audit(experienceId, 1, userId);
    }

    /** 取消案例：auditing 置 2 */
    public BaseJsonVo cancelCase(Integer experienceId, String userId) {
        return audit(experienceId, 2, userId);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Map<String, String>> getQiWeiUserList(Integer appId) {
        return (List) CalendarInterfaceStandIn.qwUsers(store);
    }

    private BaseJsonVo audit(Integer experienceId, int auditing, String userId) {
        if (experienceId == null || store.find(ExperienceEntity.class, Collections.<String, Object>singletonMap("experienceId", experienceId)).isEmpty()) {
            return BaseJsonVo.error("案例不存在");
        }
        ExperienceEntity entity = new ExperienceEntity();
        entity.setExperienceId(experienceId);
        entity.setAuditing(auditing);
        entity.setAuditor(userId);
        return BaseJsonVo.success(store.save(entity));
    }
}
