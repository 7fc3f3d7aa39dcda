/*
 * Manages a customer's free-trial product pool under /customerFree: reading the pool, disabling or
 * cleaning entries by id, adding products, and recording free items against an order. Reading,
 * disabling and cleaning go straight to CustomerFreeInterface without calling getUser. Adding and
 * recording first call getUser and then go through CustomerInfoInvoke, passing along the current
 * user's QyWeixinUserid.
 */
package cc.mirifen.cms.controller.customer;

import cc.mirifen.apiinvoke.mall.CustomerInfoInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerFreeEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.customer.CustomerFreeInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardFreeInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/customerFree")
public class CustomerFreeController extends BaseController {

    @Autowired
    private CustomerFreeInterface customerFreeInterface;

    @Autowired
    private PrepayCardFreeInterface prepayCardFreeInterface;

    @Autowired
    private CustomerInfoInvoke customerInfoInvoke;

    /**
     * 获取用户试用池
     * @param customerId
     * @return
     */
    @RequestMapping("/getCustomerFreePool")
    public BaseJsonVo getCustomerFreePool(String customerId){
        return BaseJsonVo.success(customerFreeInterface.getCustomerFreePool(customerId));
    }

    /**
     * 下架Freepool的商品
     * @param id
     * @return
     */
    @RequestMapping("/disabledFreePoolProduct")
    public BaseJsonVo disabledFreePoolProduct(Integer id){
        // The pool entry id goes to the service without a null check, and the service's result is
        // returned unchanged.
        return customerFreeInterface.disabledFreePoolProduct(id);
    }

    /**
     * 上架商品
     * @param freeEntityDTO
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/addFreeProductToPool")
    @ResponseBody
    public BaseJsonVo addFreeProductToPool(@RequestBody CustomerFreeEntity freeEntityDTO) throws AuthorizeException{
        MallUserEntity user = getUser();
        freeEntityDTO.setCreater(user.getUserNick());
        freeEntityDTO.setQyWeixinUserid(user.getQyWeixinUserid());
        return customerInfoInvoke.addFreeProductToPool(JsonUtils.toJson(freeEntityDTO, false));
    }

    /**
     * 记录/记录分配
     *
     * @param customerId
     * @param orderMainNo
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/recordFreeAndDistribution")
    @ResponseBody
    public BaseJsonVo recordFreeAndDistribution(String customerId, String orderMainNo) throws AuthorizeException {
        MallUserEntity user = getUser();
        log.info(customerId + "," + orderMainNo);
        // The invoke call takes orderMainNo first, then the user's QyWeixinUserid, then
        // customerId, which differs from the order of the request parameters.
        return customerInfoInvoke.recordFreeAndDistribution(orderMainNo, user.getQyWeixinUserid(), customerId);
    }

    /**
     * 清理商品
     * @param id
     * @return
     */
    @RequestMapping("/cleanFreePoolProduct")
    public BaseJsonVo cleanFreePoolProduct(Integer id){
        // Like disabledFreePoolProduct, this takes the pool entry id and returns the service's
        // result unchanged.
        return customerFreeInterface.cleanFreePoolProduct(id);
    }
}
