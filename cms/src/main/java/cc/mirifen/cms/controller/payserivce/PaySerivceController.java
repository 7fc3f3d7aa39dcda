/*
 * Routes staff-service and ad-source requests under /paySerivce to PayStaffInterface and
 * CustomerAdCookieInterface. Handlers that call getUser() take the platform group id from the
 * returned MallUserEntity and pass it to the service, so the logged-in user, not the request,
 * fixes the group. The Test variants call no getUser() and pass the fixed group id 1000 instead,
 * and saveAdDayTime calls no getUser() either. Each handler returns the service's own BaseJsonVo
 * without wrapping it.
 */
package cc.mirifen.cms.controller.payserivce;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.customer.CustomerAdCookieInterface;
import cc.mirifen.mall.iservice.payservice.PayStaffInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/paySerivce")
public class PaySerivceController extends BaseController {

    @Autowired
    private PayStaffInterface payStaffInterface;

    @Autowired
    private CustomerAdCookieInterface customerAdCookieInterface;

    @RequestMapping("/setStaffSerivce")
    public BaseJsonVo setStaffSerivce(String mobile, String corpid, String store_id, Integer platformId, String userId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The request fields are forwarded unchanged; only the group id is added, taken from the
        // user.
        return payStaffInterface.setStaffService(user.getPlatformGroupId(), mobile, corpid, store_id, platformId, userId);
    }

    @RequestMapping("/setStaffSerivceTest")
    public BaseJsonVo setStaffSerivceTest(String mobile, String corpid, String store_id, Integer platformId, String userId) {
        return payStaffInterface.setStaffService(1000, mobile, corpid, store_id, platformId, userId);
    }

    @RequestMapping("/saveStaffInfo")
    BaseJsonVo saveStaffInfo(String guide_id, Integer platformGroupId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The platformGroupId request parameter is not used here; the user's group id is passed
        // instead.
        return payStaffInterface.saveStaffInfo(guide_id, user.getPlatformGroupId());
    }

    @RequestMapping("/createDatasource")
    BaseJsonVo<Boolean> createDatasource(Integer platformId, String name, String description) throws AuthorizeException {
        MallUserEntity user = getUser();
        // platformId is taken from the request and the group id from the user.
        return customerAdCookieInterface.createDatasource(platformId, user.getPlatformGroupId(), name, description);
    }

    @RequestMapping("/getAdSourceList")
    public BaseJsonVo getAdSourceList() throws AuthorizeException {
        MallUserEntity user = getUser();
        return customerAdCookieInterface.getAdSourceList(user.getPlatformGroupId());
    }

    @RequestMapping("/saveAdDayTime")
    public BaseJsonVo saveAdDayTime(Integer platformId, Integer day) {
        return customerAdCookieInterface.saveAdDayTime(platformId, day);
    }

    @RequestMapping("/getAdSourceListTest")
    public BaseJsonVo getAdSourceListTest() {
        return customerAdCookieInterface.getAdSourceList(1000);
    }

    @RequestMapping("/saveStaffInfotest")
    BaseJsonVo saveStaffInfotest(String guide_id, Integer platformGroupId) throws AuthorizeException {
        // As in saveStaffInfo, the platformGroupId parameter is ignored, and 1000 is passed in its
        // place.
        return payStaffInterface.saveStaffInfo(guide_id, 1000);
    }


}
