package cc.mirifen.scrm.service.material;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MaterialVo;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MaterialMediaService {

    BaseJsonVo uploadMedia(MaterialVo materialVo, MultipartFile file);
}
