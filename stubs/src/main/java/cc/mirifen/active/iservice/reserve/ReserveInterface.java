package cc.mirifen.active.iservice.reserve;

import cc.mirifen.active.entity.active.ActiveReserveQueryVo;
import cc.mirifen.active.entity.active.ReserveCustomerDo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ReserveInterface {

    List<ReserveCustomerDo> exportCustomer(String proId, Integer status, String type);

    PageInfo<ReserveCustomerDo> reserveList(ActiveReserveQueryVo activeReserveQueryVo);

    BaseJsonVo sendReserveCoupon(String bindCode);

    BaseJsonVo sendReserveCoupon(String bindCode, String type, String proId);
}
