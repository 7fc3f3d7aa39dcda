package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActivePageEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActivePageInterface {

    BaseJsonVo saveActivePage(ActivePageEntity activePageEntity);

    ActivePageEntity getActivePageEntityByActiveNo(String activeNo);
}
