package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MaterialVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * Part of the back-end stand-in: uploading a material's file; object storage is a local folder
 * (java.io.tmpdir/cms-oss), the file's URL is written back to the form.
 */
public class MaterialMediaServiceStandIn {

    public MaterialMediaServiceStandIn(BackendStore store) {
    }

    public BaseJsonVo uploadMedia(MaterialVo materialVo, MultipartFile file) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"), "cms-oss");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return BaseJsonVo.error("目录无法创建");
        }
        File target = new File(dir, UUID.randomUUID() + "-" + file.getOriginalFilename());
        file.transferTo(target);
        materialVo.setMediaName(file.getOriginalFilename());
        materialVo.setOssUrl(target.toURI().toString());
        return BaseJsonVo.success(materialVo.getOssUrl());
    }
}
