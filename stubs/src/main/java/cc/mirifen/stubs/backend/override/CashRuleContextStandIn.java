package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.cashticket.CashRuleTypeEnum;
import cc.mirifen.mall.entity.cashticket.CashRuleSearchVo;
import cc.mirifen.mall.entity.cashticket.CashticketBatchNewRuleVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.deliver.LogisticsEntity;
import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.sales.MallProductCategoryEntity;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;
import cc.mirifen.mall.entity.sales.MallPromotionEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Part of the back-end stand-in: the choices of a coupon use-rule type, read from the stored records of the
 * kind the type names (platforms, products, product groups, promotions, logistics, product categories) in
 * the platform group and with the keyword in their name; the selected ones are those in the batch's rule.
 */
public class CashRuleContextStandIn {

    /** 规则类型 -> {类, id 属性, 名称属性} */
    private static final Map<Integer, Object[]> KINDS = new HashMap<>();

    static {
        KINDS.put(CashRuleTypeEnum.pingtai.getValue(), new Object[]{PlatFormEntity.class, "platformId", "platformName"});
        KINDS.put(CashRuleTypeEnum.danpin.getValue(), new Object[]{MallProductEntity.class, "proId", "proName"});
        KINDS.put(CashRuleTypeEnum.taozhuang.getValue(), new Object[]{MallProductGroupEntity.class, "groupId", "groupName"});
        KINDS.put(CashRuleTypeEnum.cuxiao.getValue(), new Object[]{MallPromotionEntity.class, "promotionId", "promotionName"});
        KINDS.put(CashRuleTypeEnum.transport.getValue(), new Object[]{LogisticsEntity.class, "id", "logisticsName"});
        KINDS.put(CashRuleTypeEnum.product_class.getValue(), new Object[]{MallProductCategoryEntity.class, "categoryId", "categoryName"});
    }

    private final BackendStore store;

    public CashRuleContextStandIn(BackendStore store) {
        this.store = store;
    }

    public List<MallSelectDataVo> getCashRuleItemList(CashRuleSearchVo cashRuleSearchVo) {
        return options(cashRuleSearchVo, null);
    }

    /** 该批次该类型规则的 detailIds 里的选项；没有批次或规则时为空 */
    public List<MallSelectDataVo> getSelectCashRuleItemList(CashRuleSearchVo cashRuleSearchVo) {
        String ticketBatchId = cashRuleSearchVo.getTicketBatchId();
        CashticketBatchNewRuleVo rule = ticketBatchId == null || ticketBatchId.isEmpty() ? null : Where.first(store.find(
                CashticketBatchNewRuleVo.class, Where.of("ticketBatchId", ticketBatchId, "ruleType", cashRuleSearchVo.getRuleType())));
        return rule == null || rule.getDetailIds() == null ? new ArrayList<>()
                : options(cashRuleSearchVo, Arrays.asList(rule.getDetailIds().split(",")));
    }

    /** 规则类型所指的记录，按平台组、名称关键字及所给 id（为 null 时不限）过滤 */
    private List<MallSelectDataVo> options(CashRuleSearchVo search, List<String> ids) {
        Object[] kind = KINDS.get(search.getRuleType());
        List<MallSelectDataVo> options = new ArrayList<>();
        if (kind == null) {
            return options;
        }
        String keyword = search.getKeyword() == null ? "" : search.getKeyword();
        for (Object row : store.find((Class<?>) kind[0], Where.of("platformGroupId", search.getPlatformGroupId()))) {
            BeanWrapper wrapper = new BeanWrapperImpl(row);
            String id = String.valueOf(wrapper.getPropertyValue((String) kind[1]));
            String name = (String) wrapper.getPropertyValue((String) kind[2]);
            if ((ids == null || ids.contains(id)) && (name == null ? keyword.isEmpty() : name.contains(keyword))) {
                options.add(MallVipInterfaceStandIn.option(id, id, name));
            }
        }
        return options;
    }
}
