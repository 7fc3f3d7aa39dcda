package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.deliver.MallFreightRuleEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;

/**
 * Part of the back-end stand-in: a freight's city rules, sent as a JSON array; saving replaces the
 * freight's rules.
 */
public class MallFreightInterfaceStandIn {

    private final BackendStore store;

    public MallFreightInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveMallFreightRules(String mallFreightRulesJson, String unifyId, MallUserEntity user) {
        List<MallFreightRuleEntity> rules;
        try {
            rules = JSON.parseArray(mallFreightRulesJson, MallFreightRuleEntity.class);
        } catch (RuntimeException e) {
            return BaseJsonVo.error("运费规则格式不正确");
        }
        if (rules == null || rules.isEmpty()) {
            return BaseJsonVo.error("运费规则为空");
        }
        store.delete(MallFreightRuleEntity.class, Collections.<String, Object>singletonMap("unifyId", unifyId));
        for (MallFreightRuleEntity rule : rules) {
            rule.setId(null);
            rule.setUnifyId(unifyId);
            store.save(rule);
        }
        return BaseJsonVo.success(rules.size());
    }

    public JSONArray queryEditDataByFreightId(String unifyId, MallUserEntity user) {
        return (JSONArray) JSON.toJSON(store.find(MallFreightRuleEntity.class, Collections.<String, Object>singletonMap("unifyId", unifyId)));
    }

    public BaseJsonVo deleteFreightRules(String unifyId, MallUserEntity user) {
        int count = unifyId == null ? 0 : store.delete(MallFreightRuleEntity.class, Collections.<String, Object>singletonMap("unifyId", unifyId));
        return count > 0 ? BaseJsonVo.success(count) : BaseJsonVo.error("运费规则不存在");
    }
}
