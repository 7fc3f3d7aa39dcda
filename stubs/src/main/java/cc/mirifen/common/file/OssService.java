package cc.mirifen.common.file;

import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the common library's object storage (outside code): files are kept under a local folder
 * and their address is a file URL.
 */
@Component
public class OssService {

    /** 所有实例共用（后端替身不经 Spring 创建实例） */
    private static String dir = System.getProperty("java.io.tmpdir") + "/cms-oss";

    @Value("${stubs.oss.dir:${java.io.tmpdir}/cms-oss}")
    public void setDir(String dir) {
        OssService.dir = dir;
    }

    public void uploadFile(String path, InputStream in) throws IOException {
        File target = new File(dir, path);
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** 存到 平台分组/分类/文件名 下，value 为文件地址 */
    public BaseJsonVo uploadFileNew(Integer platformGroupId, Integer typeId, String fileName, InputStream in) throws IOException {
        String path = platformGroupId + "/" + typeId + "/" + fileName;
        uploadFile(path, in);
        return BaseJsonVo.success(getImageResoure(path));
    }

    public String getImageResoure(String path) {
        return new File(dir, path).toURI().toString();
    }
}
