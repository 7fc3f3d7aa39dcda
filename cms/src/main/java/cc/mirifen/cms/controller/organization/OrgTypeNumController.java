/*
 * Starts OrgTypeNumInterface.saveOrgTypeNum from one "orgTypeNum" endpoint and reports completion.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.iservice.OrgTypeNumInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("orgTypeNum")
public class OrgTypeNumController extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(OrgTypeNumController.class);

    @Autowired
    private OrgTypeNumInterface orgTypeNumInterface;

    @RequestMapping("/saveOrgTypeNum")
    public BaseJsonVo saveOrgTypeNum(Boolean isCurrentPeriod){
        orgTypeNumInterface.saveOrgTypeNum(isCurrentPeriod);
        // The fixed text is returned whenever the call returns. Exceptions propagate instead of
        // producing an error reply.
        return BaseJsonVo.success("完成");
    }
}
