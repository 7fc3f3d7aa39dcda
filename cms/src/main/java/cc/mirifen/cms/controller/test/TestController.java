/*
 * Provides manual test endpoints under /malltest1 that call remote service clients, mostly with
 * fixed arguments, and return what those clients return. The endpoints are independent of each
 * other and share nothing but the injected clients.
 */
package cc.mirifen.cms.controller.test;

import cc.mirifen.apiinvoke.baseservice.BaseServiceInvoke;
import cc.mirifen.apiinvoke.bi.BIOrderExpressInvoke;
import cc.mirifen.apiinvoke.mall.BlackListInvoke;
import cc.mirifen.apiinvoke.sales.ClueCleanInvoke;
import cc.mirifen.apiinvoke.tools.ToolsInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.ids.RandomUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.framework.common.vo.portal.PortalMessageAcceptVo;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/malltest1")
public class TestController extends BaseController  {

    @Autowired
    private BIOrderExpressInvoke biOrderExpressInvoke;

    @Autowired
    ClueCleanInvoke clueCleanInvoke;

    @Autowired
    private BlackListInvoke blackListInvoke;

    @Autowired
    ToolsInvoke toolsInvoke;

    @Autowired
    BaseServiceInvoke baseServiceInvoke;

    @RequestMapping("/biOrderExpressInvoke")
    public BaseJsonVo biOrderExpressInvoke() throws AuthorizeException {
        return BaseJsonVo.success("");
    }

    @RequestMapping("/testgetCluePool")
    public BaseJsonVo getCluePool(Integer clueId) {
        return clueCleanInvoke.getCluePool(clueId);
    }

    @RequestMapping("/testMallFilter")
    public BaseJsonVo testMallFilter(String phone) {
        // Calls the blacklist filter with type 1, the given phone, two empty strings and a marker
        // made of a fixed prefix plus four random lowercase letters. Because of the random
        // letters, repeated calls send different markers.
        return blackListInvoke.filter(1,phone,"","","NEED_ADD_PHONE:"+RandomUtils.generateLowerString(4));
    }

    @RequestMapping("/testgoNotice")
    public void goNotice(String phone) {
        // Sends only the current time to goNotice; the void return gives the client an empty
        // response body.
        toolsInvoke.goNotice(new Date());
    }

    @RequestMapping("/acceptMessage")
    public BaseJsonVo acceptMessage(){
        // Builds a sample portal message with fixed text fields, sends it through acceptMessageApi
        // and returns that call's result unchanged.
        PortalMessageAcceptVo acceptVo = new PortalMessageAcceptVo();
        // Recipients are given as one comma-separated string of user ids.
        acceptVo.setToUserIds("3039238394131487336,3080502748625350159");
        acceptVo.setMessageBody("这是消息体");
        acceptVo.setMessageHead("这是消息头");
        acceptVo.setMessageClassId("20240122001");
        acceptVo.setMessageTail("这是消息尾");
        acceptVo.setMessageFromUserId("");//不设置为平台直接发送，设置后用来区分消息发送着
        acceptVo.setMessagePrimaryKey("0001");
        acceptVo.setMessageRemark("这是消息备注");
        // The timestamp is taken at request time; every other field is the same on each call.
        acceptVo.setMessageTime(new Date());
        acceptVo.setMessageTitle("这是消息标题");
        return baseServiceInvoke.acceptMessageApi(acceptVo);
    }

}
