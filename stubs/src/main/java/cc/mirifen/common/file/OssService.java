package cc.mirifen.common.file;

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

    @Value("${stubs.oss.dir:${java.io.tmpdir}/cms-oss}")
    private String dir;

    public void uploadFile(String path, InputStream in) throws IOException {
        File target = new File(dir, path);
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public String getImageResoure(String path) {
        return new File(dir, path).toURI().toString();
    }
}
