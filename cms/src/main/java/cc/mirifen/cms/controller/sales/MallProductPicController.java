/*
 * Spring REST endpoints under /productpic that pass product picture reads, inserts, batch inserts,
 * deletes and reorderings to the picture service and wrap each result in BaseJsonVo. The reorder
 * and clear endpoints reply with the re-read picture list for the same product and group, so the
 * caller can redraw the pictures without a second request.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductPicEntity;
import cc.mirifen.mall.iservice.sales.MallProductPicInterface;

import com.alibaba.fastjson.JSON;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/productpic")
public class MallProductPicController extends BaseController {

    @Autowired
    private MallProductPicInterface picService;

    @RequestMapping("getProductPics")
    public BaseJsonVo getProductPics(Integer picType, String proId) {
        // Rejects the call only when both proId and picType are missing; either one alone is
        // passed to the service as the filter.
        if (StringUtils.isEmpty(proId) && picType == null)
            return BaseJsonVo.error("缺少参数");
        return BaseJsonVo.success(this.picService.getProductPics(proId, picType));
    }

    @RequestMapping("addProductPic")
    public BaseJsonVo addProductPic(MallProductPicEntity pic) {
        // The posted picType is kept whole as the group type and then cut to its last decimal
        // digit, e.g. picType 23 stores groupType 23 and picType 3. The copy must happen before
        // the modulo or the group value is lost.
        pic.setGroupType(pic.getPicType());
        pic.setPicType(pic.getPicType() % 10);
        this.picService.save(pic);
        return BaseJsonVo.success("");
    }

    @RequestMapping("addProductPicByBatch")
    public BaseJsonVo addProductPicByBatch(String picListJson) {
        log.info("*******批量上传图片***********picList={}", JSON.toJSONString(picListJson));
        // picListJson goes to the service as raw JSON text and is parsed there.
        this.picService.saveBatch(picListJson);
        return BaseJsonVo.success("");
    }

    @RequestMapping("removeProductPic")
    public BaseJsonVo removeProductPic(String picId) {
        this.picService.delete(picId);
        return BaseJsonVo.success("");
    }

    @RequestMapping("modifyProductPicSort")
    public BaseJsonVo modifyProductPicSort(String picId, int sort, Integer picType, String proId) {
        //picType 其实是 groupType
        Integer groupType = picType;
        log.info("*******MallProductPicController.modifyProductPicSort修改图片排序*********picId={},sort={},groupType={},proId={}", picId, sort, groupType, proId);
        this.picService.modifyProductPicSort(picId, sort, groupType, proId);
        // The list is read after the sort change, so the response already shows the new order.
        return BaseJsonVo.success(this.picService.getProductPics(proId, groupType));
    }

    @RequestMapping("clearProductPic")
    public BaseJsonVo clearProductPic(Integer picType, String proId) {
        // The clear works on the product id alone; picType only filters the list read back
        // afterwards.
        this.picService.clearProductPic(proId);
        return BaseJsonVo.success(this.picService.getProductPics(proId, picType));
    }


}
