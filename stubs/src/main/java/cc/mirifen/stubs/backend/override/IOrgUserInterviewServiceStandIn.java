package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * Part of the back-end stand-in: the interview files are kept under a local folder
 * ({@code java.io.tmpdir}/cms-files/&lt;typeId&gt;) instead of object storage; answers their paths.
 */
public class IOrgUserInterviewServiceStandIn {

    public IOrgUserInterviewServiceStandIn(BackendStore store) {
    }

    public BaseJsonVo getFilePath(Integer typeId, MultipartFile[] file) {
        File folder = new File(System.getProperty("java.io.tmpdir"), "cms-files/" + typeId);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return BaseJsonVo.error("文件保存失败");
        }
        List<String> paths = new ArrayList<>();
        try {
            for (MultipartFile part : file) {
                File target = new File(folder, UUID.randomUUID() + "_" + new File(String.valueOf(part.getOriginalFilename())).getName());
                part.transferTo(target);
                paths.add(target.getPath());
            }
        } catch (IOException e) {
            return BaseJsonVo.error("文件保存失败：" + e.getMessage());
        }
        return BaseJsonVo.success(paths);
    }
}
