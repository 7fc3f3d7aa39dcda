/*
 * Exposes the back-office HTTP endpoints under the prepay path for prepaid card batches,
 * individual cards, card plans, per-batch item configuration and free gifts. Nearly every JSON
 * endpoint first calls the inherited getUser(), then hands the bound request parameters to one of
 * seven injected service interfaces and returns a BaseJsonVo. The controller keeps no state of its
 * own beyond those services. Two endpoints, exportBatch and downloadCardPlan, write an Excel
 * workbook straight to the servlet response with EasyExcel, and send a JSON failure object instead
 * when anything throws.
 */
package cc.mirifen.cms.controller.prepay;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardBatchEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardDetailQueryVo;
import cc.mirifen.mall.entity.prepay.PrepayCardDetailVo;
import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardExportVO;
import cc.mirifen.mall.entity.prepay.PrepayCardFreeEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardItemEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardQueryVo;
import cc.mirifen.mall.entity.prepay.PrepayCardVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.prepay.PrepayCardBatchInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardFreeInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardItemInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardPlanDetailInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardPlanLogInterface;
import cc.mirifen.mall.iservice.prepay.PrepayCardQueryInterface;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.github.pagehelper.util.StringUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("prepay")
public class PrepayController extends BaseController {

    /**
     * Batch service used for paging, creating, topping up and deleting batches, for reading a
     * batch title during export and for the batch option lookups.
     */
    @Autowired
    PrepayCardBatchInterface cardBatchInterface;

    @Autowired
    PrepayCardPlanLogInterface planLogInterface;

    @Autowired
    PrepayCardInterface prepayCardInterface;

    @Autowired
    PrepayCardQueryInterface prepayCardQueryInterface;

    @Autowired
    private PrepayCardPlanDetailInterface prepayCardPlanDetailInterface;

    @Autowired
    private PrepayCardItemInterface prepayCardItemInterface;

    @Autowired
    private PrepayCardFreeInterface prepayCardFreeInterface;


    @GetMapping("cardBatches")
    public BaseJsonVo cardBatches(PageForm pageForm, PrepayCardBatchEntity cardBatchEntity) throws AuthorizeException{
        // The returned user is discarded; the call is kept for its declared AuthorizeException,
        // which, if thrown, ends the request before the service is queried.
        getUser();

        return BaseJsonVo.success(cardBatchInterface.cardBatchesByPage(pageForm, cardBatchEntity));
    }

    @GetMapping("disabledCard")
    public BaseJsonVo disabledCard(String cardId) throws AuthorizeException{
        getUser();

        // The service builds the BaseJsonVo itself, so its success or error is returned as is
        // rather than wrapped in success().
        return prepayCardQueryInterface.disabledCard(cardId);
    }

    @RequestMapping("addBatch")
    public BaseJsonVo addBatch(PrepayCardBatchEntity entity) throws AuthorizeException {
        // Editing a batch that batchIsUsed reports as sold is refused; a null batchId skips this
        // check.
        if(entity.getBatchId() != null && prepayCardInterface.batchIsUsed(entity.getBatchId())) {
            return BaseJsonVo.error("批次已经售卖，不能修改");
        }
        log.info("addBatch-1");
        MallUserEntity loginUser = getUser();
        // createBy is always overwritten with the logged-in user's id, so any value bound from the
        // request is replaced.
        entity.setCreateBy(loginUser.getUserId());
        log.info("addBatch-2:{}", JsonUtils.toJson(entity, false));

        return cardBatchInterface.addBatch(entity);
    }

    @RequestMapping("addBatchCards")
    public BaseJsonVo addBatchCards(Integer batchId, Integer addCount) throws AuthorizeException {
        getUser();
        if(batchId == null) {
            return BaseJsonVo.error("请选择批次");
        }
        // Accepts 0 through 10000 inclusive; for example 10000 passes, while null, -1 or 10001
        // returns the error without calling the service.
        if(addCount == null || addCount < 0 || addCount > 10000) {
            return BaseJsonVo.error("请输入合法的追加数量");
        }

        return cardBatchInterface.addBatchCards(batchId, addCount);
    }

    @RequestMapping("delBatch")
    public BaseJsonVo delBatch(Integer batchId) throws AuthorizeException {
        getUser();
        // Deletion is refused for any batch that batchIsUsed reports as sold.
        if(prepayCardInterface.batchIsUsed(batchId)) {
            return BaseJsonVo.error("批次已经售卖，不能删除");
        }

        return cardBatchInterface.delBatch(batchId);
    }

    @RequestMapping("viewCards")
    public BaseJsonVo viewCards(PrepayCardEntity card, PageForm pageForm) throws IOException, AuthorizeException {
        getUser();
        // A negative status, such as -1, is turned into null before the query, so only
        // non-negative status values reach getViewList; the null checks let an unbound card or
        // status pass through untouched.
        if(card != null && card.getStatus() != null && card.getStatus() <0) {
            card.setStatus(null);
        }

        return BaseJsonVo.success(prepayCardInterface.getViewList(card, pageForm));
    }

