/*
 * Exposes HTTP endpoints under "group" that list, fetch, create and delete product groups, and
 * that read, add and remove the products inside a group. Each handler hands its work to the group
 * service. The product service is used to look up names and the platform's full catalogue. After
 * every successful write (add or delete of a group or of a group product), the handler calls
 * initDistributorItem with the group id and 2, so distributor items follow the group's new state.
 * Reads only query and reshape data, and report an empty result as an error rather than as an
 * empty success.
 */
package cc.mirifen.cms.controller.sales;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.sales.MallGroupProductEntity;
import cc.mirifen.mall.entity.sales.MallGroupProductEntityKey;
import cc.mirifen.mall.entity.sales.MallProductEntity;
import cc.mirifen.mall.entity.sales.MallProductGroupEntity;
import cc.mirifen.mall.iservice.distribution.DistributorItemInterface;
import cc.mirifen.mall.iservice.sales.MallGroupInterface;
import cc.mirifen.mall.iservice.sales.MallProductInterface;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("group")
public class MallGroupController extends BaseController {

    @Autowired
    private MallGroupInterface groupService;

    @Autowired
    private MallProductInterface productService;

    @Autowired
    private DistributorItemInterface distributorItemInterface;


    /**
     * The platform group id sent by the caller is overwritten with the logged-in user's, so the
     * page only ever holds that user's platform groups; getUser may throw AuthorizeException.
     */
    @RequestMapping("grouplist")
    public PageInfo grouList(PageForm pageForm, MallProductGroupEntity mallProductGroupEntity) throws AuthorizeException {
        Integer platFormGroupId = this.getUser().getPlatformGroupId();
        mallProductGroupEntity.setPlatformGroupId(platFormGroupId);
        return groupService.getGroupList(pageForm.getCurrentPage(), pageForm.getPageSize(), mallProductGroupEntity);
    }

    /**
     * A null from the service, such as for an unknown id, becomes an error response.
     */
    @RequestMapping("getGroup")
    public BaseJsonVo getGroup(String groupId) {
        MallProductGroupEntity entity = groupService.getGroup(groupId);
        if (entity != null)
            return BaseJsonVo.success(entity);
        return BaseJsonVo.error("系统错误");
    }

