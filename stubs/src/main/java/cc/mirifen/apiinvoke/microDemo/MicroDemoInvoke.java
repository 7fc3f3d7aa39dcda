package cc.mirifen.apiinvoke.microDemo;

import cc.mirifen.demo.dto.MicroDemoDto;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MicroDemoInvoke {

    BaseJsonVo<List<MicroDemoDto>> getMicroDemoListBy(MicroDemoDto microDemoDto);
}
