package cc.mirifen.mall.iservice.sales;

import cc.mirifen.mall.entity.sales.MallProductPicEntity;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code): the calls the CMS makes, served by the back-end stand-in.
 */
public interface MallProductPicInterface {

    List<MallProductPicEntity> getProductPics(String proId, Integer groupType);

    void save(MallProductPicEntity pic);

    void saveBatch(String picListJson);

    void delete(String picId);

    void modifyProductPicSort(String picId, int sort, Integer groupType, String proId);

    void clearProductPic(String proId);
}
