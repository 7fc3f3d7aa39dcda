package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.bonus.ExperienceEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: the experience-case calls the generic rules cannot answer
 * (auditing and cancelling a case, the WeChat Work users who may vote).
 */
public class BonusServiceContextStandIn {

    private final BackendStore store;

    public BonusServiceContextStandIn(BackendStore store) {
        this.store = store;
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
