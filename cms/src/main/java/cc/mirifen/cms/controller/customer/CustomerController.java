/*
 * Back-office endpoints under /customer read and change customer data: profile, mobile number,
 * openids, addresses, orders, VIP level and VIP cache, and account closing. They also offer a
 * message lookup and a background batch user fetch. Each handler hands its parameters to an
 * injected service and either wraps the result in a success BaseJsonVo or passes the service's own
 * BaseJsonVo through. Some handlers call getUser before delegating and others do not;
 * getCustomerInfoWithQw and closeAccount also use fields of the returned user.
 */
package cc.mirifen.cms.controller.customer;

import cc.mirifen.api.SobotApiImpl;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.cms.dto.SobotMessage;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.customer.CustomerQueryVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.form.customer.AddressForm;
import cc.mirifen.mall.iservice.customer.CustomerAddressInterface;
import cc.mirifen.mall.iservice.customer.CustomerInfoDetailInterface;
import cc.mirifen.mall.iservice.customer.CustomerInterface;
import cc.mirifen.mall.iservice.customer.CustomerUserInterface;
import cc.mirifen.mall.iservice.trade.MallTradeInterface;
import cc.mirifen.mall.iservice.user.MallUserInterface;
import cc.mirifen.mall.iservice.vip.MallVipInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/customer")
public class CustomerController extends BaseController {

    @Autowired
    private CustomerInfoDetailInterface customerInfoDetailService;

    @Autowired
    private CustomerInterface customerService;

    @Autowired
    private CustomerAddressInterface customerAddressService;

    @Autowired
    private MallTradeInterface mallTradeService;

    @Autowired
    private MallVipInterface vipService;

    @Autowired
    private CustomerUserInterface customerUserInterface;

    @Autowired
    private SobotApiImpl sobotApi;

    @Autowired
    MallUserInterface mallUserInterface;

    @RequestMapping("/getMessage")
    public BaseJsonVo getMessage(SobotMessage message) {
        // The message fields are bound from request parameters, and the API client's BaseJsonVo is
        // returned as is.
        return sobotApi.getMessage(message);
    }

    @RequestMapping("/saveCusertomerUserService")
    public BaseJsonVo saveCusertomerUserService(String openId) throws AuthorizeException {

        // openId is not used. The method only calls getUser and returns an empty success.
        getUser();
        return BaseJsonVo.success("");
    }

    @RequestMapping("/updateVipLevel")
    public BaseJsonVo updateVipLevel(String customerId, Integer level)  throws AuthorizeException{
        // The service result is not checked; an empty success is returned after the call
        // completes.
        vipService.updateVipLevel(customerId,level);
        return BaseJsonVo.success("");
    }

    @RequestMapping("/deleteUserVipInfoCache")
    public BaseJsonVo deleteUserVipInfoCache(String customerId)  throws AuthorizeException{
        vipService.deleteUserVipInfoCache(customerId);
        return BaseJsonVo.success("");
    }
    @RequestMapping("/centerInfo")
    public BaseJsonVo centerInfo(String customerId)  throws AuthorizeException{
        Map<String,Object> map = vipService.centerInfo(customerId);
        // A null map and an empty map both count as failure.
        if(map != null && map.size() > 0){
            return BaseJsonVo.success(map);
        }else{
        return BaseJsonVo.error("获取会员信息失败");
        }

    }

    @RequestMapping("/getCustomerInfo")
    public BaseJsonVo getCustomerInfo(String customerId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(customerService.getCustomer(customerId));
    }

    @RequestMapping("/saveMobile")
    public BaseJsonVo saveMobile(String customerId, String mobile) throws AuthorizeException{
        getUser();
        return BaseJsonVo.success(customerService.saveMobile(mobile, customerId));
    }

    @RequestMapping("/getCustomerList")
    public BaseJsonVo getCustomerList(CustomerQueryVo customerQueryVo)  throws AuthorizeException{
        return BaseJsonVo.success(customerService.getCustomerList(customerQueryVo));
    }

