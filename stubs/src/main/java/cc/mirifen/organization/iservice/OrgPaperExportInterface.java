package cc.mirifen.organization.iservice;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface OrgPaperExportInterface {

    List<Map<String, Object>> getFormFields();

    List<Map<String, Object>> getFormData();

    void exportDataToJianDaoyun();
}
