/*
 * Serves group-buy management under /grouponManage: listing groups and their detail rows,
 * exporting a group's orders as an Excel download, creating groups, fetching links, setting
 * prizes, and reading or saving group-buy configuration. Each endpoint hands the bound query, id
 * or entity to the group-buy service. creatGroup and getGrouponConfig first read the logged-in
 * user from BaseController, which may throw AuthorizeException before the service is reached.
 */
package cc.mirifen.cms.controller.active.groupon;

import cc.mirifen.active.entity.groupon.GrouponConfigEntity;
import cc.mirifen.active.entity.groupon.GrouponDetailExportVo;
import cc.mirifen.active.entity.groupon.GrouponEntity;
import cc.mirifen.active.entity.groupon.GrouponQueryVo;
import cc.mirifen.active.iservice.groupon.GrouponInterface;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/grouponManage")
public class GrouponManageController extends BaseController
{
    @Autowired
    private GrouponInterface grouponService;
    @Autowired
    private PlatFormInterface platFormService;

    @RequestMapping("getGrouponOrderList")
    public BaseJsonVo getGrouponQueryVoList(GrouponQueryVo grouponQueryVo)
    {
        return BaseJsonVo.success(grouponService.getGrouponQueryVoList(grouponQueryVo));
    }

    @RequestMapping("getGrouponDtailList")
    public BaseJsonVo getGrouponDtailList(GrouponQueryVo grouponQueryVo) 
    {
        // The page size is forced to 500 before querying, overriding whatever page size the client
        // sent.
        grouponQueryVo.setPageSize(500);
        return BaseJsonVo.success(grouponService.getGrouponDtailList(grouponQueryVo));
    }

    @RequestMapping("/downloadJoinOrder")
    public void downloadJoinOrder(GrouponQueryVo grouponQueryVo, HttpServletResponse response) throws IOException
    {
        try
        {
            // Headers are set before anything is written. If any later step throws, the catch
            // block resets the response and replaces these headers with a JSON error.
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // The group is looked up by the query's inviteId only to build the download file name.
            // If this lookup or the name encoding fails, the error path below runs instead.
            GrouponEntity grouponEntity = grouponService.getGrouponEntity(grouponQueryVo.getInviteId());
            // URL-encoding keeps a non-ASCII group name usable inside the Content-disposition
            // header. For example, a space becomes '+', and '.xlsx' is appended after encoding.
            String fileName = URLEncoder.encode(grouponEntity.getGroupName(), "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");

            List<GrouponDetailExportVo> orderList = grouponService.getGrouponDetailExportVoList(grouponQueryVo);

            // Writes one sheet whose columns come from GrouponDetailExportVo.
            // autoCloseStream(false) leaves the servlet output stream open, so EasyExcel does not
            // close it.
            EasyExcel.write(response.getOutputStream(), GrouponDetailExportVo.class).autoCloseStream(Boolean.FALSE).sheet("订单").doWrite(orderList);

        } catch (Exception e)
        {
            // reset clears status, headers and any buffered body so the JSON error is not mixed
            // with a partial spreadsheet. The servlet API throws IllegalStateException here if the
            // response is already committed.
            response.reset();
            response.setContentType("application/json");
            response.setCharacterEncoding("utf-8");
            Map<String, String> map = new HashMap<>();
            map.put("status", "failure");
            // The exception message is appended to the failure text so the client can see the
            // cause.
            map.put("message", "下载文件失败" + e.getMessage());
            response.getWriter().println(JSON.toJSONString(map));
        }
    }

    @RequestMapping("creatGroup")
    public BaseJsonVo creatGroup(GrouponEntity grouponEntity) throws AuthorizeException
    {
        // The owner always comes from the session user, overwriting any customerId sent with the
        // request.
        MallUserEntity user = super.getUser();
        grouponEntity.setCustomerId(user.getUserId());
        return grouponService.creatGroup(grouponEntity);
    }

    @RequestMapping("getLink")
    public BaseJsonVo getLink(String inviteId) throws AuthorizeException
    {
        return BaseJsonVo.success(grouponService.getLink(inviteId));
    }

    @RequestMapping("setPrize")
    public BaseJsonVo setPrize(String inviteId)
    {
        return grouponService.setPrize(inviteId);
    }

    @RequestMapping("getGrouponList")
    public BaseJsonVo getGrouponList(GrouponQueryVo grouponQueryVo) throws AuthorizeException
    {
        // Makes the same service call as getGrouponOrderList under a second path, and unlike
        // getGrouponOrderList it declares AuthorizeException.
        return BaseJsonVo.success(grouponService.getGrouponQueryVoList(grouponQueryVo));
    }

    @RequestMapping("saveGrouponConfig")
    public BaseJsonVo saveGrouponConfig(GrouponConfigEntity grouponConfigEntity)
    {
        // A save count of one or more is reported as success. A count of zero yields an error with
        // an empty message.
        return grouponService.saveGrouponConfig(grouponConfigEntity) >= 1 ? BaseJsonVo.success("") : BaseJsonVo.error("");
    }

    @RequestMapping("getGrouponConfig")
    public BaseJsonVo getGrouponConfig(String activeNo) throws AuthorizeException
    {
        // The platform list is limited to the caller's platform group, while the config is fetched
        // by activeNo alone. Both are returned together under the keys platFormList and
        // grouponConfig.
        int platformGroupId = super.getUser().getPlatformGroupId();
        Map<String, Object> map = new HashMap<>();
        map.put("platFormList", platFormService.getValidPlatFormList(platformGroupId));
        map.put("grouponConfig", grouponService.getGrouponConfig(activeNo));
        return BaseJsonVo.success(map);
    }
}
