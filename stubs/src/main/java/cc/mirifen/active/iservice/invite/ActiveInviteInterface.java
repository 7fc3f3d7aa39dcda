package cc.mirifen.active.iservice.invite;

import cc.mirifen.active.entity.invite.ActiveInviteDetailEntity;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveInviteInterface {

    BaseJsonVo<ActiveInviteDetailEntity> getActiveInviteDetailEntity(String thirdTradNo, String orderNo, Date date);

    List<ActiveInviteDetailEntity> getCustomerInvietList(String inviteId);
}
