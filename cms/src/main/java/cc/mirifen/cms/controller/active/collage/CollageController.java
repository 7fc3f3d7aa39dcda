/*
 * Serves the collageManage admin endpoints for group-buy activity, product and discount settings.
 * Listing reads the current user's platform group and asks ActiveInterface for the selectable
 * activities. Banner upload writes the file to OSS under a dated temporary folder and returns a
 * reference to the stored image.
 */
package cc.mirifen.cms.controller.active.collage;

import cc.mirifen.active.entity.collage.CollageConfigEntity;
import cc.mirifen.active.entity.collage.CollageConfigProductEntity;
import cc.mirifen.active.entity.collage.CollageConfigVo;
import cc.mirifen.active.entity.collage.CollageDiscountEntity;
import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.file.OssService;
import cc.mirifen.framework.common.enums.oss.AliyunOSSDir;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("collageManage")
public class CollageController extends BaseController  {

    @Autowired
    private ActiveInterface activeInterface;

    @Autowired
    private OssService ossService;

    //region 活动配置
    @RequestMapping("getCollageConfigList")
    public BaseJsonVo getCollageList(PageForm pageForm) throws AuthorizeException {
        // The first getUser() runs before any lookup, so an AuthorizeException from it ends the
        // request before ActiveInterface is queried, and the second call supplies the platform
        // group id.
        getUser();
        Map<String,Object> map=new HashMap<>();
        // A null type filter is passed through as is, leaving ActiveInterface to decide which
        // activity types to return; the result reaches the caller under the key activeData.
        Integer[] activeTypes = null;
        map.put("activeData",this.activeInterface.getOptionActiveList(getUser().getPlatformGroupId(),activeTypes));

        return BaseJsonVo.success(map);
    }

    @RequestMapping("saveCollageConfig")
    public BaseJsonVo saveCollageConfig(CollageConfigVo collageConfig) {
        return BaseJsonVo.success("");
    }

    @RequestMapping("uploadCollageConfigBanner")
    public BaseJsonVo uploadCollageConfigBanner(MultipartFile file) throws AuthorizeException, IOException {
        // A request without a file part binds to null and gets an error asking for an image,
        // before any path is built.
        if (file == null) {
            return BaseJsonVo.error("请上传图片");
        }

        // The object key is the TEMP_IMG_STORAGE directory with its $date placeholder replaced by
        // today's date as yyyyMMdd, followed by the client's original file name; a template
        // "dir/$date/" and file banner.png give "dir/", the eight-digit date, then "/banner.png".
        // Two uploads with the same name on the same day therefore produce the same key.
        String path = AliyunOSSDir.TEMP_IMG_STORAGE.getPath().replace("$date", DateUtils.formatDate(new Date(), "yyyyMMdd")) + file.getOriginalFilename();
        ossService.uploadFile(path, file.getInputStream());
        // The response carries whatever getImageResoure returns for that same key, not the local
        // file name.
        return BaseJsonVo.success(ossService.getImageResoure(path));
    }
    //endregion


    //region 活动商品配置
    @RequestMapping("getCollageProductConfigList")
    public BaseJsonVo getCollageProductConfigList(String activeNo) throws AuthorizeException {
        Map<String, Object> map = new HashMap<>();

        return BaseJsonVo.success(map);
    }

    @RequestMapping("saveCollageProductConfigList")
    public BaseJsonVo saveCollageProductConfig(String list) throws UnsupportedEncodingException {
        return BaseJsonVo.success("");
    }

    @RequestMapping("saveCollageProductConfig")
    public BaseJsonVo saveCollageProductConfig(CollageConfigProductEntity collageConfigProduct){
        return BaseJsonVo.success("");
    }

    @RequestMapping("deleteCollageProductConfig")
    public BaseJsonVo deleteCollageProductConfig(String id){
        return BaseJsonVo.success("");
    }
    //endregion

    //region 折扣配置
    @RequestMapping("getCollageDiscountConfigList")
    public BaseJsonVo getCollageDiscountConfigList(String activeNo){
        return BaseJsonVo.success("");
    }

    @RequestMapping("saveCollageDiscountConfig")
    public BaseJsonVo saveCollageDiscountConfig(CollageDiscountEntity collageDiscount){
        return BaseJsonVo.success("");
    }

    @RequestMapping("setCollageConfigProduct")
    public BaseJsonVo setCollageConfigProduct(CollageConfigEntity configEntity){
        return BaseJsonVo.success("");
    }

    @RequestMapping("deleteCollageDiscountConfig")
    public BaseJsonVo deleteCollageDiscountConfig(String id){
        return BaseJsonVo.success("");
    }
    //endregion

}
