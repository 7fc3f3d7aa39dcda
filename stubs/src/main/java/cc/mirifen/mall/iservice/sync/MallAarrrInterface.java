package cc.mirifen.mall.iservice.sync;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface MallAarrrInterface {
    BaseJsonVo importAaRrrData(MultipartFile file);
}
