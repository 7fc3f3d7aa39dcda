/*
 * Lists every action from ActionInterface for the client, changing each entity into a map whose
 * key "id" is renamed to "actionId".
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.object.BeanUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.action.ActionEntity;
import cc.mirifen.scrm.iservice.action.ActionInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scrmAction")
public class ActionController extends BaseController {
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    ActionInterface actionInterface;

    @RequestMapping("getActionList")
    public BaseJsonVo getActionList() {
        List<ActionEntity> lst = actionInterface.getActionList();
        List<Map> mapList = new ArrayList<>();
        for (ActionEntity a : lst) {
            // BeanUtils.beanToMap turns the entity's properties into map entries, including its id
            // under the key "id".
            Map m = BeanUtils.beanToMap(a);
            m.put("actionId", a.getId());
            // After this line the identifier appears only as "actionId"; clients that read "id"
            // would find nothing.
            m.remove("id");
            mapList.add(m);
        }
        return BaseJsonVo.success(mapList);
    }
}
