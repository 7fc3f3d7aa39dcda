/*
 * Serves HTTP endpoints under /product for product types, product lists, sale items, categories,
 * prices and ERP material data. Most reads and writes go to MallProductInterface, with the
 * platform group taken from the logged-in user where getUser is called. Category listing and
 * import use MallProductCategoryInterface, and the ERP endpoints return data from
 * ErpProductInvoke. After a product is added or deleted,
 * DistributorItemInterface.initDistributorItem is called for that proId with the value 4.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.apiinvoke.oms.ErpProductInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallProductCategoryEntity;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductLineEntity;
import cc.mirifen.mall.iservice.distribution.DistributorItemInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardBatchInterface;
import cc.mirifen.mall.iservice.sales.MallProductCategoryInterface;
import cc.mirifen.mall.iservice.sales.MallProductInterface;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product")
public class MallProductController extends BaseController {

    @Autowired
    private MallProductInterface productInterface;
    @Autowired
    PrepayCardBatchInterface prepayCardBatchInterface;

    @Autowired
    private DistributorItemInterface distributorItemInterface;

    @Autowired
    private MallProductCategoryInterface productCategoryInterface;
    @Autowired
    private ErpProductInvoke erpProductInvoke;

    @RequestMapping("proTypeList")
    public List<MallProductLineEntity> prolist() throws AuthorizeException {
        // The platform group comes from the logged-in user, not from request parameters.
        Integer platFormGroupId = this.getUser().getPlatformGroupId();
        return productInterface.getProductTypeList(platFormGroupId);
    }

    @RequestMapping("getSalesTypeList")
    public BaseJsonVo getSalesTypeList() {
        return BaseJsonVo.success(SalesTypeEnum.getSelectDataList());
    }

    @RequestMapping("prolist")
    public PageInfo prolist(PageForm pageForm, MallProductEntity mallProductEntity) throws AuthorizeException {
        Integer platFormGroupId = this.getUser().getPlatformGroupId();
        // Overwrites any platformGroupId bound from the request, so the page query stays within
        // the caller's group.
        mallProductEntity.setPlatformGroupId(platFormGroupId);
        return productInterface.getProductList(pageForm.getCurrentPage(), pageForm.getPageSize(), mallProductEntity);
    }

    @RequestMapping("getSaleItemList")
    public BaseJsonVo getSaleItemList(PageForm pageForm
            , String proId
            , String name
            , Integer status
    ) throws AuthorizeException {
        // The group id is read and discarded; the sale-item query itself is filtered only by
        // proId, name and status.
        getUser().getPlatformGroupId();
        return BaseJsonVo.success(productInterface
                .getSaleItemList4Product(pageForm.getCurrentPage()
                        , pageForm.getPageSize()
                        , proId
                        , name
                        , status));
    }

    @RequestMapping("getProducts")
    public BaseJsonVo getProducts() throws AuthorizeException {
        Integer platFormGroupId = this.getUser().getPlatformGroupId();
        List<MallProductEntity> list = productInterface.getOnProductList(platFormGroupId);
        // Only a null list is reported as an error; an empty list is still returned as success.
        if (list != null)
            return BaseJsonVo.success(list);
        return BaseJsonVo.error("系统错误");
    }


    @RequestMapping("getProduct")
    public BaseJsonVo getProduct(String proId) {
        // Needs no login, unlike the list endpoints above; a missing product gives the same
        // generic error as a failed lookup.
        MallProductEntity entity = productInterface.getProduct(proId);
        if (entity != null)
            return BaseJsonVo.success(entity);
        return BaseJsonVo.error("系统错误");
    }

    @RequestMapping("addProduct")
    public BaseJsonVo addProduct(MallProductEntity mallProductEntity) throws AuthorizeException {
        // The caller's platform group is set on the entity before it is inserted.
        mallProductEntity.setPlatformGroupId(getUser().getPlatformGroupId());
        BaseJsonVo sr = productInterface.addProduct(mallProductEntity);
        if (sr.isSuccess()) {
            // On success the service carries the stored entity as the value, and its proId is what
            // the distributor setup and the response use.
            MallProductEntity addedProduct = (MallProductEntity) sr.getValue();
            this.distributorItemInterface.initDistributorItem(addedProduct.getProId(), 4);
            return BaseJsonVo.success(addedProduct.getProId());
        }
        // The service's error text is copied into a new error result rather than the original
        // object being returned.
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("importProduct")
    public BaseJsonVo importProduct(Integer platformGroupId) {
        return productInterface.importProduct(platformGroupId);
    }

    @RequestMapping("importCategory")
    public BaseJsonVo importCategory(Integer platformGroupId) {
        return productCategoryInterface.importCategory(platformGroupId);
    }

    @RequestMapping("getCategoryList")
    public BaseJsonVo getCategoryList(PageForm pageForm) {
        // A new, unset MallProductCategoryEntity is passed as the filter, so only paging comes
        // from the request.
        return BaseJsonVo.success(productCategoryInterface.getCategoryList(pageForm.getCurrentPage(), pageForm.getPageSize(), new MallProductCategoryEntity()));
    }

    @RequestMapping("delProduct")
    public BaseJsonVo delProduct(MallProductEntity mallProductEntity) throws AuthorizeException {
        getUser().getPlatformGroupId();
        BaseJsonVo sr = productInterface.delProduct(mallProductEntity);
        if (sr.isSuccess()) {
            // The same initDistributorItem call used after adding is made after a successful
            // delete, keyed by the proId from the request entity.
            this.distributorItemInterface.initDistributorItem(mallProductEntity.getProId(), 4);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    @RequestMapping("getProductByProType")
    public BaseJsonVo getProductByProType(String proType) {
        return BaseJsonVo.success(productInterface.getProductByProType(proType));
    }

    @RequestMapping("getProductsAll")
    public BaseJsonVo getProductsAll() {
        log.info("+++进入查询getProductsAll方法");
        // Uses the fixed group 1000 instead of the caller's, and no login is required.
        int platFormGroupId = 1000;
        List<MallProductEntity> list = productInterface.getOnProductList(platFormGroupId);
        // The whole list is serialized to JSON for the log, so the log line grows with the number
        // of products.
        log.info("+++进入查询getProductsAll方法 返回参数list={}", JSON.toJSONString(list));
        if (list != null)
            return BaseJsonVo.success(list);
        return BaseJsonVo.error("系统错误");
    }

    @RequestMapping("getProductsAll4ErpAll")
    public BaseJsonVo getProductsAll4ErpAll() throws AuthorizeException {
        // The ERP result is returned as is, without wrapping.
        return erpProductInvoke.loadList();
    }

    @RequestMapping("getProductsList4Erp")
    public BaseJsonVo getProductsList4Erp() throws AuthorizeException {
        // Both arguments are fixed, so this endpoint always returns the same ERP query.
        return BaseJsonVo.success(erpProductInvoke.getMaterials("9a93fdeb8a484c79b2c53c8108261c6d", "Y"));
    }

    @RequestMapping("getProductsTypeList")
    public BaseJsonVo getProductsTypeList() throws AuthorizeException {
        return BaseJsonVo.success(erpProductInvoke.loadItemsByParantCode(""));
    }

    /**
     * 功能描述: 商品价格列表
     */
    @RequestMapping("getProductPriceList")
    public PageInfo<Map<String, Object>> getProductPriceList(String searchName, PageForm pageForm) {
        // Returns the PageInfo directly rather than wrapping it in BaseJsonVo like most endpoints
        // here.
        return productInterface.getProductPriceList(searchName, pageForm.getCurrentPage(), pageForm.getPageSize());
    }
}
