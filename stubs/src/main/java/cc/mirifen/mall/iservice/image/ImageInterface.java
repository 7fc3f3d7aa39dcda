package cc.mirifen.mall.iservice.image;

import cc.mirifen.mall.entity.image.ImageEntity;
import cc.mirifen.mall.entity.image.ImageTypeEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ImageInterface {

    List<ImageTypeEntity> getImageTypeList();

    void saveImageType(String typeName, String typePath);

    PageInfo<ImageEntity> getImageList(String userId, String imageName, Integer currentPage, Integer pageSize, Integer typeId, Integer platformGroupId);

    void saveImage(Integer platformGroupId, Integer typeId, String imageName, String imageUrl, String userId);

    void deleteImage(Long imageId);
}
