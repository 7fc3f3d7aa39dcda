/*
 * Spring REST endpoints under /wexinMessage for managing message push configs, template messages
 * and their content, template message logs, customized pushes, customer Excel import and export,
 * and template initialization. Every handler first calls getUser() from BaseController, which can
 * throw AuthorizeException, so an unauthorized request stops before any service is touched. After
 * that, most handlers hand their bound request object to one injected service interface and return
 * its result, either wrapped in BaseJsonVo.success or as a Map. For saves and lists, the platform
 * group comes from the current user, not from request parameters. The Excel endpoints use
 * EasyExcel with MessageRemainImportVo as the row type, reading an uploaded file or writing
 * straight to the servlet response.
 */
package cc.mirifen.cms.controller.weixin;

import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.active.service.message.MarketMessage;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.file.MallImportExcelService;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.weixin.MallMessageConfigEntity;
import cc.mirifen.mall.entity.weixin.MallMessagePushQueryVo;
import cc.mirifen.mall.entity.weixin.MallTemplateMessageLogEntity;
import cc.mirifen.mall.entity.weixin.MessageRemainImportVo;
import cc.mirifen.mall.entity.weixin.MessageTestParamVo;
import cc.mirifen.mall.entity.weixin.TemplateMessageBodyVo;
import cc.mirifen.mall.entity.weixin.TemplateMessageContentEntity;
import cc.mirifen.mall.entity.weixin.TemplateMessageEntity;
import cc.mirifen.mall.entity.weixin.WeekEnum;
import cc.mirifen.mall.iservice.customer.SubscribeMessageInterface;
import cc.mirifen.mall.iservice.dictionary.DictionaryInterface;
import cc.mirifen.mall.iservice.platform.PlatFormGroupInterface;
import cc.mirifen.mall.iservice.weixin.MallMessageConfigInterface;
import cc.mirifen.mall.iservice.weixin.MessageInterface;
import cc.mirifen.mall.iservice.weixin.TemplateMessageContentInterface;
import cc.mirifen.mall.iservice.weixin.TemplateMessageInterface;
import cc.mirifen.mall.iservice.weixin.TemplateMessageLogInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinKeywordInterface;
import cc.mirifen.mall.service.weixin.CustomerInfoUploadListener;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/wexinMessage")
public class WeiXinMessageController extends BaseController {

