package cc.mirifen.common.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the common library's object-storage service (outside code): keeps uploaded files
 * under the local folder of the setting {@code stubs.oss.dir} and answers their file URLs.
 */
@Service
public class OssService {

    @Value("${stubs.oss.dir:${java.io.tmpdir}/cms-oss}")
    private String dir;

    /** 把流存为 key 对应的文件 */
    public void uploadFile(String key, InputStream in) throws IOException {
        File file = file(key);
        file.getParentFile().mkdirs();
        try {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            in.close();
        }
    }

    /** key 对应文件的地址 */
    public String getImageResoure(String key) {
        return file(key).toURI().toString();
    }

    private File file(String key) {
        return new File(dir, key);
    }
}