    /**
     * The service returns the saved group as the response value, and its id is read from there. On
     * success the client gets an empty string, not the group. If the value is null, the
     * distributor step is skipped but success is still reported.
     */
    @RequestMapping("addGroup")
    public BaseJsonVo addGroup(MallProductGroupEntity mallProductGroupEntity) {

        BaseJsonVo sr = groupService.addGroup(mallProductGroupEntity);
        if (sr.isSuccess()) {
            MallProductGroupEntity groupEntity = (MallProductGroupEntity) sr.getValue();
            if (groupEntity != null)
                this.distributorItemInterface.initDistributorItem(groupEntity.getGroupId(), 2);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    /**
     * Unlike grouList, the platform group id here comes straight from the request, not from the
     * logged-in user.
     */
    @RequestMapping("importGroup")
    public BaseJsonVo importGroup(Integer platformGroupId) {
        return groupService.importGroup(platformGroupId);
    }

    /**
     * Distributor items are rebuilt from the request's group id after the service has deleted the
     * group.
     */
    @RequestMapping("delGroup")
    public BaseJsonVo delGroup(MallProductGroupEntity mallProductGroupEntity) {
        BaseJsonVo sr = groupService.delGroup(mallProductGroupEntity);
        if (sr.isSuccess()) {
            this.distributorItemInterface.initDistributorItem(mallProductGroupEntity.getGroupId(), 2);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    /**
     * Builds one row per product in the group's platform catalogue, flagged with whether the group
     * holds it. Example: the catalogue has A and B, and the group holds B with count 3 and price
     * 10. Row A becomes EXISTS 0, count 0, price 0, and row B becomes EXISTS 1, count 3, price 10.
     */
    @RequestMapping("getGroupProduct")
    public BaseJsonVo getGroupProductErp(String groupId) {
        MallProductGroupEntity group = this.groupService.getGroup(groupId);
        List<MallGroupProductEntity> groupProducts = this.groupService.getGroupProducts(groupId);
        List<MallProductEntity> products = this.productService.getAllProductList(group.getPlatformGroupId());
        List<Map<String, Object>> rtnList = new ArrayList<>();
        if (products != null) {
            products.forEach(product -> {
                Map<String, Object> rtnMap = new HashMap<>();
                rtnMap.put("EXISTS", 0);
                rtnMap.put("PRO_CODE", product.getProCode());
                rtnMap.put("PRO_ID", product.getProId());
                rtnMap.put("PRO_NAME", product.getProName());
                rtnMap.put("PRO_NAME_SX", product.getProNameSx());
                rtnMap.put("EXISTS_COUNT", 0);// 运价群组的商品数量
                rtnMap.put("EXISTS_PRICE", 0);// 运价群组的商品的销售价格

                if (groupProducts != null && groupProducts.size() > 0) {
                    // A linear scan of the group's entries for each catalogue product, matched on
                    // proId; if several entries match, only the first supplies count and price.
                    List<MallGroupProductEntity> list = groupProducts.stream().filter(groupProduct -> product.getProId().equals(groupProduct.getProId())).collect(Collectors.toList());
                    if (list != null && list.size() > 0) {
                        rtnMap.put("EXISTS", 1);
                        rtnMap.put("EXISTS_COUNT", list.get(0).getProCount());
                        rtnMap.put("EXISTS_PRICE", list.get(0).getProPrice());
                    }
                }
                rtnList.add(rtnMap);
            });
        }

        // An empty catalogue yields the error response, even when the group itself has entries.
        if (rtnList != null && rtnList.size() > 0)
            return BaseJsonVo.success(rtnList);
        return BaseJsonVo.error("查不到商品");
    }

    /**
     * Returns the group's entries as stored; a null or empty list is reported as an error.
     */
    @RequestMapping("getGroupProductCms")
    public BaseJsonVo getGroupProductCms(String groupId) {
        List<MallGroupProductEntity> groupProducts = this.groupService.getGroupProducts(groupId);

        if (groupProducts != null && groupProducts.size() > 0)
            return BaseJsonVo.success(groupProducts);
        return BaseJsonVo.error("查不到商品");
    }

    /**
     * Behaves the same as getGroupProductCms, under a different path.
     */
    @RequestMapping("getGroupProductList")
    public BaseJsonVo getGroupProductList(String groupId) {
        List<MallGroupProductEntity> groupProducts = this.groupService.getGroupProducts(groupId);

        if (groupProducts != null && groupProducts.size() > 0)
            return BaseJsonVo.success(groupProducts);
        return BaseJsonVo.error("查不到商品");
    }


    /**
     * The key fields arrive as a separately bound object and are copied onto the entity before
     * saving. The product name is taken from the catalogue only when the product exists and has a
     * non-empty name; otherwise any name sent in the request stays.
     */
    @RequestMapping("addGroupProduct")
    public BaseJsonVo addGroupProduct(MallGroupProductEntity mallGroupProductEntity, MallGroupProductEntityKey mallGroupProductEntityKey) {
        mallGroupProductEntity.setProId(mallGroupProductEntityKey.getProId());
        //查询商品名称
        MallProductEntity product = productService.getProduct(mallGroupProductEntity.getProId());
        if (product != null && StringUtils.isNotEmpty(product.getProName())) {
            mallGroupProductEntity.setProName(product.getProName());
        }
        mallGroupProductEntity.setGroupId(mallGroupProductEntityKey.getGroupId());
        BaseJsonVo sr = groupService.addGroupProduct(mallGroupProductEntity);
        if (sr.isSuccess()) {
            this.distributorItemInterface.initDistributorItem(mallGroupProductEntity.getGroupId(), 2);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }

    /**
     * Group and product ids from the key identify the entry to delete; distributor items are
     * rebuilt only if the delete succeeds.
     */
    @RequestMapping("delGroupProduct")
    public BaseJsonVo delGroupProduct(MallGroupProductEntity mallGroupProductEntity, MallGroupProductEntityKey mallGroupProductEntityKey) {
        mallGroupProductEntity.setProId(mallGroupProductEntityKey.getProId());
        mallGroupProductEntity.setGroupId(mallGroupProductEntityKey.getGroupId());
        BaseJsonVo sr = groupService.delGroupProduct(mallGroupProductEntity);
        if (sr.isSuccess()) {
            this.distributorItemInterface.initDistributorItem(mallGroupProductEntity.getGroupId(), 2);
            return BaseJsonVo.success("");
        }
        return BaseJsonVo.error(sr.getError_msg());
    }


    /**
     * Always answers success with a null value; a failure inside syncGroups can only surface as an
     * exception.
     */
    @RequestMapping("syncGroupsToBD")
    public BaseJsonVo syncGroupsToBD() {
        groupService.syncGroups();
        return BaseJsonVo.success(null);
    }

}
