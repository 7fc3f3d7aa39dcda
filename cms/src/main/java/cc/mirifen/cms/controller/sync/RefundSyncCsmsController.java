/*
 * Triggers the refund sync at /refundSyncCsmsApi/refundSyncCsms by forwarding startTime, status
 * and orderMainNo to RefundSyncCsmsInterface and returning its result.
 */
package cc.mirifen.cms.controller.sync;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.sync.RefundSyncCsmsInterface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/refundSyncCsmsApi")
public class RefundSyncCsmsController extends BaseController {

    @Autowired
    private RefundSyncCsmsInterface refundSyncCsmsInterface ;

    @RequestMapping("/refundSyncCsms")
    public BaseJsonVo refundSyncCsms(String  startTime,String status,String orderMainNo){
        // All three parameters are plain strings and arrive as null when left out. No parsing
        // happens before the service call.
        return refundSyncCsmsInterface.refundSyncCsms(startTime,status,orderMainNo) ;
    }

}
