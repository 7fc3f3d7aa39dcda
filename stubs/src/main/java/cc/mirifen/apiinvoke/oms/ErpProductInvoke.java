package cc.mirifen.apiinvoke.oms;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ERP (oms) call interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface ErpProductInvoke {

    BaseJsonVo loadList();

    List<Map<String, Object>> getMaterials(String orgId, String forbidStatus);

    List<Map<String, Object>> loadItemsByParantCode(String parentCode);
}
