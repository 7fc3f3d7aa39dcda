package cc.mirifen.stubs.backend.override;

import cc.mirifen.organization.entity.OrgQuestionClassTimeoutSpecialCaseEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the back-end stand-in: the batch save of a timeout's special users (the users given
 * replace the stored ones).
 */
public class IOrgQuestionClassTimeoutDomainStandIn {

    private final BackendStore store;

    public IOrgQuestionClassTimeoutDomainStandIn(BackendStore store) {
        this.store = store;
    }

    public void batchSaveSpecialCase(Integer timeoutId, String[] userIds) {
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("timeoutId", timeoutId);
        store.delete(OrgQuestionClassTimeoutSpecialCaseEntity.class, filter);
        for (String userId : userIds) {
            if (!userId.trim().isEmpty()) {
                OrgQuestionClassTimeoutSpecialCaseEntity specialCase = new OrgQuestionClassTimeoutSpecialCaseEntity();
                specialCase.setTimeoutId(timeoutId);
                specialCase.setUserId(userId.trim());
                store.save(specialCase);
            }
        }
    }
}
