package cc.mirifen.stubs.backend.override;

import cc.mirifen.mall.entity.image.ImageEntity;
import cc.mirifen.mall.entity.image.ImageTypeEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;

/**
 * Part of the back-end stand-in: image types and images saved from their separate values; a type
 * path is unique (a second type with the same path is refused, as the table's unique key would).
 */
public class ImageInterfaceStandIn {

    private final BackendStore store;

    public ImageInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void saveImageType(String typeName, String typePath) {
        if (!store.find(ImageTypeEntity.class, Collections.<String, Object>singletonMap("typePath", typePath)).isEmpty()) {
            throw new IllegalStateException("duplicate typePath " + typePath);
        }
        ImageTypeEntity type = new ImageTypeEntity();
        type.setTypeName(typeName);
        type.setTypePath(typePath);
        store.save(type);
    }

    public void saveImage(Integer platformGroupId, Integer typeId, String imageName, String imageUrl, String userId) {
        ImageEntity image = new ImageEntity();
        image.setPlatformGroupId(platformGroupId);
        image.setTypeId(typeId);
        image.setImageName(imageName);
        image.setImageUrl(imageUrl);
        image.setUserId(userId);
        store.save(image);
    }
}
