/*
 * Declares one Spring MVC endpoint contract that takes cash query criteria as a request body and
 * returns a wrapped list of group user records.
 */
package cc.mirifen.cms.api;

import cc.mirifen.cms.dto.CashQueryDTO;
import cc.mirifen.cms.dto.GroupUserlDTO;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

public interface CashApi {

    /**
     * With no method attribute set, any HTTP method matches this path.
     */
    @RequestMapping("/cash/getCashCustomerInfoList")
    @ResponseBody
    BaseJsonVo<List<GroupUserlDTO>> getCashCustomerInfoList(@RequestBody CashQueryDTO query);
}
