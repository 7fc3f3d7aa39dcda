/*
 * Accepts an uploaded file at mallAarrr/importAaRrrData, passes it to MallAarrrInterface and
 * returns the service's result as is.
 */
package cc.mirifen.cms.controller.sync;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.iservice.sync.MallAarrrInterface;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("mallAarrr")
public class MallAarrrController {

    @Autowired
    private MallAarrrInterface mallAarrrInterface;

    /**
     * POST only, and the multipart part must be named file. An IOException raised during the
     * import propagates to the framework.
     */
    @RequestMapping(value = "importAaRrrData",method = {RequestMethod.POST})
    public BaseJsonVo importAaRrrData(@RequestParam("file") MultipartFile file) throws IOException {
        return mallAarrrInterface.importAaRrrData(file);
    }

}
