/*
 * Exposes the coupon (cash ticket) back-office endpoints under /cash, and most of the work is
 * handed to the injected ticket, batch, rule and user-info services. Most handlers first call
 * getUser() from BaseController, and any AuthorizeException it declares propagates out of the
 * handler. Where the caller's platform group id is used, it either scopes a query or guards an
 * update or delete, so a batch can only be changed from the group that owns it. The rule-saving
 * endpoints turn a URL-encoded JSON list of selected items into a list of detail ids. When the
 * save succeeds for certain rule types, they also mark the batch's useType as 2. The download
 * endpoint streams an Excel sheet and, if anything fails, replaces the response with a small JSON
 * error object.
 */
package cc.mirifen.cms.controller.cashticket;

import cc.mirifen.active.form.cash.CashticketBatchQuaryForm;
import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.cashticket.CashCreateTypeEnum;
import cc.mirifen.common.enums.cashticket.CashDiscountModeEnum;
import cc.mirifen.common.enums.cashticket.CashRuleTypeEnum;
import cc.mirifen.common.enums.cashticket.CashStatusEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashRuleSearchVo;
import cc.mirifen.mall.entity.cashticket.CashticketBatchEntity;
import cc.mirifen.mall.entity.cashticket.CashticketBatchNewRuleVo;
import cc.mirifen.mall.entity.cashticket.CashticketExportVo;
import cc.mirifen.mall.entity.cashticket.CashticketGetVo;
import cc.mirifen.mall.entity.cashticket.CashticketUserInfoEntity;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.form.cashticket.CashUseRuleForm;
import cc.mirifen.mall.form.cashticket.CashUseRuleItem;
import cc.mirifen.mall.form.cashticket.ProductCashQueryVo;
import cc.mirifen.mall.iservice.cashticket.CashticketBatchInterface;
import cc.mirifen.mall.iservice.cashticket.CashticketBatchNewRuleInterface;
import cc.mirifen.mall.iservice.cashticket.CashticketClassInterface;
import cc.mirifen.mall.iservice.cashticket.CashticketCustomerInterface;
import cc.mirifen.mall.iservice.cashticket.CashticketInterface;
import cc.mirifen.mall.iservice.cashticket.CashticketUserInfoInterface;
import cc.mirifen.mall.service.cashticket.cashRule.CashRuleContext;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cash")
public class CashTicketController extends BaseController {
    /**
     * Batch service: listing, lookup, add, update, delete and option lists of batches, plus the
     * two import actions and the useType update after a rule save.
     */
    @Autowired
    private CashticketBatchInterface cashticketBatchInterface;
    @Autowired
    private CashticketClassInterface cashticketClassInterface;
    @Autowired
    private CashticketUserInfoInterface cashticketUserInfoInterface;
    @Autowired
    private CashticketCustomerInterface cashticketCustomerInterface;
    @Autowired
    private CashticketInterface cashticketInterface;
    /**
     * Rule service behind every save, list and delete of batch use rules, including the
     * product-level coupon list.
     */
    @Autowired
    private CashticketBatchNewRuleInterface cashticketBatchNewRuleInterface;
    @Autowired
    private ActiveInterface activeService;
    /**
     * Supplies the item lists shown when choosing rule targets; both callers first overwrite the
     * search's platform group with the caller's own.
     */
    @Autowired
    private CashRuleContext cashRuleContext;
    /**
     * 根据商品条目获取可以使用的优惠劵列表
     */
    @RequestMapping(value = "/getProductItemCashList")
    public BaseJsonVo getProductItemCashList (ProductCashQueryVo productCashQueryVo) throws AuthorizeException {
        // The query object is passed through unchanged, and the service result is wrapped in a
        // success response.
        return BaseJsonVo.success(cashticketBatchNewRuleInterface.getProductCashList(productCashQueryVo));
    }

    /**
     * 重置优惠劵缓存
     */
    @RequestMapping(value = "/setCashCache")
    public BaseJsonVo setCashCache () throws AuthorizeException {
        // The service builds its own BaseJsonVo, so it is returned as is rather than wrapped.
        return cashticketInterface.setCashCache();
    }

