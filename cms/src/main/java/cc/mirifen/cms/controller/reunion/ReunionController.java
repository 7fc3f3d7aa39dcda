/*
 * REST endpoints under "reunion" for administering an activity's bound products, pickup sites,
 * orders and stock, where bindCode selects the activity. Most handlers check a few required
 * parameters, delegate to one injected service interface and either return its BaseJsonVo or wrap
 * its result with BaseJsonVo.success. Several handlers call getUser from BaseController before
 * doing any work. The verification list and the verify action also feed the current user's name or
 * id into the service. The Excel upload parses rows with EasyExcel into OrderCoveryImportVo and
 * passes them to an OrderRecoveryUploadListener built around the injected ActiveReunionApiInvoke.
 */
package cc.mirifen.cms.controller.reunion;

import cc.mirifen.apiinvoke.mall.ActiveReunionApiInvoke;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.OrderCoveryImportVo;
import cc.mirifen.mall.entity.reunion.ReunionProductEntity;
import cc.mirifen.mall.entity.reunion.ReunionSiteEntity;
import cc.mirifen.mall.entity.reunion.ReunionStockEntity;
import cc.mirifen.mall.entity.reunion.ReunionStockVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.reunion.ReunionActivePropertyInterface;
import cc.mirifen.mall.iservice.reunion.ReunionOrderInterface;
import cc.mirifen.mall.iservice.reunion.ReunionProductInterface;
import cc.mirifen.mall.iservice.reunion.ReunionSiteInterface;
import cc.mirifen.mall.iservice.reunion.ReunionStockInterface;
import cc.mirifen.mall.service.reunion.OrderRecoveryUploadListener;

import com.alibaba.excel.EasyExcel;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("reunion")
public class ReunionController extends BaseController {

    @Autowired
    ReunionProductInterface reunionProductInterface;
    @Autowired
    private ReunionSiteInterface reunionSiteInterface;
    @Autowired
    private ReunionOrderInterface reunionOrderInterface;
    @Autowired
    ReunionActivePropertyInterface reunionActivePropertyInterface;
    @Autowired
    ReunionStockInterface reunionStockInterface;

    /**
     * Used only to build the row listener for the Excel import.
     */
    @Autowired
    ActiveReunionApiInvoke activeReunionApiInvoke;

    @RequestMapping("getReunionProductStockList")
    public BaseJsonVo getReunionProductStockList() {
        // Reuses the property-list query with a fixed empty bindCode instead of a request
        // parameter, so the result never depends on the request.
        return BaseJsonVo.success(reunionActivePropertyInterface.getReunionActivePropertyList(""));
    }


    @RequestMapping("getReunionActivePropertyList")
    public BaseJsonVo getReunionActivePropertyList(String bindCode) {
        return BaseJsonVo.success(reunionActivePropertyInterface.getReunionActivePropertyList(bindCode));
    }


    @RequestMapping("productList")
    public PageInfo productList(PageForm pageForm, String bindCode) {
        return reunionProductInterface.productList(bindCode, pageForm);
    }

    @RequestMapping("saveProdcts")
    public BaseJsonVo saveProdcts(ReunionProductEntity entity) {

        // The entity is logged before validation, so rejected requests are logged too.
        log.info(JsonUtils.toJson(entity, false));

        if (entity == null) {
            return BaseJsonVo.error("保存失败：没有参数");
        }
        // The activity is checked before the product, so a request missing both gets "请选择活动".
        if (StringUtils.isEmpty(entity.getBindCode())) {
            return BaseJsonVo.error("请选择活动");
        }
        if (StringUtils.isEmpty(entity.getProductId())) {
            return BaseJsonVo.error("请选择商品");
        }
        return reunionProductInterface.saveProdcts(entity);

    }

    @RequestMapping("deleteProduct")
    public BaseJsonVo deleteProdct(Integer id) {
        return reunionProductInterface.deleteProdct(id);
    }

    @RequestMapping("copyProdcts")
    public BaseJsonVo copyProdcts(String bindCode, String copyFromBindCode) {
        if (StringUtils.isEmpty(bindCode)) {
            return BaseJsonVo.error("请选择活动");
        }
        if (StringUtils.isEmpty(copyFromBindCode)) {
            return BaseJsonVo.error("请选择要复制哪个活动");
        }
        return reunionProductInterface.copyProdcts(bindCode, copyFromBindCode);
    }

    @RequestMapping("saveReunionSite")
    public BaseJsonVo saveReunionSite(ReunionSiteEntity entity, BindingResult result) throws AuthorizeException {
        // getUser runs before anything else, so the save is attempted only if that call returns
        // normally.
        MallUserEntity user = this.getUser();
        if(entity == null){
            return BaseJsonVo.error("对象错误");
        }
        // Creation time is defaulted to now only when the form left it null; a supplied value is
        // kept.
        if(entity.getCreateTime()==null){
            entity.setCreateTime(new Date());
        }
        return reunionSiteInterface.saveReunionSite(entity);
    }

