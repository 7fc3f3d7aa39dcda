package cc.mirifen.scrm.iservice.material;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MaterialTraceEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MaterialTraceInterface {

    BaseJsonVo saveMaterialTrace(List<MaterialTraceEntity> traces);

    List<MaterialTraceEntity> getMaterialTraceList(MaterialTraceEntity search);

    BaseJsonVo deleteMaterialTrace(Integer traceId);
}