    @RequestMapping("exportBatch")
    public void exportBatch(PrepayCardEntity card, HttpServletResponse response) throws IOException {
        try {
            // Content type and encoding are set before any bytes are written, so the browser
            // treats the body as a spreadsheet download.
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            PrepayCardBatchEntity prepayCardBatchEntity = cardBatchInterface.selectByPrimaryKey(card.getBatchId());
            // The file name joins the batch title, the fixed "-卡密-" part and today's date as
            // yyyyMMdd, then URL-encodes it so non-ASCII titles survive in the header; ".xlsx" is
            // appended afterwards.
            String fileName = URLEncoder.encode(prepayCardBatchEntity.getTitle() + "-卡密-" + DateUtils.formatDate(DateUtils.now(), "yyyyMMdd"), "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // The single-argument getViewList returns the rows as PrepayCardExportVO, and that
            // same class tells EasyExcel the column layout.
            List<PrepayCardExportVO> list = prepayCardInterface.getViewList(card);
            // autoCloseStream(FALSE) leaves the servlet output stream open after writing, and the
            // sheet is named after the batch title.
            EasyExcel.write(response.getOutputStream(), PrepayCardExportVO.class).autoCloseStream(Boolean.FALSE).sheet(prepayCardBatchEntity.getTitle()).doWrite(list);
        } catch (Exception e) {
            // Any exception, including a missing batch or a failed write, lands here; reset
            // discards the Excel content type, the attachment header and any buffered body so that
            // a JSON object with status "failure" and the exception message can be written
            // instead.
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<>();
            map.put("status", "failure");
            e.printStackTrace();
            log.error("eee", e);
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }


    @RequestMapping("getCardPlanLog")
    public BaseJsonVo getCardPlanLog(PageForm pageform, String today,Integer status) throws AuthorizeException {
        getUser();
        // today must be a yyyy-MM-dd string; it is parsed into a Date before being passed to the
        // plan log query together with the paging form and status.
        return BaseJsonVo.success(planLogInterface.getCardPlanLog(pageform, DateUtils.getDateFromString(today, "yyyy-MM-dd"),status));
    }

    @RequestMapping("getPrepayCardVoList")
    public BaseJsonVo getPrepayCardVoList(PrepayCardQueryVo prepayCardQueryVo) throws AuthorizeException {
        getUser();

        return BaseJsonVo.success(prepayCardQueryInterface.getPrepayCardVoList(prepayCardQueryVo));
    }

    //获取奶卡计划资料
    @RequestMapping("getPrepayCardDetailVoList")
    public BaseJsonVo getPrepayCardDetailVoList(PrepayCardDetailQueryVo prepayCardDetailQueryVo) throws AuthorizeException {
        getUser();
        // The bound end and start values are copied into endDate and startDate before the query,
        // so the service receives the range in those fields.
        prepayCardDetailQueryVo.setEndDate(prepayCardDetailQueryVo.getEnd());
        prepayCardDetailQueryVo.setStartDate(prepayCardDetailQueryVo.getStart());
        return BaseJsonVo.success(prepayCardPlanDetailInterface.getPrepayCardDetailVoList(prepayCardDetailQueryVo));
    }

    @RequestMapping("setCardExpireTime")
    public BaseJsonVo setCardExpireTime(PrepayCardVo prepayCardVo) throws AuthorizeException {
        getUser();

        return BaseJsonVo.success(prepayCardInterface.setCardExpireTime(prepayCardVo));
    }


    @RequestMapping("/downloadCardPlan")
    public void downloadCardPlan(PrepayCardDetailQueryVo prepayCardDetailQueryVo, HttpServletResponse response) throws IOException {
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // A page size of 999999 makes the paged query return the whole result set in one page,
            // since the export writes only that page's list.
            prepayCardDetailQueryVo.setPageSize(999999);
            String fileName = URLEncoder.encode("卡计划", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            PageInfo<PrepayCardDetailVo> pageInfo = prepayCardPlanDetailInterface.getPrepayCardDetailVoList(prepayCardDetailQueryVo);
            prepayCardPlanDetailInterface.getPrepayCardDetailVoList(prepayCardDetailQueryVo);
            // Only pageInfo.getList() is written, as a single sheet named "奶卡计划" laid out by
            // PrepayCardDetailVo.
            EasyExcel.write(response.getOutputStream(), PrepayCardDetailVo.class).autoCloseStream(Boolean.FALSE).sheet("奶卡计划").doWrite(pageInfo.getList());
        } catch (Exception e) {
            // Same fallback as exportBatch: the response is reset and a JSON failure object
            // carrying the exception message replaces the workbook.
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }

    @RequestMapping("getPrepayOrderSourceNameList")
    public BaseJsonVo getPrepayOrderSourceNameList() throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(prepayCardQueryInterface.getOrderSourceNameList());
    }

    //预售卡配置设置
    @RequestMapping("getCardItemList")
    public BaseJsonVo getCardItemList(Integer cardType, Integer cardBatchId) throws AuthorizeException {
        getUser();
        // Card types 4 and 5 require a batch; for example cardType 4 with no cardBatchId returns
        // the error, while cardType 1 with no batch goes on to the query.
        // Integer.valueOf(...).equals keeps a null cardType from throwing and lets it skip the
        // check.
        if(Integer.valueOf(4).equals(cardType) || Integer.valueOf(5).equals(cardType)) {
            if(cardBatchId == null) {
                return BaseJsonVo.error("新奶卡配置请选择奶卡批次");
            }
        }
        return BaseJsonVo.success(prepayCardItemInterface.getCardItemList(cardType, cardBatchId));
    }
    @RequestMapping("saveCardItem")
    public BaseJsonVo saveCardItem(PrepayCardItemEntity entity) throws AuthorizeException {
        MallUserEntity loginUser = getUser();
        // The logged-in user's nickname is passed to the service along with the item, and the
        // service's BaseJsonVo is returned directly.
        return prepayCardItemInterface.saveCardItem(entity, loginUser.getUserNick());
    }
    @RequestMapping("deleteCardItem")
    public BaseJsonVo deleteCardItem(Integer cardProductId) throws AuthorizeException {
        getUser();
        // The delete's return value is not examined; the reply is success with an empty payload
        // unless an exception propagates.
        prepayCardItemInterface.deleteByPrimaryKey(cardProductId);
        return BaseJsonVo.success("");
    }

    //预售卡赠品设置
    @RequestMapping("getCardFreeList")
    public BaseJsonVo getCardFreeList(Integer cardBatchId,Integer source) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(prepayCardFreeInterface.getCardFreeList(cardBatchId,source));
    }

    @RequestMapping("saveCardFree")
    public BaseJsonVo saveCardFree(PrepayCardFreeEntity cardFreeEntity) throws AuthorizeException {
        MallUserEntity loginUser = getUser();
        // createTime and opeater are filled in only when missing: a null time becomes the current
        // time, and a null or empty operator becomes the logged-in user's nickname.
        if(cardFreeEntity.getCreateTime() == null) {
            cardFreeEntity.setCreateTime(new Date());
        }
        if(StringUtil.isEmpty(cardFreeEntity.getOpeater())) {
            cardFreeEntity.setOpeater(loginUser.getUserNick());
        }
        return prepayCardFreeInterface.saveCardFree(cardFreeEntity);
    }

    @RequestMapping("deletePrepayCardFree")
    public BaseJsonVo deletePrepayCardFree(Integer cardFreeId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(prepayCardFreeInterface.deletePrepayCardFree(cardFreeId));
    }

    @RequestMapping("getSinglePrepayCardFree")
    public BaseJsonVo getSinglePrepayCardFree(Integer cardFreeId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(prepayCardFreeInterface.getCardFree(cardFreeId));
    }

    @RequestMapping("getCardBatchHaveFree")
    public BaseJsonVo getCardBatchHaveFree(String customerId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(cardBatchInterface.getCardBatchHaveFree(customerId));
    }

    @RequestMapping("/getCardFreeProduct")
    public BaseJsonVo getCardFreeProduct(String cardId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(prepayCardFreeInterface.getCardFreeProduct(cardId));
    }

    @RequestMapping("/getCardBatchOptionList")
    public BaseJsonVo getCardBatchOptionList(Integer cardType) throws AuthorizeException {
        getUser();
        // A new entity whose only field set here is cardType serves as the filter for getList, so
        // the batch options depend on that one parameter.
        PrepayCardBatchEntity prepayCardBatchEntity = new PrepayCardBatchEntity();
        prepayCardBatchEntity.setCardType(cardType);
        return BaseJsonVo.success(cardBatchInterface.getList(prepayCardBatchEntity));
    }

    @RequestMapping("/getCardBatchIdList")
    public BaseJsonVo getCardBatchIdList(Integer cardType, String itemId, Integer itemType) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(cardBatchInterface.getCardBatchIdList(cardType, itemId, itemType));
    }

    /*
     * 复制配置到目标批次
     * */
    @RequestMapping("/copyCardItem")
    public BaseJsonVo copyCardItem(Integer sourceCardBatchId, Integer objCardBatchId) throws AuthorizeException {
        MallUserEntity loginUser = getUser();
        // The source and target batch ids are passed straight through together with the logged-in
        // user's nickname, and the service's BaseJsonVo is returned unwrapped.
        return prepayCardItemInterface.copyCardItem(sourceCardBatchId, objCardBatchId, loginUser.getUserNick());
    }

    @RequestMapping("/execPrepayRecommends")
    public BaseJsonVo execPrepayRecommends(String orderMainNo, String openId, String phone) throws AuthorizeException {
        getUser();
        // The order number, openId and phone go unchecked to the card service, whose BaseJsonVo is
        // returned as the response.
        return prepayCardInterface.execPrepayRecommends(orderMainNo, openId, phone);
    }
}
