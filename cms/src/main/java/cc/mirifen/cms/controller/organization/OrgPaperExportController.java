/*
 * Serves the "orgPaperExport" endpoints for reading form fields and form data and for starting an
 * export through OrgPaperExportInterface. It also calls the JianDaoYunAPIUtils singleton directly
 * for user data. It does not extend BaseController and calls no getUser. Results are returned as
 * raw lists and maps, not wrapped in BaseJsonVo.
 */
package cc.mirifen.cms.controller.organization;

import cc.mirifen.organization.iservice.OrgPaperExportInterface;
import cc.mirifen.utils.JianDaoYunAPIUtils;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("orgPaperExport")
public class OrgPaperExportController {

    @Autowired
    private OrgPaperExportInterface orgPaperExportInterface;

    @RequestMapping("/getFormFields")
    public List<Map<String, Object>> getFormFields(){
        return orgPaperExportInterface.getFormFields();
    }

    @RequestMapping("/getFormData")
    public List<Map<String, Object>> getFormData(){
        return orgPaperExportInterface.getFormData();
    }

    @RequestMapping("/exportDataToJianDaoyun")
    public void exportDataToJianDaoyun(){
         // The handler returns void, so the reply carries no result. Any exception from the export
         // propagates.
         orgPaperExportInterface.exportDataToJianDaoyun();
    }

    @RequestMapping("/getUsers")
    public Map<String, Object> getUsers(){
        return JianDaoYunAPIUtils.getInstance().getUsers();
    }

    @RequestMapping("/getUserInfo")
    public Map<String, Object> getUserInfo(){
       // Always queries one fixed id string rather than a value taken from the request.
       return JianDaoYunAPIUtils.getInstance().getUserInfo("0201243712852502");
    }
}