    @RequestMapping("/getCustomerOpenIdList")
    public BaseJsonVo getCustomerOpenIdList(String customerId) throws AuthorizeException{
        getUser();
        return BaseJsonVo.success(customerService.getCustomerOpenidList(customerId));

    }

    @RequestMapping("/getCustomerAddressList")
    public BaseJsonVo getCustomerAddressList(String customerId)  throws AuthorizeException{
        getUser();
        // The empty string and -1 are fixed filter arguments whose meaning is set by the address
        // service.
        return BaseJsonVo.success(customerAddressService.getValidCustomerAddressList(customerId,"", -1));
    }

    @RequestMapping("/getCustomerOrderList")
    public BaseJsonVo getCustomerOrderList(String customerId, int statusClass, Integer pageSize, Integer pageCount)  throws AuthorizeException{
        getUser();
        // The response combines the customer record and that customer's orders under the keys
        // "customer" and "orderList".
        Map<String, Object> map = new HashMap<>();
        map.put("customer", customerService.getCustomer(customerId));
        map.put("orderList", mallTradeService.getOrderList(customerId, statusClass, pageSize, pageCount));
        return BaseJsonVo.success(map);
    }

    @RequestMapping("/getProvinceCityAreaByErp")
    public BaseJsonVo getProvinceCityAreaByErp(Integer transportType, Integer isLongPeriodBuy) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(customerAddressService.getProvinceCityAreaByErp(transportType, isLongPeriodBuy));
    }

    @RequestMapping("/getAddressType")
    public BaseJsonVo getAddressType(HttpServletRequest request, HttpServletResponse response) throws AuthorizeException{
        getUser();
        return BaseJsonVo.success(customerAddressService.getAddressType());
    }

    @RequestMapping("/addAddress")
    @ResponseBody
    public BaseJsonVo addAddress(HttpServletRequest request, HttpServletResponse response, AddressForm addressForm) throws AuthorizeException{
        getUser();
        return customerAddressService.saveCustomerAddress(addressForm);
    }

    @RequestMapping("/testCancelOrder")
    public BaseJsonVo testCancelOrder() throws AuthorizeException{
        // batchCancelOrder runs synchronously on the request thread; "map" is simply the success
        // payload text.
        mallTradeService.batchCancelOrder();
        return BaseJsonVo.success("map");
    }

    @RequestMapping("/batchGetUsers")
    @ResponseBody
    public BaseJsonVo batchGetUsers(final Integer platformId, final String openId) throws AuthorizeException{
        // Each call makes its own one-thread pool. execute queues the fetch, and shutdown lets
        // that queued task finish and then ends the thread, so the response returns at once
        // without waiting. Results and exceptions from the fetch never reach the caller.
        ExecutorService pool = Executors.newFixedThreadPool(1);
        pool.execute(new Runnable() {

            @Override
            public void run() {
                customerService.batchGetUsers(platformId, openId);
            }
        });
        pool.shutdown();
        return BaseJsonVo.success("提交成功");
    }

    @RequestMapping("/getCustomerInfoWithQw")
    @ResponseBody
    public BaseJsonVo getCustomerInfoWithQw(CustomerQueryVo queryVo) throws  AuthorizeException{

        log.info("开始查询用户信息:{}",queryVo.toString());
        MallUserEntity user = getUser();
        log.info("用户已登录:{}",user.toString());
        // When the session user has no QyWeixinUserid, the user is reloaded by primary key to
        // obtain it.
        if(user!=null&&user.getQyWeixinUserid()==null){
            user = mallUserInterface.selectByPrimaryKey(user.getUserId());
        }
        // The reload can return null. In that case qyuserId keeps whatever value was bound from
        // the request.
        if(user!=null){
            queryVo.setQyuserId(user.getQyWeixinUserid());
        }
        return customerService.getCustomerInfoWithQw(queryVo);
    }

    @RequestMapping("/closeAccount")
    @ResponseBody
    public BaseJsonVo closeAccount(String customerId) throws  AuthorizeException{
        MallUserEntity user = getUser();
        // The logged-in user's name is passed to the service together with the customer id.
        return customerService.closeAccount(customerId,user.getUserName());
    }

}
