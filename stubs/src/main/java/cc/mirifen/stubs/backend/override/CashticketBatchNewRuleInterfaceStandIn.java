package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.cashticket.CashRuleTypeEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketBatchEntity;
import cc.mirifen.mall.entity.cashticket.CashticketBatchNewRuleVo;
import cc.mirifen.mall.form.cashticket.CashUseRuleForm;
import cc.mirifen.mall.form.cashticket.CashUseRuleItem;
import cc.mirifen.mall.form.cashticket.ProductCashQueryVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the back-end stand-in: coupon use rules, one per batch and rule type, whose detail ids
 * (platforms, products, ...) are kept comma-separated; the coupons usable for a product.
 */
public class CashticketBatchNewRuleInterfaceStandIn {

    private final BackendStore store;

    public CashticketBatchNewRuleInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo saveCashRule(CashUseRuleForm cashUseRuleForm) {
        return saveCashRule((CashUseRuleItem) cashUseRuleForm);
    }

    public BaseJsonVo saveCashRule(CashUseRuleItem cashUseRuleItem) {
        List<String> ids = cashUseRuleItem.getDetailIds() == null ? Collections.<String>emptyList() : cashUseRuleItem.getDetailIds();
        return add(cashUseRuleItem.getTicketBatchId(), cashUseRuleItem.getRuleType(), null, ids);
    }

    public BaseJsonVo saveCashRule(String ticketBatchId, Integer ruleType, Integer itemType, String ruleDetailId) {
        return add(ticketBatchId, ruleType, itemType, Arrays.asList(ruleDetailId.split(",")));
    }

    /** 只删规则（名词 CashRule 对不上任何类，通用规则会删到接口的所有类） */
    public BaseJsonVo deleteCashRule(Long id) {
        return BaseJsonVo.success(store.delete(CashticketBatchNewRuleVo.class, Where.of("id", id)));
    }

    public BaseJsonVo deleteProductCashRule(String itemId, Integer itemType, Integer ruleType, String ticketBatchId) {
        return remove(ticketBatchId, ruleType, itemId);
    }

    public BaseJsonVo deleteCashRuleDetail(Long ruleDetailId, String ticketBatchId, Integer ruleType) {
        return remove(ticketBatchId, ruleType, String.valueOf(ruleDetailId));
    }

    /** 单品规则里含该商品的优惠券批次 */
    public List<CashticketBatchEntity> getProductCashList(ProductCashQueryVo productCashQueryVo) {
        List<CashticketBatchEntity> batches = new ArrayList<>();
        for (CashticketBatchNewRuleVo rule : store.find(CashticketBatchNewRuleVo.class, Where.of("ruleType", CashRuleTypeEnum.danpin.getValue()))) {
            if (ids(rule).contains(productCashQueryVo.getItemId())) {
                CashticketBatchEntity batch = Where.one(store, CashticketBatchEntity.class, "ticketBatchId", rule.getTicketBatchId());
                if (batch != null) {
                    batches.add(batch);
                }
            }
        }
        return batches;
    }

    private BaseJsonVo add(String ticketBatchId, Integer ruleType, Integer itemType, List<String> detailIds) {
        if (Where.one(store, CashticketBatchEntity.class, "ticketBatchId", ticketBatchId) == null) {
            return BaseJsonVo.error("无效的优惠劵批次");
        }
        CashticketBatchNewRuleVo rule = rule(ticketBatchId, ruleType);
        if (rule == null) {
            rule = new CashticketBatchNewRuleVo();
            rule.setTicketBatchId(ticketBatchId);
            rule.setRuleType(ruleType);
            rule.setItemType(itemType);
        }
        Set<String> ids = ids(rule);
        ids.addAll(detailIds);
        rule.setDetailIds(String.join(",", ids));
        return BaseJsonVo.success(store.save(rule));
    }

    private BaseJsonVo remove(String ticketBatchId, Integer ruleType, String detailId) {
        CashticketBatchNewRuleVo rule = rule(ticketBatchId, ruleType);
        if (rule == null || !ids(rule).contains(detailId)) {
            return BaseJsonVo.error("规则不存在");
        }
        Set<String> ids = ids(rule);
        ids.remove(detailId);
        if (ids.isEmpty()) {
            store.delete(CashticketBatchNewRuleVo.class, Where.of("id", rule.getId()));
            return BaseJsonVo.success("");
        }
        rule.setDetailIds(String.join(",", ids));
        return BaseJsonVo.success(store.save(rule));
    }

    private CashticketBatchNewRuleVo rule(String ticketBatchId, Integer ruleType) {
        List<CashticketBatchNewRuleVo> rules = store.find(CashticketBatchNewRuleVo.class, Where.of("ticketBatchId", ticketBatchId, "ruleType", ruleType));
        return rules.isEmpty() ? null : rules.get(0);
    }

    private static Set<String> ids(CashticketBatchNewRuleVo rule) {
        Set<String> ids = new LinkedHashSet<>();
        if (rule.getDetailIds() != null && !rule.getDetailIds().isEmpty()) {
            ids.addAll(Arrays.asList(rule.getDetailIds().split(",")));
        }
        return ids;
    }
}