    @RequestMapping("getReunionSiteEntity")
    public BaseJsonVo getReunionSiteEntity(Integer siteId) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        if(siteId == null){
            return BaseJsonVo.error("siteId错误");
        }
        return BaseJsonVo.success(reunionSiteInterface.getReunionSiteEntity(siteId));
    }

    @RequestMapping("getReunionSiteList")
    public BaseJsonVo getReunionSiteList(Integer currentPage, Integer pageSize, String siteName) throws AuthorizeException {
        return BaseJsonVo.success(reunionSiteInterface.getReunionSiteList(currentPage, pageSize, siteName));
    }

    @RequestMapping("deleteReunionSite")
    public BaseJsonVo deleteReunionSite(Integer siteId) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        if(siteId == null){
            return BaseJsonVo.error("siteId错误");
        }
        return reunionSiteInterface.deleteReunionSite(siteId);
    }

    @RequestMapping("getVerificationReunionOrderList")
    public BaseJsonVo getVerificationReunionOrderList(String bindcode, Integer pageNum, Integer pageSize, Integer orderId, String mobile, String wayNo, Integer orderStatus, String createDate) throws AuthorizeException {
       MallUserEntity userEntity = getUser();
       // The current user's name is passed as a filter, and an empty createDate becomes a null
       // filter; otherwise it is parsed as yyyy-MM-dd. The service takes orderStatus before mobile
       // and bindcode last, which differs from the request order.
       return BaseJsonVo.success(reunionOrderInterface.getVerificationReunionOrderList(pageNum, pageSize, orderId, orderStatus,
               mobile, wayNo, userEntity.getUserName(), StringUtils.isEmpty(createDate) ? null : DateUtils.getDateFromString(createDate,"yyyy-MM-dd"),bindcode));
    }

    @RequestMapping("cancelReunionOrder")
    public BaseJsonVo cancelReunionOrder(Integer orderId) throws AuthorizeException {
        return reunionOrderInterface.cancelReunionOrder(orderId);
    }

    @RequestMapping("importOrderRecovery")
    public BaseJsonVo importOrderRecovery() throws AuthorizeException {
        return reunionOrderInterface.importOrderRecovery();
    }

    @RequestMapping("VerificationReunionOrder")
    public BaseJsonVo VerificationReunionOrder(Integer orderId) throws AuthorizeException { //核销活动订单
        MallUserEntity userEntity = getUser();
        // The verifying operator's userId is passed with the order so the service can record who
        // verified it.
        return reunionOrderInterface.VerificationReunionOrder(orderId, userEntity.getUserId());
    }

    @RequestMapping("saveStock")
    public BaseJsonVo saveStock(ReunionStockVo stock, BindingResult result) throws AuthorizeException {
        this.getUser();
        return reunionStockInterface.saveStock(stock);
    }

    @RequestMapping("getStockList")
    public BaseJsonVo getStockList(Integer pageNum, Integer pageSize,String bindCode) throws AuthorizeException {
        this.getUser();
        // A probe entity carrying only bindCode serves as the filter for the paged stock query.
        ReunionStockEntity stockEntity = new ReunionStockEntity();
        stockEntity.setBindCode(bindCode);
        return BaseJsonVo.success(reunionStockInterface.getStockList(pageNum, pageSize, stockEntity));
    }

    @RequestMapping(value="importOrderRecoverProducts",method= RequestMethod.POST)
    public BaseJsonVo importOrderRecoverProducts(@RequestParam("file") MultipartFile file) throws AuthorizeException {
        try {
            // An empty upload is rejected before any parsing is attempted.
            if (file.isEmpty()) {
                return BaseJsonVo.error("文件为空");
            }

            // sheet() with no argument reads the workbook's first sheet, and doRead drives the
            // listener row by row before the success message is returned.
            EasyExcel.read(file.getInputStream(), OrderCoveryImportVo.class, new OrderRecoveryUploadListener(activeReunionApiInvoke)).sheet().doRead();
            return BaseJsonVo.success("正在批量导入中，请稍等在列表中查看");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BaseJsonVo.error("导入失败,请稍后重试!");

    }

    @RequestMapping("modifyReunionOrderArriveTime")
    public BaseJsonVo modifyReunionOrderArriveTime(Integer orderId, String selectTime) {

        // Both the order id and the time are required, and a missing one gives the same message.
        // selectTime is passed on as a raw string, so its format is decided by the service.
        if (orderId == null || StringUtils.isEmpty(selectTime)) {
            return BaseJsonVo.error("请输入时间");
        }

        return reunionOrderInterface.modifyReunionOrderArriveTime(orderId, selectTime);
    }
}
