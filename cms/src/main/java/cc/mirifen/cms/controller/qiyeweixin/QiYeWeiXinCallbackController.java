package cc.mirifen.cms.controller.qiyeweixin;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 企业微信相关回调接口
 */
@RestController
@RequestMapping("qiyeweixinCallback")
public class QiYeWeiXinCallbackController {
}
