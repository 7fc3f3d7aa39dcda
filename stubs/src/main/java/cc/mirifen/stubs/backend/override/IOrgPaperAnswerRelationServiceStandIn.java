package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperAnswerRelationEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: removing an answer relation ("del", which the generic rules take
 * for a read) and editing its content (no entity argument to store).
 */
public class IOrgPaperAnswerRelationServiceStandIn {

    private final BackendStore store;

    public IOrgPaperAnswerRelationServiceStandIn(BackendStore store) {
        this.store = store;
    }

    public void delPaperAnswerRelation(Integer id, String paperId) {
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("id", id);
        filter.put("paperId", paperId);
        if (id != null) {
            store.delete(PaperAnswerRelationEntity.class, filter);
        }
    }

    /** 编辑回答 */
    public BaseJsonVo saveAnswer(String loginUserId, Integer id, String content, String content1) {
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("id", id);
        List<PaperAnswerRelationEntity> found = id == null ? null : store.find(PaperAnswerRelationEntity.class, filter);
        if (found == null || found.isEmpty()) {
            return BaseJsonVo.error("回答不存在");
        }
        PaperAnswerRelationEntity relation = found.get(0);
        relation.setContent(content);
        relation.setContent1(content1);
        return BaseJsonVo.success(store.save(relation));
    }
}
