package cc.mirifen.organization.iservice;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.organization.entity.PaperAnswerVo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the organization service's interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface IOrgUserInterviewService {

    BaseJsonVo<List<String>> getFilePath(Integer typeId, MultipartFile[] file);

    BaseJsonVo<List<PaperAnswerVo>> downFile(PaperAnswerVo paperAnswerVo);
}