    /**
     * Config service behind the config CRUD endpoints and all push entry points here:
     * setMessageCanPush, customized push and its count, customer count, import deletion and the
     * Redis set operations.
     */
    @Autowired
    private MallMessageConfigInterface messageConfigInterface;
    @Autowired
    private TemplateMessageInterface templateMessageInterface;
    @Autowired
    private TemplateMessageLogInterface templateMessageLogInterface;
    @Autowired
    private PlatFormGroupInterface platFormGroupInterface;
    @Autowired
    private WeiXinKeywordInterface keywordInterface;
    @Autowired
    private ActiveInterface activeInterface;
    @Autowired
    private DictionaryInterface dictionaryInterface;
    @Autowired
    private MessageInterface messageInterface;
    @Autowired
    private MallImportExcelService mallImportExcelService;
    @Autowired
    TemplateMessageContentInterface templateMessageContentInterface;
    @Autowired
    MarketMessage marketMessage;
    @Autowired
    SubscribeMessageInterface subscribeMessageService;
    /**
     * 保存配置
     *
     * @param configEntity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("saveMessageConfig")
    @ResponseBody
    public BaseJsonVo saveMessageConfig(MallMessageConfigEntity configEntity) throws AuthorizeException {
        // The platform group and creator are taken from the current user and overwrite any values
        // bound from request parameters.
        getUser();
        configEntity.setPlatformGroupId(getUser().getPlatformGroupId());
        configEntity.setCreateUserId(getUser().getUserId());
        // The service's BaseJsonVo is returned as is, not wrapped in success, so the service
        // decides whether the call reports success or error.
        return messageConfigInterface.save(configEntity);
    }

    /**
     * 查询消息配置
     *
     * @param messageConfigId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("selectMessageConfig")
    public Map<String, Object> selectMessageConfig(Integer messageConfigId) throws AuthorizeException {
        getUser();
        // If messageConfigId is null, an empty map is returned and no lookup is made, so the
        // caller gets an empty object rather than an error.
        Map<String, Object> map = new HashedMap();
        if (messageConfigId == null) {
            return map;
        }
        map.put("messageConfig", messageConfigInterface.select(messageConfigId));
        // The enabled activity options and two dictionary lists (codes 51 and 52, scoped to the
        // user's platform group) are returned in the same map as the config, keyed active,
        // actionType and action.
        map.put("active", activeInterface.getEnableActiveForOption());
        map.put("actionType", dictionaryInterface.getValidDictionaryList(getUser().getPlatformGroupId(), 51));
        map.put("action", dictionaryInterface.getValidDictionaryList(getUser().getPlatformGroupId(), 52));
        return map;
    }

    /**
     * 删除消息配置
     *
     * @param messageConfigId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("deleteMessageConfig")
    public BaseJsonVo deleteMessageConfig(int messageConfigId) throws AuthorizeException {
        getUser();
        // Whatever delete reports is wrapped in success; this handler never builds an error body
        // itself.
        return BaseJsonVo.success(messageConfigInterface.delete(messageConfigId));
    }

    /**
     * 消息列表
     *
     * @param configEntity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("listMessageConfig")
    public BaseJsonVo listMessageConfig(MallMessageConfigEntity configEntity) throws AuthorizeException {
        // There is no separate getUser() call here, so this line is both the authorization check
        // and the scoping of the list to the user's platform group.
        configEntity.setPlatformGroupId(getUser().getPlatformGroupId());
        return BaseJsonVo.success(messageConfigInterface.getMessageConfigList(configEntity));
    }


    /**
     * 查询公众号模板列表
     *
     * @param messageId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("getPlateMessageContentList")
    public BaseJsonVo getPlateMessageContentList(int messageId) throws AuthorizeException {
        getUser();
        // Returns the content rows for the given template message id, wrapped in success.
        return BaseJsonVo.success(templateMessageContentInterface.getList(messageId));
    }

    /**
     * 保存或修改公众号消息
     *
     * @param templateMessageContentEntity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("savePlateMessageContent")
    public BaseJsonVo savePlateMessageContent(TemplateMessageContentEntity templateMessageContentEntity) throws AuthorizeException {
        getUser();
        // creatTime is set to now on every call before the entity reaches the service; nothing
        // here tells an insert from an update.
        templateMessageContentEntity.setCreatTime(DateUtils.now());
        return BaseJsonVo.success(templateMessageContentInterface.saveTemplateMessageContent(templateMessageContentEntity));
    }


    /**
     * 删除公众号消息
     *
     * @param messageContentId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("deletePlateMessageContent")
    public BaseJsonVo deletePlateMessageContent(Integer messageContentId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(templateMessageContentInterface.deleteByPrimaryKey(messageContentId));
    }

    /**
     * 查询公众号消息
     *
     * @param messageId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("getPlateMessageContent")
    public BaseJsonVo getPlateMessageContent(Integer messageId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(templateMessageContentInterface.getPlateMessageContent(messageId));
    }

    /**
     * 查询星期列表
     *
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("getWeekList")
    public BaseJsonVo getWeekList() throws AuthorizeException {
        getUser();
        // Comes from the static WeekEnum.getList(), so no service or database call is involved.
        return BaseJsonVo.success(WeekEnum.getList());
    }

    /**
     * 保存消息模板
     *
     * @param entity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("saveTemplateMessage")
    @ResponseBody
    public BaseJsonVo saveTemplateMessage(TemplateMessageEntity entity) throws AuthorizeException {
        getUser();
        entity.setPlatformGroupId(getUser().getPlatformGroupId());
        // Same pattern as saveMessageConfig: the group comes from the user and the service's own
        // BaseJsonVo is returned.
        return templateMessageInterface.save(entity);
    }

    /**
     * 查询消息模板
     *
     * @param messageId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("selectTemplateMessage")
    public Map<String, Object> selectTemplateMessage(Integer messageId) throws AuthorizeException {
        getUser();
        List<TemplateMessageBodyVo> templateMessageBodyVos = new ArrayList<>();
        // Stays null when messageId is null, so the map still holds a messageEntity key whose
        // value is null.
        TemplateMessageEntity templateMessage = null;
        if (messageId != null) {
            templateMessage = templateMessageInterface.getTemplateMessage(messageId);
        }
        Map<String, Object> map = new HashedMap();
        map.put("messageEntity", templateMessage);
        // body stays an empty list when messageId is null, no message is found, or its variable
        // string is null or empty. Otherwise variable is parsed as a JSON array of TemplateMessageBodyVo.
        if (templateMessage != null && StringUtils.isNotEmpty(templateMessage.getVariable())) {
            templateMessageBodyVos = JsonUtils.getListByArray(TemplateMessageBodyVo.class, templateMessage.getVariable());
        }
        map.put("body", templateMessageBodyVos);
        return map;
    }

    /**
     * 消息模板列表
     *
     * @param pageForm
     * @param entity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("listTemplateMessage")
    public Map<String, Object> listTemplateMessage(PageForm pageForm, TemplateMessageEntity entity) throws AuthorizeException {
        getUser();
        Map<String, Object> map = new HashedMap();
        entity.setPlatformGroupId(getUser().getPlatformGroupId());
        // A blank name bound from an empty form field becomes null, so the list query gets the
        // same value as when the field is absent.
        if (entity.getMessageName() != null && entity.getMessageName().isEmpty()) {
            entity.setMessageName(null);
        }
        // Looks up the group name for the user's own platform group; it is returned next to the
        // page of messages.
        String platformGroupName = platFormGroupInterface.getPlatFormGroup(getUser().getPlatformGroupId()).getPlatformGroupName();
        // Paging comes from PageForm's currentPage and pageSize, and the filter entity is already
        // scoped to the user's group.
        map.put("messageList", templateMessageInterface.list(pageForm.getCurrentPage(), pageForm.getPageSize(), entity));
        map.put("platformGroupName", platformGroupName);
        return map;
    }


    @RequestMapping("/sendPreview")
    public BaseJsonVo sendPreview(String openId, String actionId) throws AuthorizeException {
        getUser();
        // actionId is required; openId is passed on without any check here.
        if (StringUtils.isEmpty(actionId)) {
            return BaseJsonVo.error("请选择要推送的动作");
        }
        // Delegates with a fixed second argument of 1000 and returns the service's BaseJsonVo
        // directly.
        return marketMessage.sendPreview(openId, 1000, actionId);
    }

    /**
     * 删除消息模板
     *
     * @param messageId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("deleteTemplateMessage")
    public BaseJsonVo deleteTemplateMessage(Integer messageId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(templateMessageInterface.delete(messageId));
    }

    /**
     * 保存模板消息日志
     *
     * @param entity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("saveTemplateLogMessage")
    @ResponseBody
    public BaseJsonVo saveTemplateLogMessage(MallTemplateMessageLogEntity entity) throws AuthorizeException {
        getUser();
        // The service's boolean becomes a success or error response, each with a fixed message.
        boolean saved = templateMessageLogInterface.save(entity);
        if (saved) {
            return BaseJsonVo.success("保存成功");
        } else {
            return BaseJsonVo.error("保存失败");
        }
    }

    @RequestMapping("getTemplateMessageLogList")
    @ResponseBody
    public BaseJsonVo getTemplateMessageLogList(MallMessagePushQueryVo messagePushQueryVo) throws AuthorizeException {
        getUser();
        // The query object is passed on as bound; this endpoint and the next one differ only in
        // the service method called.
        return BaseJsonVo.success(templateMessageLogInterface.getTemplateMessageLogList(messagePushQueryVo));
    }

    @RequestMapping("getTemplateMessageLogTotalList")
    @ResponseBody
    public BaseJsonVo getTemplateMessageLogTotalList(MallMessagePushQueryVo messagePushQueryVo) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(templateMessageLogInterface.getTemplateMessageLogTotalList(messagePushQueryVo));
    }


    @RequestMapping("getTemplateMessagesOption")
    public List<TemplateMessageEntity> getTemplateMessagesOption(Integer platformId) throws AuthorizeException {
        getUser();
        // Unlike getSubscribeTemplateMessageList, the raw list is returned without a BaseJsonVo
        // wrapper.
        return templateMessageInterface.getTemplateMessageList(platformId);
    }

    @RequestMapping("getSubscribeTemplateMessageList")
    public BaseJsonVo getSubscribeTemplateMessageList(Integer platformId) throws AuthorizeException {
        getUser();
        return BaseJsonVo.success(templateMessageInterface.getSubscribeTemplateMessageList(platformId));
    }


    @RequestMapping("pushNoticeMQ")
    public BaseJsonVo pushNoticeMQ(String customerType, String action, Date sendTime, Integer type, Integer platformId) throws AuthorizeException {
        getUser();
        // setMessageCanPush is called with the action and the fixed values 1 and 0, and the
        // response is success(1) whenever the call returns without throwing.
        messageConfigInterface.setMessageCanPush(action, 1,0);
        return BaseJsonVo.success(1);
    }

    @RequestMapping("pushCustomizedNoticeMQ")
    public BaseJsonVo pushCustomizedNoticeMQ(String type,String action,Integer platformId,String connector,Integer lastCreateTimeBegin,Integer lastCreateTimeEnd,Integer totalOrderNumBegin,Integer totalOrderNumEnd,Integer perOrderCostBegin,Integer perOrderCostEnd) throws AuthorizeException {
        getUser();

        // type selects the mode: "0" returns a recipient count and "1" performs the push. The
        // checks run in order: type, then connector, then three ranges. The first one that fails
        // returns its error.
        if(StringUtils.isEmpty(type) || !("1".equals(type) || "0".equals(type))){
            return BaseJsonVo.error("type参数错误");
        }
        // connector must be exactly "0" or "1"; it is passed to the service unchanged.
        if(StringUtils.isEmpty(connector) || !("1".equals(connector) || "0".equals(connector))){
            return BaseJsonVo.error("连接符参数错误");
        }
        // Each range must have both bounds null, or both set with begin <= end. For example, begin
        // 7 with end null fails, and begin 30 with end 7 fails because compareTo is positive. Both
        // null passes.
        if ((lastCreateTimeBegin == null && lastCreateTimeEnd != null) || (lastCreateTimeBegin != null && lastCreateTimeEnd == null) || (lastCreateTimeBegin != null && lastCreateTimeEnd != null && lastCreateTimeBegin.compareTo(lastCreateTimeEnd) > 0)) {
            return BaseJsonVo.error("末单距今天数填写错误");
        }
        // Same rule for the total order count range.
        if ((totalOrderNumBegin == null && totalOrderNumEnd != null) || (totalOrderNumBegin != null && totalOrderNumEnd == null) || (totalOrderNumBegin != null && totalOrderNumEnd != null && totalOrderNumBegin.compareTo(totalOrderNumEnd) > 0)) {
            return BaseJsonVo.error("累计单数填写错误");
        }
        // Same rule for the per-order cost range.
        if ((perOrderCostBegin == null && perOrderCostEnd != null) || (perOrderCostBegin != null && perOrderCostEnd == null) || (perOrderCostBegin != null && perOrderCostEnd != null && perOrderCostBegin.compareTo(perOrderCostEnd) > 0)) {
            return BaseJsonVo.error("客单价填写错误");
        }
        if("0".equals(type)){
            // Count mode: the same filter arguments go to the counting method and its Integer is
            // returned inside success.
            Integer sendNum = messageConfigInterface.getPushCustomizedNoticeMQNum(action,platformId,connector,lastCreateTimeBegin,lastCreateTimeEnd,totalOrderNumBegin,totalOrderNumEnd,perOrderCostBegin,perOrderCostEnd);
            return BaseJsonVo.success(sendNum);
        }else if("1".equals(type)){
            // Push mode: the push is started with identical arguments and success(1) is returned
            // without any result from the service.
            messageConfigInterface.pushCustomizedNoticeMQ(action,platformId,connector,lastCreateTimeBegin,lastCreateTimeEnd,totalOrderNumBegin,totalOrderNumEnd,perOrderCostBegin,perOrderCostEnd);
            return BaseJsonVo.success(1);
        }

        return BaseJsonVo.success(1);
    }

    @RequestMapping("pushCustomerNum")
    public BaseJsonVo pushCustomerNum(String customerType, String action) throws AuthorizeException {
        getUser();
        // The service builds the whole response for the customer type and action.
        return messageConfigInterface.pushCustomerNum(customerType, action);
    }

    @RequestMapping("deleteImportCustomer")
    public BaseJsonVo deleteImportCustomer(String action) throws AuthorizeException {
        getUser();
        // Clears imported customers for the given action; the service decides the response.
        return messageConfigInterface.deleteImportCustomer(action);
    }

    //测试模板消息
    @RequestMapping("testSendMessage")
    public BaseJsonVo testSendMessage(MessageTestParamVo messageTestParamVo) throws AuthorizeException {
        getUser();
        // The three fields of the test parameter object are unpacked and passed as separate
        // arguments.
        return messageInterface.testSendMessage(messageTestParamVo.getSendObject(),
                messageTestParamVo.getMessageConfigId(), messageTestParamVo.getPlatformId());
    }


    /**
     * 导入excel
     *
     * @param file 前端文件数据
     * @return 导入结果
     */
    @RequestMapping(value = "importCustomerInfoUrl", method = RequestMethod.POST)
    public BaseJsonVo importCustomerInfoUrl(@RequestParam("file") MultipartFile file,String actionId) throws AuthorizeException {
        // getUser() sits outside the try, so an AuthorizeException goes to the caller instead of
        // becoming the generic import-failed error.
        getUser();
        try {
            // An empty upload is rejected before its input stream is opened.
            if (file.isEmpty()) {
                return BaseJsonVo.error("文件为空");
            }
            // sheet() with no argument reads the first sheet. Each row is mapped to
            // MessageRemainImportVo and handed to a new listener built per request with the import
            // service and actionId, which ties this file's rows to that action.
            EasyExcel.read(file.getInputStream(), MessageRemainImportVo.class, new CustomerInfoUploadListener(mallImportExcelService,actionId)).sheet().doRead();
            return BaseJsonVo.success("正在批量导入中，请稍等在列表中查看");
        } catch (IllegalStateException e) {
            // IllegalStateException and IOException are printed and fall through to the generic
            // error below. Other exceptions are not caught here.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BaseJsonVo.error("导入失败,请稍后重试!");
    }

    @RequestMapping("downLoad")
    public void downLoad(HttpServletResponse response) throws IOException, AuthorizeException {
        getUser();
        try {
            // The content type, encoding and attachment header are set before any bytes are
            // written. The file name is URL-encoded so non-ASCII characters survive in the header.
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // 这里URLEncoder.encode可以防止中文乱码
            String fileName = URLEncoder.encode("导入模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");

            // 这里需要设置不关闭流
            List<MessageRemainImportVo> list = new ArrayList<>();
            // The template gets one sample row whose two columns hold hint text, so the downloaded
            // file shows the header and an example.
            MessageRemainImportVo messageRemainImportVo = new MessageRemainImportVo();
            messageRemainImportVo.setCustomerId("提示:用户customerId ");
            messageRemainImportVo.setOpenId("用户openId customerId openId 只导一项即可");
            list.add(messageRemainImportVo);
            // autoCloseStream(false) leaves the servlet output stream open once the sheet is
            // written, so the stream is not closed by EasyExcel.
            EasyExcel.write(response.getOutputStream(), MessageRemainImportVo.class)
                    .autoCloseStream(Boolean.FALSE).sheet("模板")
                    .doWrite(list);

        } catch (Exception e) {
            // 重置response
            response.reset();
            // After reset() clears the Excel headers and buffered output, the failure goes out as
            // JSON with status failure and the exception message appended to the text.
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }


    @RequestMapping("downLoadSubscriptUser")
    public void downLoadSubscriptUser(HttpServletResponse response, String templateId) throws IOException, AuthorizeException {
        getUser();
        try {
            // Same download setup as downLoad, but the rows come from the subscription service
            // instead of a fixed sample.
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // 这里URLEncoder.encode可以防止中文乱码
            String fileName = URLEncoder.encode("订阅用户", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");

            // 这里需要设置不关闭流
            EasyExcel.write(response.getOutputStream(), MessageRemainImportVo.class)
                    .autoCloseStream(Boolean.FALSE).sheet("订阅用户列表")
                    .doWrite(subscribeMessageService.getCustomerList(templateId,1));
        } catch (Exception e) {
            // 重置response
            response.reset();
            // The failure path mirrors downLoad: the response is reset and a JSON failure body
            // carries the exception message.
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "failure");
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }


    @RequestMapping("putAllUsersIntoRedisSet")
    public BaseJsonVo putAllUsersIntoRedisSet() throws AuthorizeException {
        getUser();
        // Returns success with an empty string once the service call returns; the service gives
        // back no result to report.
        messageConfigInterface.putAllUsersIntoRedisSet();
        return BaseJsonVo.success("");
    }

    @RequestMapping("pushAll")
    public BaseJsonVo pushAll() throws AuthorizeException {
        getUser();
        // Same pattern: success with an empty string after the service call returns.
        messageConfigInterface.pushNoticeMQFromRedisSet();
        return BaseJsonVo.success("");
    }

    @RequestMapping("initWeixinTemplate")
    public BaseJsonVo initWeixinTemplate(Integer platformId) throws AuthorizeException {
        getUser();
        // Both initializers run for the given platform, each with flag 0.
        templateMessageInterface.initWeixinTemplate(platformId, 0);
        templateMessageInterface.initMiniTemplate(platformId, 0);
        return BaseJsonVo.success("");
    }

    @RequestMapping("initWeixinTemplateAll")
    public BaseJsonVo initWeixinTemplateAll(Integer platformId) throws AuthorizeException {
        getUser();
        // Only platformId 1 selects initWeixinTemplate; any other value, including null, selects
        // initMiniTemplate, and both use flag 1. For example, platformId 2 gives
        // initMiniTemplate(2, 1), and null gives initMiniTemplate(null, 1) because
        // Integer.valueOf(1).equals(null) is false.
        if (Integer.valueOf(1).equals(platformId)) {
            templateMessageInterface.initWeixinTemplate(platformId, 1);
        } else {
            templateMessageInterface.initMiniTemplate(platformId, 1);
        }
        return BaseJsonVo.success("");
    }
}
