package cc.mirifen.organization.idomain;

import cc.mirifen.organization.entity.PaperEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgPaperDomain {

    List<PaperEntity> getList(PaperEntity paperEntity);

    PaperEntity select(String id);

    List<LinkedHashMap<String, String>> getExportDataKpi(Integer periodId, Integer questionClassId, String userId);
}
