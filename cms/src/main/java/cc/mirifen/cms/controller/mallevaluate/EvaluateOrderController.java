/*
 * Serves evaluation-order queries under the "evaluate" path, each endpoint handing its bound
 * request parameters to the injected evaluate-order service and returning that service's result
 * directly. The two paged endpoints pass the PageForm's current page and page size with a
 * request-bound entity as filter. The detail and product-list endpoints instead build a new entity
 * carrying only the single key received.
 */
package cc.mirifen.cms.controller.mallevaluate;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.mall.entity.evaluate.EvaluateOrderEntity;
import cc.mirifen.mall.entity.evaluate.EvaluateOrderProductEntity;
import cc.mirifen.mall.iservice.evaluate.EvaluateOrderInterface;

import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "evaluate")
public class EvaluateOrderController  extends BaseController {

    @Autowired
    private EvaluateOrderInterface evaluateOrderService;

    /**
     * 商城订单分页查询
     * @param pageForm
     * @param evaluateOrderEntity
     * @return
     * @throws ParseException
     */
    @RequestMapping("getEvaluateOrderListByPage")
    public PageInfo getEvaluateOrderListByPage(PageForm pageForm, EvaluateOrderEntity evaluateOrderEntity) throws ParseException {
        // Page number and size are passed on unchanged, and any ParseException from the service
        // reaches the caller.
        return evaluateOrderService.getEvaluateOrderListByPage(pageForm.getCurrentPage(),pageForm.getPageSize(),evaluateOrderEntity);
    }
    /**
     * 查询用户评价子订单详情
     * @param tid
     * @return
     */
    @RequestMapping("getEvaluateOrderDetail")
    public EvaluateOrderEntity getEvaluateOrderDetail(Long tid){
        // The service takes an entity as criteria, so the tid is wrapped in an otherwise empty
        // one. A missing tid parameter leaves it null.
        EvaluateOrderEntity evaluateOrderEntity = new EvaluateOrderEntity();
        evaluateOrderEntity.setTid(tid);
        return evaluateOrderService.getEvaluateOrderDetail(evaluateOrderEntity);
    }
    /**
     * 用户评价列表(根据订单编号)
     * @param orderNo
     * @return
     */
    @RequestMapping("getEvaluateOrderProductList")
    public List<EvaluateOrderProductEntity> getEvaluateOrderProductList(String orderNo){
        // Only orderNo is set here, so this lookup filters by order number alone.
        EvaluateOrderProductEntity evaluateOrderProductEntity = new EvaluateOrderProductEntity();
        evaluateOrderProductEntity.setOrderNo(orderNo);
        return evaluateOrderService.getEvaluateOrderProductList(evaluateOrderProductEntity);
    }

    /**
     * 用户评价列表(根据商品名称)
     * @param pageForm
     * @param evaluateOrderProductEntity
     * @return
     */
    @RequestMapping("getEvaluateOrderProductListByPage")
    public PageInfo getEvaluateOrderProductListByPage(PageForm pageForm,EvaluateOrderProductEntity evaluateOrderProductEntity){
        // Unlike the list above, every filter field comes straight from request binding.
        return evaluateOrderService.getEvaluateOrderProductListByPage(pageForm.getCurrentPage(),pageForm.getPageSize(),evaluateOrderProductEntity);
    }


}
