/*
 * Deletes bill result records by trade number over HTTP and returns a JSON response that carries
 * an error message when nothing was deleted.
 */
package cc.mirifen.cms.controller.bill;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.bill.MallBillResultEntity;
import cc.mirifen.mall.iservice.bill.MallBillResultInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("billResult")
public class MallBillResultController {
    @Autowired
    private MallBillResultInterface mallBillResultInterface;

    /**
     * No HTTP method is set, so any method reaches this endpoint.
     */
    @RequestMapping("deleteByTradeNo")
    public BaseJsonVo deleteByTradeNo(MallBillResultEntity mallBillResultEntity) {
        BaseJsonVo baseJsonVo = new BaseJsonVo();
        int deletedCount = 0;
        deletedCount = mallBillResultInterface.deleteByTradeNo(mallBillResultEntity.getTradeNo());
        // A count of zero or less marks failure; otherwise the response is returned as built.
        if (deletedCount <= 0) {
            baseJsonVo.setError("删除失败");
        }
        return baseJsonVo;
    }
}
