package cc.mirifen.mall.iservice.taobao;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.taobao.CouponTagEntity;
import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CouponTagInterface {
    BaseJsonVo listTags();

    BaseJsonVo tagCoupon(Integer id, String tagName);

    PageInfo<CouponTagEntity> listCoupon(Integer currentPage, Integer pageSize, String couponName);
}
