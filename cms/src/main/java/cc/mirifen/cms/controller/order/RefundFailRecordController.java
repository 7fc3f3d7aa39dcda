/*
 * Exposes back-office endpoints under /refundFailRecord for failed refund payments: a paged list,
 * a trigger that reruns refunds, an update of a record's request count and the deletion of a
 * record. Each method checks at most its string parameters, delegates to
 * MallRefundFailRecordInterface or PayOrderInterface and wraps the outcome in BaseJsonVo.
 */
package cc.mirifen.cms.controller.order;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.trade.MallRefundFailRecordEntity;
import cc.mirifen.mall.iservice.pay.PayOrderInterface;
import cc.mirifen.mall.iservice.trade.MallRefundFailRecordInterface;
import cc.mirifen.organization.service.OrgTypeNumService;

import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 退款失败记录控制类
 */
@Controller
@RequestMapping(value = "/refundFailRecord")
public class RefundFailRecordController extends BaseController {

    @Autowired
    private MallRefundFailRecordInterface mallRefundFailRecordInterface;
    @Autowired
    private OrgTypeNumService orgTypeNumService;
    @Autowired
    private PayOrderInterface payOrderInterface;

    /**
     * 退款失败记录列表
     */
    @RequestMapping(value = "getOrderRefundFailRecordList")
    @ResponseBody
    public BaseJsonVo getOrderRefundFailRecordList(PageForm pageForm,MallRefundFailRecordEntity refundFailRecordEntity) {
        // Page number and size come from the form, the entity's filled fields act as the filter,
        // and the PageInfo is returned inside a success result.
        PageInfo refundFailRecordInfo = mallRefundFailRecordInterface.getOrderRefundFailRecordList(pageForm.getCurrentPage(), pageForm.getPageSize(), refundFailRecordEntity);
        return BaseJsonVo.success(refundFailRecordInfo);
    }

    /**
     * 自动退款
     */
    @RequestMapping(value = "refundPay")
    @ResponseBody
    public BaseJsonVo refundPay() {
        BaseJsonVo result =  payOrderInterface.refundPay();
        log.info("===================cc.lechun.cms.controller.order.RefundFailRecordController.refundPay======result={}", JsonUtils.toJson(result,true));
        // Only the success flag is kept: success becomes a fixed message, and failure passes on
        // the service's error_msg.
        if(result.isSuccess()){
            return BaseJsonVo.success("退款成功");
        }
        else
            return BaseJsonVo.error(result.getError_msg());
    }

    /**
     * 更新请求次数
     */
    @RequestMapping(value = "modifyRefundNum")
    @ResponseBody
    public BaseJsonVo modifyRefundNum(String refundPayId, String reqNum){
        // The count is checked before the refund pay id, so a request missing both reports the
        // count; reqNum is passed on as text.
        if(StringUtils.isEmpty(reqNum)){
            return BaseJsonVo.error("次数不能为空");
        }

        if(StringUtils.isEmpty(refundPayId)){
            return BaseJsonVo.error("退款单号不能为空");
        }

        return mallRefundFailRecordInterface.modifyRefundNum(refundPayId,reqNum);
    }

    /**
     * 删除退款条目
     */
    @RequestMapping(value = "deleteRefundInfo")
    @ResponseBody
    public BaseJsonVo deleteRefundInfo(String refundPayId){

        // An empty id is rejected before the service is reached.
        if(StringUtils.isEmpty(refundPayId)){
            return BaseJsonVo.error("退款单号不能为空");
        }

        return mallRefundFailRecordInterface.deleteRefundInfo(refundPayId);
    }
}
