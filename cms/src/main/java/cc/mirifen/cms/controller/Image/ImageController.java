/*
 * Serves the image-management endpoints: listing and adding image categories, paging through
 * images, and uploading or deleting them. Category and image records are read and written through
 * imageInterface, while the file contents go to ossService. An upload first stores each file there
 * and only then records the returned location against the session user's platform group. Request
 * parameters are checked first, and bad input ends in a paramError response before any service is
 * called.
 */
package cc.mirifen.cms.controller.Image;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.file.OssService;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.image.ImageTypeEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.image.ImageInterface;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 图片管理
 */
@Controller
@RequestMapping("/image")
public class ImageController extends BaseController {

    /**
     * Category and image records are read and written here, and every endpoint in this class calls
     * it.
     */
    @Autowired
    private ImageInterface imageInterface;

    /**
     * Only saveImage uses it, to push each file's contents to storage before the image record is
     * written.
     */
    @Autowired
    private OssService ossService;
    /**
     * 获取图片分类表
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getImageTypeList")
    @ResponseBody
    public List<ImageTypeEntity> getImageTypeList()throws AuthorizeException{
        return imageInterface.getImageTypeList();
    }

    /**
     * 添加图片分类表
     * @param typeName
     * @param typePath
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/saveImageType")
    @ResponseBody
    public BaseJsonVo saveImageType(String typeName, String typePath)throws AuthorizeException{
        // Name and path are both required, and the first one that is missing decides the error
        // message.
        if (StringUtils.isEmpty(typeName)){
            return BaseJsonVo.paramError("请输入名称");
        }
        if (StringUtils.isEmpty(typePath)){
            return BaseJsonVo.paramError("请输入路径");
        }
        // The path must be one or more ASCII letters and nothing else: "shoes" passes, while
        // "shoe_1", "" or "鞋" is rejected.
        if (!typePath.matches("^[A-Za-z]+$")){
            return BaseJsonVo.paramError("路径必须是全字母，建议名称的全拼");
        }
        MallUserEntity userEntity=getUser();

        // Any exception from saveImageType, whatever its cause, is logged and reported to the
        // caller as a duplicate path.
        try {
            imageInterface.saveImageType(typeName,typePath);
        }catch(Exception e){
            log.error("",e);
            return BaseJsonVo.paramError("路径重复，请重新输入");
        }
        return BaseJsonVo.success("");
    }

    /**
     * 获取图片列表
     * @param pageForm
     * @param userId
     * @param typeId
     * @param imageName
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getImageList")
    @ResponseBody
    public BaseJsonVo  getImageList(PageForm pageForm,String userId,Integer typeId,String imageName)throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // An empty or absent userId falls back to the session user's id, so a request without it
        // lists the caller's own images. The platform group always comes from the session user,
        // and typeId and imageName are passed on even when null.
        return  BaseJsonVo.success(imageInterface.getImageList(StringUtils.isEmpty(userId)?userEntity.getUserId():userId,imageName,pageForm.getCurrentPage(),pageForm.getPageSize(),typeId,userEntity.getPlatformGroupId()));
    }

    /**
     * 添加图片
     * @param typeId
     * @param imageName
     * @param file
     * @return
     * @throws AuthorizeException
     * @throws IOException
     */
    @RequestMapping("/saveImage")
    @ResponseBody
    public BaseJsonVo  saveImage(Integer typeId,String imageName,MultipartFile[] file) throws AuthorizeException,IOException{
        log.info("*******saveImage名称修改1******imageName={}",imageName);
        // A typeId of 0 is treated the same as a missing one.
        if (typeId==null||typeId==0){
            return BaseJsonVo.paramError("请选择分类,然后重新上传");
        }
        if (StringUtils.isEmpty(imageName)){
            return BaseJsonVo.paramError("请输入文件描述");
        }
        if (file==null||file.length==0){
            return BaseJsonVo.paramError("请上传图片");
        }
        log.info("*******saveImage名称修改2******imageName={}",imageName);
        MallUserEntity userEntity=getUser();
        log.info("*******saveImage名称修改3******imageName={}",imageName);
        // Files are handled one at a time: each is uploaded, and a record is written only if that
        // upload succeeded. A failed upload just skips its own record, and the method still
        // answers success once the loop ends.
        for (MultipartFile f : file) {
            log.info("*******saveImage名称修改4******imageName={}",imageName);
            /*上传到指定目录*/
            String fileName = new String(f.getOriginalFilename().getBytes(), "UTF-8");
            log.info("*******saveImage名称修改5******MultipartFile={},file.length={}",f,file.length);
            // The upload receives the platform group, the category id, the file name and the
            // stream, and its result value becomes the stored image location below.
            BaseJsonVo rs = ossService.uploadFileNew(userEntity.getPlatformGroupId(), typeId, fileName, f.getInputStream());
            log.info("*******saveImage名称修改6******rs.isSuccess()={}",rs.isSuccess());
            if (rs.isSuccess()) {
                // The stored name joins the description and the file name with an underscore, so
                // "banner" and "a.png" give "banner_a.png".
                String saveImageName=imageName+"_"+fileName;
                log.info("*******saveImage名称修改7******imageName={}",saveImageName);
                imageInterface.saveImage(userEntity.getPlatformGroupId(),typeId,saveImageName,rs.getValue().toString(),userEntity.getUserId());
                log.info("*******saveImage名称修改8******imageName={}",saveImageName);
            }
            log.info("*******saveImage名称修改9******imageName={}",imageName);
        }
        log.info("*******saveImage名称修改10******imageName={}",imageName);
        return BaseJsonVo.success("");
    }

    @RequestMapping("/deleteImage")
    @ResponseBody
    public BaseJsonVo deleteImage(Long imageId)throws AuthorizeException{
        // Null and 0 both count as no image selected.
        if (imageId==null||imageId==0){
            return BaseJsonVo.paramError("请选择要删除的图片");
        }
        imageInterface.deleteImage(imageId);
        return BaseJsonVo.success("");
    }
}
