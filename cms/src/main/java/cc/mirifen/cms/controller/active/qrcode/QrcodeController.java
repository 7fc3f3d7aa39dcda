/*
 * REST endpoints under qrcodeManage for activity QR codes, delegating to ActiveQrcodeInterface.
 * Saving first checks the logged-in user and decides from the request's host name whether the code
 * is for production. Listing wraps the service result in BaseJsonVo, and reading by id returns a
 * plain map holding the code and, when it exists, its activity found through ActiveInterface by
 * the code's activeNo.
 */
package cc.mirifen.cms.controller.active.qrcode;

import cc.mirifen.active.entity.active.ActiveQrcodeEntity;
import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.active.iservice.active.ActiveQrcodeInterface;
import cc.mirifen.active.vo.ActiveQrcodeVo;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("qrcodeManage")
public class QrcodeController extends BaseController {

    @Autowired
    private ActiveQrcodeInterface activeQrcodeService;
    @Autowired
    private ActiveInterface activeService;

    @RequestMapping("megerQrcode")
    public BaseJsonVo megerQrcode(String logoUrl,Integer activeQrcodeId) throws AuthorizeException, IOException {
        return BaseJsonVo.success("");
    }

    /**
     * 创建二维码
     *
     * @param activeQrcodeEntity
     * @return
     */
    @RequestMapping("saveQrcode")
    public BaseJsonVo saveActiveQrCode(HttpServletRequest request, ActiveQrcodeEntity activeQrcodeEntity) throws AuthorizeException {
        // Called only for its check: the returned user is ignored, and an AuthorizeException from
        // it ends the request before anything is saved.
        this.getUser();
        boolean production = true;
        log.info("请求域名:{}",request.getServerName());
        // Substring match on the host name: a host containing "test", "check" or "localhost"
        // anywhere marks a non-production save, so "localhost" gives false, while any other host
        // keeps true.
        if (request.getServerName().contains("test") || request.getServerName().contains("check") || request.getServerName().contains("localhost")) {
            production = false;
        }
        log.info("请求环境:{}",production);
        return activeQrcodeService.saveActiveQrcode(production, activeQrcodeEntity);
    }

    @RequestMapping("/getQrcodeList")
    public BaseJsonVo getQrcodeList(ActiveQrcodeVo activeQrcodeVo) throws AuthorizeException {
        return BaseJsonVo.success(activeQrcodeService.getActiveQrcodeList(activeQrcodeVo));
    }

    @RequestMapping("/getQrcode/{id}")
    public Map<String, Object> getQrcode(@PathVariable Integer id) {
        // Returned as a plain map, not a BaseJsonVo; for an unknown id it holds only "qrcode"
        // mapped to null, and "active" is absent.
        Map<String, Object> map = new HashMap<>();
        ActiveQrcodeEntity activeQrcodeEntity = activeQrcodeService.getActiveQrcode(id);
        map.put("qrcode", activeQrcodeEntity);
        if (activeQrcodeEntity != null) {
            map.put("active", activeService.getActiveEntityByActiveNo(activeQrcodeEntity.getActiveNo()));
        }
        return map;
    }
}
