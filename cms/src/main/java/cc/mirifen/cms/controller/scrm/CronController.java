/*
 * Lists the cron entries as value/label pairs under /scrmCron, with the entry id as the value and
 * its name as the label.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.cron.CronEntity;
import cc.mirifen.scrm.iservice.cron.CronInterface;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scrmCron")
public class CronController extends BaseController {
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    CronInterface cronInterface;

    @RequestMapping("getCronList")
    public BaseJsonVo getCronList() {
        // Only the first page of up to 500 entries is read, sorted by cron_name descending, so
        // entries past 500 are left out of the result.
        PageInfo<CronEntity> pageInfo = cronInterface.getPageList(1, 500, new CronEntity(), "cron_name desc");
        List<CronEntity> lst = pageInfo.getList();
        List<Map> results = new ArrayList<>();
        for (CronEntity m : lst) {
            // Each entry becomes a map with keys "value" (id) and "label" (name); no other fields
            // are sent.
            Map map = new HashMap<>();
            map.put("value", m.getId());
            map.put("label", m.getCronName());
            results.add(map);
        }
        return BaseJsonVo.success(results);
    }
}
