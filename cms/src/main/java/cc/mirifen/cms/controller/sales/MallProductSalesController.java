/*
 * Serves HTTP endpoints under /productSales for per-region product sales records: listing them by
 * page, saving, deleting, checking requested quantities against a configured maximum, and updating
 * sold quantities. Each handler binds request data into an entity, a paging form or a map and
 * passes it straight to MallProductSalesInterface, which does all the work. Only the save handler
 * needs the current user, which it fetches from BaseController before calling the service. The
 * check and update endpoints return the service's BaseJsonVo unchanged.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductSalesEntity;
import cc.mirifen.mall.entity.sales.MallProductSalesEntityVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.sales.MallProductSalesInterface;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品区域售卖
 */
@RestController
@RequestMapping("/productSales")
public class MallProductSalesController extends BaseController {

    @Autowired
    private MallProductSalesInterface mallProductSalesInterface;

    /**
     * Only this mapping is limited to GET; the other mappings give no method, so they accept any
     * HTTP method.
     */
    @RequestMapping(value = "/getProductSalesListByPage", method = RequestMethod.GET)
    public PageInfo getProductSalesListByPage(PageForm pageForm, MallProductSalesEntityVo mallProductSalesEntityVo) {

        // The PageInfo goes back as-is, not wrapped in BaseJsonVo, so clients of this endpoint see
        // a different response shape.
        return mallProductSalesInterface.getProductSalesListByPage(pageForm.getCurrentPage(), pageForm.getPageSize(), mallProductSalesEntityVo);
    }

    /**
     * 添加和修改商品信息
     *
     * @param mallProductSalesEntity
     * @return
     */
    @RequestMapping("/saveProductInfo")
    public BaseJsonVo saveProductInfo(MallProductSalesEntity mallProductSalesEntity) throws AuthorizeException {
        log.info("==========MallProductSalesController.saveProductInfo======================mallProductSalesEntity={}", JSON.toJSONString(mallProductSalesEntity));
        // The user is resolved before the save so that the service always receives the caller.
        MallUserEntity user = null;
        try {
            user = getUser();
        } catch (AuthorizeException e) {
            e.printStackTrace();
            // Rethrowing the exception stops the save when no user can be resolved.
            throw e;
        }
        mallProductSalesInterface.saveProductInfo(mallProductSalesEntity, user);

        return BaseJsonVo.success("保存成功");
    }

    /**
     * 删除商品信息
     *
     * @param mallProductSalesEntity
     * @return
     */
    @RequestMapping("/deleteProductSalesByProId")
    public BaseJsonVo deleteProductSalesByProId(MallProductSalesEntity mallProductSalesEntity) {

        mallProductSalesInterface.deleteProductSalesByProId(mallProductSalesEntity);

        return BaseJsonVo.success("删除成功");
    }


    /**
     * 判断购买商品的数量是否大于配置的最大可售数
     *
     * @param producSalesNummap
     * @param cityId
     * @return
     */
    @RequestMapping("/checkSalesNum")
    public BaseJsonVo checkSalesNum(@RequestBody Map<String, Integer> producSalesNummap, Integer cityId) {
        // The body is a JSON object whose string keys map to integer quantities, such as {"12":
        // 3}, while cityId comes from a request parameter.
        BaseJsonVo baseJsonVo = mallProductSalesInterface.checkSalesNum(producSalesNummap, cityId);
        log.info("===================baseJsonVo=======baseJsonVo={}",baseJsonVo.getStatus(),baseJsonVo.getMessage());
        return baseJsonVo;
    }

    /**
     * 更新商品的销售数量
     *
     * @param producSalesNummap
     * @param cityId
     * @return
     */
    @RequestMapping("/updateProductSalesNumByProId")
    public BaseJsonVo updateProductSalesNumByProId(@RequestBody Map<String, Integer> producSalesNummap, Integer cityId) {
        // This takes the same body and cityId shape as checkSalesNum, and the returned status and
        // message are decided wholly by the service.
        BaseJsonVo baseJsonVo = mallProductSalesInterface.updateProductSalesNumByProId(producSalesNummap, cityId);
        log.info("===================baseJsonVo=======baseJsonVo={}",baseJsonVo.getStatus(),baseJsonVo.getMessage());
        return baseJsonVo;
    }
}
