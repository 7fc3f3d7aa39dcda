package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveRuleEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveRuleInterface {

    BaseJsonVo saveActiveRule(ActiveRuleEntity activeRuleEntity);

    List<ActiveRuleEntity> getRuleList(String activeNo);

    boolean deleteActiveRule(int id);
}