    /**
     * 获取优惠劵No 列表
     */
    @RequestMapping(value = "/getCashticketList")
    public BaseJsonVo getCustomerCashticketList (final String ticketBatchId,
                                                 final String start, final String end, final Integer status,
                                                 final String customerId, final Integer pageSize, final Integer pageCount) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The argument order differs from this method's own parameters: customerId comes before
        // status here, matching the service signature rather than the request order.
        return BaseJsonVo.success(this.cashticketCustomerInterface.getCustomerCashticketList(ticketBatchId, start, end, customerId, status, pageSize, pageCount));
    }

    @RequestMapping({"/getCashticketBatchList"})
    public BaseJsonVo getCashticketBatchList (PageForm pageForm, CashticketBatchQuaryForm cashticketBatchQuaryForm) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Batches are listed only for the platform group of the logged-in user.
        return BaseJsonVo.success(this.cashticketBatchInterface.getCashticketBatchList(pageForm, cashticketBatchQuaryForm, user.getPlatformGroupId()));
    }

    @RequestMapping({"/importCoupon"})
    public BaseJsonVo importCoupon (Integer platformGroupId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The platform group comes from the request parameter, not from the logged-in user.
        return this.cashticketBatchInterface.importCoupon(platformGroupId);
    }

    @RequestMapping({"/importCustomerCoupon"})
    public BaseJsonVo importCustomerCoupon () throws AuthorizeException {
        MallUserEntity user = getUser();
        return this.cashticketBatchInterface.importCustomerCoupon();
    }

    @RequestMapping(value = "/getCashticketBatch")
    public BaseJsonVo getCashticketBatch (String ticketBatchId) throws AuthorizeException {
        MallUserEntity user = getUser();
        return BaseJsonVo.success(this.cashticketBatchInterface.getCashticketBatch(ticketBatchId));
    }

    @RequestMapping(value = "/getQueryList")
    public BaseJsonVo getQueryList () throws AuthorizeException {
        MallUserEntity user = getUser();
        // The key names, including "ticetClassList", are what the client reads, so renaming one
        // breaks the form that consumes this map.
        Map map = new HashMap();
        map.put("cashCreateTypeEnum", CashCreateTypeEnum.getList());
        map.put("cashDiscountModeEnum", CashDiscountModeEnum.getList());
        // Ticket classes are loaded for the caller's platform group only.
        map.put("ticetClassList", this.cashticketClassInterface.getCashticketClass(user.getPlatformGroupId()));
        return BaseJsonVo.success(map);
    }

    @RequestMapping(value = "/updateOrAddCashticketBatch")
    public BaseJsonVo updateOrAddCashticketBatch (CashticketBatchEntity cashticketBatchEntity) throws AuthorizeException {
        MallUserEntity user = getUser();

        // An empty or missing batch id means create. For example, a form posted without
        // ticketBatchId gets the caller as creator and the caller's group as owner before it is
        // added.
        if (StringUtils.isEmpty(cashticketBatchEntity.getTicketBatchId())) {
            cashticketBatchEntity.setCreateUserid(user.getUserId());
            cashticketBatchEntity.setPlatformGroupId(user.getPlatformGroupId());
            // A batch in CashDiscountModeEnum.manjian mode must carry a non-zero amount. compareTo
            // is used rather than equals so that 0.00 also counts as zero, since BigDecimal.equals
            // also compares scale.
            if(cashticketBatchEntity.getDiscountMode() == CashDiscountModeEnum.manjian.getValue() && cashticketBatchEntity.getAmount().compareTo(new BigDecimal(0)) ==0){
                return BaseJsonVo.paramError("满减券优惠券金额不允许为0");
            }
            return this.cashticketBatchInterface.addCashticketBatch(cashticketBatchEntity);
        }

        // On update, the stored batch is loaded first, both to reject unknown ids and to read its
        // owner group and creator.
        CashticketBatchEntity oldCashticketBatchEntity = this.cashticketBatchInterface.getCashticketBatch(cashticketBatchEntity.getTicketBatchId());
        if (oldCashticketBatchEntity == null) {
            return BaseJsonVo.paramError("无效的优惠劵批次");
        }
        // The stored creator is kept, so a client cannot change who created the batch through this
        // form.
        cashticketBatchEntity.setCreateUserid(oldCashticketBatchEntity.getCreateUserid());

        // Only a user of the same platform group may update; otherwise a parameter error is
        // returned and nothing is saved.
        if (!user.getPlatformGroupId().equals(oldCashticketBatchEntity.getPlatformGroupId())) {
            return BaseJsonVo.paramError("无权修改");
        }

        // The caller's user id goes to the service separately from the entity, whose creator field
        // was kept from the stored batch.
        return this.cashticketBatchInterface.updateCashticketBatch(cashticketBatchEntity, user.getUserId());
    }

    @RequestMapping(value = "/deleteCashticketBatch")
    public BaseJsonVo deleteCashticketBatch (String ticketBatchId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Deletion follows the same two checks as update: the batch must exist and belong to the
        // caller's platform group.
        CashticketBatchEntity cashticketBatchEntity = this.cashticketBatchInterface.getCashticketBatch(ticketBatchId);
        if (cashticketBatchEntity == null) {
            return BaseJsonVo.paramError("无效的优惠劵批次");
        }

        if (!user.getPlatformGroupId().equals(cashticketBatchEntity.getPlatformGroupId())) {
            return BaseJsonVo.paramError("无权删除");
        }

        return this.cashticketBatchInterface.deleteCashticketBatch(ticketBatchId);
    }

    @RequestMapping(value = "/getCashticketUserInfoList")
    public BaseJsonVo getCashticketUserInfoList (PageForm pageForm, String userId) throws AuthorizeException {
        // Paging comes from PageForm's current page and page size; the list is filtered only by
        // the userId parameter.
        return BaseJsonVo.success(this.cashticketUserInfoInterface.getCashticketUserInfoList(pageForm.getCurrentPage(), pageForm.getPageSize(), userId));
    }

    @RequestMapping(value = "/updateOrAddCashtickeUserInfo")
    public BaseJsonVo updateOrAddCashtickeUserInfo (CashticketUserInfoEntity cashticketUserInfoEntity) throws AuthorizeException {
        MallUserEntity user = getUser();
        // A null or zero id means a new record, so it is saved; any other id is treated as an
        // update of that record.
        if ((cashticketUserInfoEntity.getId() == null) || (cashticketUserInfoEntity.getId().intValue() == 0)) {
            return this.cashticketUserInfoInterface.saveCashticketUserInfo(cashticketUserInfoEntity);
        }
        return this.cashticketUserInfoInterface.updateCashticketUserInfo(cashticketUserInfoEntity);
    }

    @RequestMapping(value = "/getCashticketGetList")
    public BaseJsonVo getCashticketGetList (PageForm pageForm, String ticketBatchId, String ticketNo, Integer status) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Uses the same query as the download endpoint below, but returns the page as JSON.
        return BaseJsonVo.success(this.cashticketCustomerInterface.getCashticketGetList(pageForm, ticketBatchId, ticketNo, status));
    }

    @RequestMapping(value = "/downloadCashticketList")
    public void downloadCashticketList (  PageForm pageForm,  String ticketBatchId,  String ticketNo, Integer status, HttpServletResponse response) throws IOException {
        try {
            // Content type and encoding are set before anything is written, because headers can no
            // longer change once the stream is used.
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            CashticketBatchEntity cashticketBatchEntity = this.cashticketBatchInterface.getCashticketBatch(ticketBatchId);
            // The batch name is URL-encoded as UTF-8 so a non-ASCII name survives in the header.
            // URLEncoder turns spaces into '+', so "Spring Sale" becomes "Spring+Sale.xlsx".
            String fileName = URLEncoder.encode(cashticketBatchEntity.getTicketBatchName(), "UTF-8");
            pageForm.setPageSize(pageForm.getPageSize());
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // The export rows come from the same service call as getCashticketGetList, with the
            // same filters and PageForm.
            PageInfo<CashticketGetVo> pageInfo = this.cashticketCustomerInterface.getCashticketGetList(pageForm, ticketBatchId, ticketNo, status);
            List<CashticketExportVo> result = new ArrayList();
            if (pageInfo.getList().size() > 0) {
                pageInfo.getList().forEach(cashticketGetVo->{
                    CashticketExportVo cashticketExportVo = new CashticketExportVo();
                    // copyProperties copies only the properties with the same name on both beans,
                    // so export columns need matching getter and setter names on CashticketGetVo.
                    BeanUtils.copyProperties(cashticketGetVo, cashticketExportVo);
                    result.add(cashticketExportVo);
                });
            }
            // autoCloseStream(false) leaves the servlet output stream open for the container to
            // close. The single sheet is written even when the list is empty, so an empty file
            // still downloads.
            EasyExcel.write(response.getOutputStream(), CashticketExportVo.class).autoCloseStream(Boolean.valueOf(false)).sheet("优惠券").doWrite(result);
        } catch (Exception e) {
            // reset discards the Excel headers and any buffered bytes so the JSON error replaces
            // them; the servlet API allows this only while the response is not yet committed.
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            // The error body is a JSON object with status "failure" and a message that ends with
            // the exception text.
            response.getWriter().println(JSON.toJSONString(map));
        }
    }

    @RequestMapping(value = "/getCashticketStatusList")
    public BaseJsonVo getCashticketStatusList () throws AuthorizeException {
        getUser();
        // Still calls getUser() so the status list is given only after that call returns without
        // an exception.
        return BaseJsonVo.success(CashStatusEnum.getList());
    }

    @RequestMapping(value = "/getCashticketBatchForOption")
    public BaseJsonVo getCashticketBatchForOption () throws AuthorizeException {
        MallUserEntity user = getUser();
        // Unlike the listing above, this option list is not filtered by the caller's platform
        // group.
        return BaseJsonVo.success(this.cashticketBatchInterface.getCashticketBatchForOption());
    }

    @RequestMapping(value = "/getEnableCashticketList")
    public BaseJsonVo getEnableCashticketList (PageForm pageForm, String ticketBatchName) throws AuthorizeException {
        // When getUser() yields no user, the group id falls back to 1000.
        Integer platformGroupId = Integer.valueOf(1000);
        MallUserEntity user = getUser();
        if (user != null) {
            platformGroupId = user.getPlatformGroupId();
        }
        return BaseJsonVo.success(this.cashticketBatchInterface.getCashticketBatchForOption(pageForm, platformGroupId, ticketBatchName));
    }

    @RequestMapping(value = "/updateCashticketStatus")
    public BaseJsonVo updateCashticketStatus (int ticketId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // The status is always set to CashStatusEnum.jinyong, whatever the ticket's current
        // status; the response is a success with an empty string.
        this.cashticketInterface.updateCashticketStatus(ticketId, CashStatusEnum.jinyong);
        return BaseJsonVo.success("");
    }

    @RequestMapping(value = "/getCashticketBatchUseRuleList")
    public BaseJsonVo getCashticketBatchUseRuleList (PageForm pageForm, String ticketBatchId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Rules are listed for one batch, scoped to the caller's platform group.
        return BaseJsonVo.success(this.cashticketBatchNewRuleInterface.getCashticketBatchUseRuleList(pageForm, ticketBatchId, user.getPlatformGroupId()));
    }

    @RequestMapping(value = "/getProductItemUseRuleList")
    public BaseJsonVo getProductItemUseRuleList (String itemId, Integer itemType) throws AuthorizeException {
        MallUserEntity user = getUser();
        return null;
    }

    @RequestMapping(value = "/getProductCashList")
    public BaseJsonVo getProductCashList (PageForm pageForm, String ticketBatchId) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Same service call and arguments as getCashticketBatchUseRuleList.
        return BaseJsonVo.success(this.cashticketBatchNewRuleInterface.getCashticketBatchUseRuleList(pageForm, ticketBatchId, user.getPlatformGroupId()));
    }

    @RequestMapping(value = "/getCashRuleTypeList")
    public BaseJsonVo getCashRuleTypeList () throws AuthorizeException {
        MallUserEntity user = getUser();
        return BaseJsonVo.success(CashRuleTypeEnum.getList());
    }

    @RequestMapping(value = "/getCashRuleItemList")
    public BaseJsonVo getCashRuleItemList (CashRuleSearchVo cashRuleSearchVo) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Overwrites any client-supplied platform group so the item search stays inside the
        // caller's group.
        cashRuleSearchVo.setPlatformGroupId(user.getPlatformGroupId());
        return BaseJsonVo.success(this.cashRuleContext.getCashRuleItemList(cashRuleSearchVo));
    }

    @RequestMapping(value = "/getSelectCashRuleItemList")
    public BaseJsonVo getSelectCashRuleItemList (CashRuleSearchVo cashRuleSearchVo) throws AuthorizeException {
        MallUserEntity user = getUser();
        // Same group override as getCashRuleItemList, for the items already selected.
        cashRuleSearchVo.setPlatformGroupId(user.getPlatformGroupId());
        return BaseJsonVo.success(this.cashRuleContext.getSelectCashRuleItemList(cashRuleSearchVo));
    }

    @RequestMapping(value = "/saveCashRuleList")
    public BaseJsonVo saveCashRuleList (String list, Integer ruleTypeId, String ticketBatchId) throws AuthorizeException, UnsupportedEncodingException {
        MallUserEntity user = getUser();
        // The list arrives URL-encoded; decoding it gives JSON for one object or for an array of
        // objects.
        String items = URLDecoder.decode(list, "UTF-8");
        // A single object is wrapped so it parses as an array, e.g. {"id":"7"} becomes
        // [{"id":"7"}].
        if (!items.startsWith("[")) {
            items = "[" + items + "]";
        }
        List<MallSelectDataVo> selectedItems = JsonUtils.getListByArray(MallSelectDataVo.class, items);
        CashUseRuleForm cashUseRuleForm = new CashUseRuleForm();
        // Only the ids of the selected items are kept; their names are not sent to the service.
        cashUseRuleForm.setDetailIds(selectedItems.stream().map(item->item.getId()).collect(Collectors.toList()));
        cashUseRuleForm.setRuleType(ruleTypeId);
        // Stats is always set to the fixed value 3 on this path.
        cashUseRuleForm.setStats(3);
        cashUseRuleForm.setTicketBatchId(ticketBatchId);
        BaseJsonVo baseJsonVo = this.cashticketBatchNewRuleInterface.saveCashRule(cashUseRuleForm);
        // Only after a successful save, and only for danpin, transport, taozhuang, cuxiao or
        // product_class rules, is the batch's useType set to 2. Other types, such as pingtai,
        // leave useType unchanged.
        if ((baseJsonVo.isSuccess()) && ((ruleTypeId.intValue() == CashRuleTypeEnum.danpin.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.transport.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.taozhuang.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.cuxiao.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.product_class.getValue()))) {
            // The update entity carries only the batch id and useType.
            CashticketBatchEntity updateBatch = new CashticketBatchEntity();
            updateBatch.setUseType(Integer.valueOf(2));
            updateBatch.setTicketBatchId(ticketBatchId);
            this.cashticketBatchInterface.saveCashticketBatch(updateBatch);
        }
        return baseJsonVo;
    }
    @RequestMapping(value = "/saveCashRuleNew")
    public BaseJsonVo saveCashRuleNew(
            String ruleDetailId,Integer ruleTypeId,Integer itemType,String ticketBatchId
    ) throws  UnsupportedEncodingException {
        // Checks run in order (batch, rule detail, rule type), so the first missing value decides
        // the error message.
        if (StringUtils.isEmpty(ticketBatchId)){
            return BaseJsonVo.error("请选择优惠券");
        }

        if (StringUtils.isEmpty(ruleDetailId)){
            return BaseJsonVo.error("请选择优惠券使用规则");
        }

        if (ruleTypeId == null){
            return BaseJsonVo.error("请选择规则类型");
        }

        // A missing itemType defaults to 0 before the service call.
        if (itemType == null){
            itemType = 0;
        }
        return this.cashticketBatchNewRuleInterface.saveCashRule(ticketBatchId,ruleTypeId,itemType,ruleDetailId);
    }
    @RequestMapping(value = "/saveCashRuleList2")
    public BaseJsonVo saveCashRuleList2 (String list, Integer ruleTypeId, String ticketBatchId) throws  UnsupportedEncodingException {
        // Decodes and wraps the list the same way as saveCashRuleList.
        String items = URLDecoder.decode(list, "UTF-8");
        if (!items.startsWith("[")) {
            items = "[" + items + "]";
        }
        List<MallSelectDataVo> selectedItems = JsonUtils.getListByArray(MallSelectDataVo.class, items);
        // An empty or unparsed selection is refused before any lookup.
        if (selectedItems == null || selectedItems.size() == 0){
            return BaseJsonVo.error("请选择规则!");
        }

        CashUseRuleItem cashUseRuleItem = new CashUseRuleItem();
        cashUseRuleItem.setDetailIds(selectedItems.stream().map(item->item.getId()).collect(Collectors.toList()));
        cashUseRuleItem.setRuleType(ruleTypeId);
        cashUseRuleItem.setStats(3);
        cashUseRuleItem.setTicketBatchId(ticketBatchId);

        // Before saving, the batch's existing rules are checked for the same rule type. Each
        // rule's detailIds is a comma-separated string compared by exact string equality with the
        // selected ids, so " 9" does not match "9".
        List<CashticketBatchNewRuleVo> ruleVoList = this.cashticketBatchNewRuleInterface.getCashRule(ticketBatchId);
        if (ruleVoList != null && ruleVoList.size() > 0){
            boolean exist = false;
            String message = "";
            for (CashticketBatchNewRuleVo ruleVo:ruleVoList) {
                if (ruleVo.getRuleType().intValue() == ruleTypeId.intValue()){
                    String [] detailIds = ruleVo.getDetailIds().split(",");
                    for (MallSelectDataVo item:selectedItems) {
                        for (String id:detailIds){
                            if (id.equals(item.getId())){
                                exist = true;
                                // Each matching name is added with a trailing comma. For example,
                                // existing "5,9" with selected id 9 named A gives "A,", which
                                // becomes "A已存在!".
                                message += item.getName()+",";
                            }
                        }
                    }
                }
            }
            if (exist){
                // The substring drops the last comma; this runs only when exist is true, so
                // message is never empty here.
                return BaseJsonVo.error(message.substring(0,message.length()-1)+"已存在!");
            }
        }

        // Reached only when no selected id is already in a rule of the same type; the useType
        // update below follows the same rule as in saveCashRuleList.
        BaseJsonVo baseJsonVo = this.cashticketBatchNewRuleInterface.saveCashRule(cashUseRuleItem);
        if ((baseJsonVo.isSuccess()) && ((ruleTypeId.intValue() == CashRuleTypeEnum.danpin.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.transport.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.taozhuang.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.cuxiao.getValue()) || (ruleTypeId.intValue() == CashRuleTypeEnum.product_class.getValue()))) {
            CashticketBatchEntity updateBatch = new CashticketBatchEntity();
            updateBatch.setUseType(Integer.valueOf(2));
            updateBatch.setTicketBatchId(ticketBatchId);
            this.cashticketBatchInterface.saveCashticketBatch(updateBatch);
        }
        return baseJsonVo;
    }
    @RequestMapping(value = "/saveCashRule")
    public BaseJsonVo saveCashRule(CashUseRuleForm cashUseRuleForm) {
        // detailIds is taken from the list that fits the rule type: platforms, products, proms or
        // groups. For any other rule type, the detailIds the client sent are used as they are.
        if (cashUseRuleForm.getRuleType() == CashRuleTypeEnum.pingtai.getValue()) {
            cashUseRuleForm.setDetailIds(cashUseRuleForm.getPlatforms());
        } else if (cashUseRuleForm.getRuleType() == CashRuleTypeEnum.danpin.getValue()) {
            cashUseRuleForm.setDetailIds(cashUseRuleForm.getProducts());
        } else if (cashUseRuleForm.getRuleType() == CashRuleTypeEnum.cuxiao.getValue()) {
            cashUseRuleForm.setDetailIds(cashUseRuleForm.getProms());
        } else if (cashUseRuleForm.getRuleType() == CashRuleTypeEnum.taozhuang.getValue()) {
            cashUseRuleForm.setDetailIds(cashUseRuleForm.getGroups());
        }

        return this.cashticketBatchNewRuleInterface.saveCashRule(cashUseRuleForm);
    }

    @RequestMapping(value = "/deleteCashRule")
    public BaseJsonVo deleteCashRule (Long ruleId) {
        // Deletes a whole rule by id; the result comes straight from the service.
        return this.cashticketBatchNewRuleInterface.deleteCashRule(ruleId);
    }
    @RequestMapping(value = "/deleteProductCashRule")
    public BaseJsonVo deleteProductCashRule(String itemId, Integer itemType, Integer ruleType,String ticketBatchId) throws  AuthorizeException{
        MallUserEntity user = getUser();
        // Removes the rule entry for one item of the given item type and rule type within the
        // batch.
        return this.cashticketBatchNewRuleInterface.deleteProductCashRule(itemId,itemType,ruleType,ticketBatchId);
    }
    @RequestMapping(value = "/deleteCashRuleDetail")
    public BaseJsonVo deleteCashRuleDetail (Long ruleDetailId,String ticketBatchId,Integer ruleType) {
        // Removes a single rule detail; the batch id and rule type are passed along to locate it.
        return this.cashticketBatchNewRuleInterface.deleteCashRuleDetail(ruleDetailId,ticketBatchId,ruleType);
    }
}
