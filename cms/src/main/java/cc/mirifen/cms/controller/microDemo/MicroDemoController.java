/*
 * Spring REST controller under /microDemoCms whose two endpoints pass request input straight to
 * injected services and return their BaseJsonVo unchanged, with no checks or transformation of
 * their own.
 */
package cc.mirifen.cms.controller.microDemo;

import cc.mirifen.active.iservice.active.ActiveCashticketInterface;
import cc.mirifen.apiinvoke.microDemo.MicroDemoInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.demo.dto.MicroDemoDto;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/microDemoCms")
public class MicroDemoController extends BaseController{

    @Autowired
    private MicroDemoInvoke microDemoInvoke;
    @Autowired
    private ActiveCashticketInterface activeCashticketInterface;

    /**
     * Spring binds request parameters onto MicroDemoDto fields by matching names.
     */
    @RequestMapping("/getMicroDemoListBy")
    BaseJsonVo getMicroDemoListBy(MicroDemoDto microDemoDto){
       return microDemoInvoke.getMicroDemoListBy(microDemoDto);
    }

    /**
     * bindCode comes from the same-named request parameter; if it is absent, null is passed on.
     */
    @RequestMapping("/getCashticketListByBindCode")
    public BaseJsonVo getCashticketListByBindCode(String bindCode){
        return activeCashticketInterface.getCashticketListByBindCode(bindCode);
    }
}
