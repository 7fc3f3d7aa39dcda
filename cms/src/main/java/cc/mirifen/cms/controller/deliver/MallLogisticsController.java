/*
 * Spring REST controller under /logistics that passes logistics requests straight to three
 * collaborators. The mini-shop logistics list comes from MiniShopInvoke. Logistics links are saved
 * and paged through LogisticsInterface, and order route information is pulled through
 * MallOrderDeliverRecordInterface. No handler here calls getUser, and each returns the
 * collaborator's BaseJsonVo as it is.
 */
package cc.mirifen.cms.controller.deliver;

import cc.mirifen.apiinvoke.mall.MiniShopInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.deliver.LogisticsEntity;
import cc.mirifen.mall.iservice.deliver.LogisticsInterface;
import cc.mirifen.mall.iservice.deliver.MallOrderDeliverRecordInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/logistics")
public class MallLogisticsController extends BaseController {

    private static final Logger logger = LoggerFactory.getLogger(MallLogisticsController.class);

    @Autowired
    private LogisticsInterface logisticsInterface;
    @Autowired
    private MallOrderDeliverRecordInterface deliverRecordInterface;
    @Autowired
    private MiniShopInvoke miniShopInvoke;


    /**
     * 从小店获取物流列表
     * @throws AuthorizeException
     */
    @RequestMapping("/getMiniShopLogisticsList")
    public BaseJsonVo getMiniShopLogisticsList() throws AuthorizeException {
       // Nothing is filtered or scoped by user here; the result of the mini-shop call is the
       // response.
       return  miniShopInvoke.getLogisticsList();
    }

    @RequestMapping("/saveLogisticsLink")
    public BaseJsonVo saveLogisticsLink(LogisticsEntity logisticsEntity, BindingResult result) throws AuthorizeException {
        // The entity is saved as Spring bound it from the request parameters; this method makes no
        // validation decision of its own.
        return logisticsInterface.save(logisticsEntity);
    }

    @RequestMapping("/getLogisticsList")
    public BaseJsonVo getLogisticsList(Integer currentPage, Integer pageSize) throws AuthorizeException {
        // Both paging values are boxed and may be null when the parameters are absent; they go to
        // the service without defaults.
        return logisticsInterface.getList(currentPage, pageSize);
    }

    @RequestMapping("/pullOrderRouteInfo")
    public BaseJsonVo pullOrderRouteInfo() throws AuthorizeException{
        // The request takes no arguments, so the service alone decides which orders' routes are
        // pulled.
        return deliverRecordInterface.pullOrderRouteInfo();
    }

}
