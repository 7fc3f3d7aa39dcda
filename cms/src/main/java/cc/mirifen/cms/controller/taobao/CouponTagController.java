/*
 * Exposes coupon tag operations under /tmallCouponTag and hands each request straight to
 * CouponTagInterface: listing tags, tagging a coupon by id with a tag name, and paging coupons
 * filtered by name. No checks are added here, so parameter handling is left to the service.
 */
package cc.mirifen.cms.controller.taobao;

import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.taobao.CouponTagEntity;
import cc.mirifen.mall.iservice.taobao.CouponTagInterface;

import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tmallCouponTag")
public class CouponTagController {
    @Autowired
    private CouponTagInterface couponTagInterface;

    @RequestMapping("/listTags")
    public BaseJsonVo listTags() throws AuthorizeException {
        return couponTagInterface.listTags();
    }

    @RequestMapping("/tagCoupon")
    public BaseJsonVo tagCoupon(Integer id, String tagName) throws AuthorizeException {
        return couponTagInterface.tagCoupon(id, tagName);
    }

    @RequestMapping("/listCoupon")
    public PageInfo<CouponTagEntity> listCoupon(Integer currentPage, Integer pageSize, String couponName) throws AuthorizeException {
        // Unlike the other two endpoints, this one returns the PageInfo itself rather than a
        // BaseJsonVo wrapper, so clients get a different response shape. Null paging arguments are
        // passed through unchanged.
        return couponTagInterface.listCoupon(currentPage, pageSize, couponName);
    }
}
