/*
 * Exposes the HTTP endpoints under "scrmMaterial" for material items: text, media, link and
 * mini-program content, along with their review workflow, sort order, statistics, trace records
 * and a separate media library served by QiWeiMiniService. The three save endpoints share one
 * flow. Each copies the request MaterialVo onto a MaterialEntity header and a type-specific detail
 * entity, then derives the status from checkStatus: 1 approves to status 1, 2 rejects to status 3,
 * and 0 edits to status 2 when the item is new or its pending text changed. Each then rebinds the
 * group link of an existing item and passes the header, plus a map of the detail fields, to
 * MaterialInterface.saveMaterial. Most endpoints first call getUser from CrmBase, which declares
 * AuthorizeException, and several scope their work by the app id taken from the request. In
 * production, a text or media save that succeeds and leaves status 2 sends a DingTalk OA message
 * to a fixed recipient.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.common.dingding.DingdingUtils;
import cc.mirifen.common.enums.common.EnvironmentEnum;
import cc.mirifen.framework.common.enums.sql.SqlLikeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.sql.SqlUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.user.SysUserInterface;
import cc.mirifen.scrm.entity.AppEnum;
import cc.mirifen.scrm.entity.group.SceneRouteGroupRefEntity;
import cc.mirifen.scrm.entity.material.MaterialEntity;
import cc.mirifen.scrm.entity.material.MaterialEntitySearchVo;
import cc.mirifen.scrm.entity.material.MaterialLinkEntity;
import cc.mirifen.scrm.entity.material.MaterialMediaEntity;
import cc.mirifen.scrm.entity.material.MaterialTextEntity;
import cc.mirifen.scrm.entity.material.MaterialTraceEntity;
import cc.mirifen.scrm.entity.material.MaterialVo;
import cc.mirifen.scrm.entity.material.MediaEntity;
import cc.mirifen.scrm.entity.material.MediaTypeEnum;
import cc.mirifen.scrm.entity.material.PushTypeEnum;
import cc.mirifen.scrm.iservice.group.SceneRouteGroupRefInterface;
import cc.mirifen.scrm.iservice.material.MaterialInterface;
import cc.mirifen.scrm.iservice.material.MaterialLogInterface;
import cc.mirifen.scrm.iservice.material.MaterialTraceInterface;
import cc.mirifen.scrm.service.material.MaterialMediaService;
import cc.mirifen.scrm.service.material.QiWeiMiniService;

import com.alibaba.excel.util.StringUtils;
import com.github.pagehelper.PageInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import weixin.popular.util.JsonUtil;

@RestController
@RequestMapping("scrmMaterial")
public class MaterialController extends CrmBase {

    /**
     * The logger is created from getClass(), so a subclass logs under its own class name rather
     * than under MaterialController.
     */
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    private SceneRouteGroupRefInterface sceneRouteGroupRefInterface;
    @Autowired
    MaterialInterface materialInterface;

    @Autowired
    MaterialTraceInterface materialTraceInterface;

    @Autowired
    SysUserInterface sysUserInterface;

    @Autowired
    MaterialLogInterface materialLogInterface;

    @Autowired
    DingdingUtils dingdingUtils;

    @Autowired
    MaterialMediaService materialMediaService;

    @Autowired
    QiWeiMiniService qiWeiMiniService;

    /**
     * Compared with EnvironmentEnum.PRODUCT's value to decide whether the save endpoints send
     * DingTalk review notifications.
     */
    @Value("${mirifen.environment}")
    private String environment;

    /**
     * 保存素材-文字类型
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("saveTextMaterial" )
    public BaseJsonVo saveTextMaterial(HttpServletRequest request,@RequestBody MaterialVo materialVo
    ) throws AuthorizeException {
        log.info("提交的materialVo："+ JsonUtils.toJson(materialVo,false));
        MallUserEntity user = this.getUser();
        MaterialEntity entity = new MaterialEntity();
        MaterialTextEntity txtEntity = new MaterialTextEntity();
        // Blank push texts are normalised to "" before the copy, so the contains("${") test and
        // the status comparison below never see null.
        if(StringUtils.isEmpty(materialVo.getPushText())){
            materialVo.setPushText("");
        }
        if(StringUtils.isEmpty(materialVo.getPushTextPre())){
            materialVo.setPushTextPre("");
        }
        entity.setAppId(getAppId(request));
        // For the SALES app, checkStatus is forced to 1, so the save always takes the approve
        // branch below. That branch's role check applies only when the app is SCRM.
        if(Objects.equals(entity.getAppId(),AppEnum.SALES.getValue())){
            materialVo.setCheckStatus(1);
        }
        BeanUtils.copyProperties(materialVo,entity);
        BeanUtils.copyProperties(materialVo,txtEntity);
        //判断自动推送不能包含变量
        if(Objects.equals(entity.getPushType(),PushTypeEnum.AUTO_PUSH.getValue())){
            if(txtEntity.getPushText().contains("${")||txtEntity.getPushTextPre().contains("${")){
                return BaseJsonVo.error("自动推送 不能包含变量，请修改后再试");
            }
        }
        //提交素材  type 1同意  2拒绝   0修改
        if(Integer.valueOf(1).equals(materialVo.getCheckStatus())){
            if (Objects.equals(entity.getAppId(),AppEnum.SCRM.getValue())&&!sysUserInterface.valideRole(user.getUserId(),"素材审核")) {
                return BaseJsonVo.error("没有审核权限");
            }
            txtEntity.setCheckTime(new Date());
            txtEntity.setCheker(user.getUserName());
            //更新审核通过代表同意后修改的动态路由的内容生效
            txtEntity.setPushText(txtEntity.getPushTextPre());
            entity.setStatus(1);
        }
        // Rejection checks the review role for every app, not only SCRM. It sets status 3 and
        // leaves the live pushText as the request sent it.
        if(Integer.valueOf(2).equals(materialVo.getCheckStatus())){
            if(!sysUserInterface.valideRole(user.getUserId(),"素材审核")){
                return BaseJsonVo.error("没有审核权限");
            }
            txtEntity.setCheckTime(new Date());
            txtEntity.setCheker(user.getUserName());
            entity.setStatus(3);
        }
        if(Integer.valueOf(0).equals(materialVo.getCheckStatus())){
            //只有有调整的话status更改为待审核2,没有就不动
            if((cc.mirifen.framework.common.utils.string.StringUtils.isNotEmpty(materialVo.getPushTextPre())&&!materialVo.getPushTextPre().equals(materialVo.getPushText()))||entity.getId()==null){
                entity.setStatus(2);
            }
            txtEntity.setUpdateTime(new Date());
        }
        // A creator sent in the request is kept, so an edit does not reassign ownership. Only a
        // blank creator falls back to the current user.
        if(StringUtils.isEmpty(entity.getCreator())){
            entity.setCreator(user.getUserId());
        }
        // Group rebinding runs only for an existing item with a groupId. It removes the item's
        // bindings for scene route 3, then saves a single new reference. A new item (id null) gets
        // no binding here.
        if(entity.getGroupId()!=null&&entity.getId()!=null){
            sceneRouteGroupRefInterface.removeGroup(null,entity.getId(),3,user.getUserId());
            SceneRouteGroupRefEntity refEntity=new SceneRouteGroupRefEntity();
            refEntity.setGroupId(entity.getGroupId());
            refEntity.setSceneRoute(3);
            refEntity.setSceneRouteId(entity.getId());
            refEntity.setCreater(user.getUserId());
            sceneRouteGroupRefInterface.saveGroupRef(refEntity);
        }
        // The material name is always overwritten with the material code, so any name the request
        // sends is discarded.
        entity.setMaterialName(entity.getMaterialCode());
        entity.setUpdateTime(new Date());
        log.info("entity:"+JsonUtil.toJSONString(entity));
        // The text detail travels to saveMaterial as a property map plus the request's recordLog
        // value, not as a typed entity.
        Map map = cc.mirifen.framework.common.utils.object.BeanUtils.beanToMap(txtEntity);
        map.put("recordLog",materialVo.getRecordLog());
        log.info("map:"+map);
        BaseJsonVo jsonVo = materialInterface.saveMaterial(entity,map);

        //钉钉通知
        if(jsonVo.isSuccess() && Objects.equals(entity.getAppId(), AppEnum.SCRM.getValue()) && EnvironmentEnum.PRODUCT.getValue().equals(environment) && Integer.valueOf(2).equals(entity.getStatus())){
            log.info("推送审核消息");
            dingdingUtils.sendOAMessage("YOUR_DINGTALK_USER_ID", "有待审核的SOP素材", materialVo.getPushTextPre());
        }
        return jsonVo;
    }

    /**
     * 上传文件和图片
     * @param mediaType
     * @param file
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("uploadMedia")
    public BaseJsonVo uploadMedia(String mediaType,@RequestPart("file") MultipartFile file
    ) throws AuthorizeException {
        //保存到OSS
        MaterialVo materialVo = new MaterialVo();//返回的结果
        // This same MaterialVo is handed to the upload service and returned as the response body.
        // Anything the service sets on it therefore reaches the client.
        materialVo.setMediaType(mediaType);
        BaseJsonVo uploadResult=null;
        try{
            //上传到OSS
            log.info("file.getName():{}",file.getName());
            log.info("file.getContentType():{}",file.getContentType());
            log.info("file.getSize():{}",file.getSize());
            log.info("mediaType:{}",mediaType);

            uploadResult = materialMediaService.uploadMedia(materialVo, file);
        }catch(Exception e){
            log.error("图片上传OSS失败",e);
            return BaseJsonVo.error("图片上传失败");
        }
        if(!uploadResult.isSuccess()){
            return BaseJsonVo.error("文件上传失败");
        }
        return BaseJsonVo.success(materialVo);
    }

    /**
     * 保存文件和图片
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("saveMediaMaterial" )
    public BaseJsonVo saveMediaMaterial(HttpServletRequest request,@RequestBody MaterialVo materialVo
    ) throws AuthorizeException {
        log.info("提交的materialVo："+ JsonUtils.toJson(materialVo,false));
        MallUserEntity user = this.getUser();
        String realMediaType=materialVo.getMaterialType();
        materialVo.setMaterialType("media");
        MaterialEntity entity = new MaterialEntity();
        MaterialMediaEntity mediaEntity = new MaterialMediaEntity();
        BeanUtils.copyProperties(materialVo,entity);
        BeanUtils.copyProperties(materialVo,mediaEntity);
        // The app id is set after copyProperties, so it always comes from the request context
        // rather than from the body.
        entity.setAppId(getAppId(request));

        //提交素材  type 1同意  2拒绝   0修改
        if(Integer.valueOf(1).equals(materialVo.getCheckStatus())){
            if (Objects.equals(entity.getAppId(),AppEnum.SCRM.getValue())&&!sysUserInterface.valideRole(user.getUserId(),"素材审核")) {
                return BaseJsonVo.error("没有审核权限");
            }
            mediaEntity.setCheckTime(new Date());
            mediaEntity.setCheker(user.getUserName());
            entity.setStatus(1);
        }
        if(Integer.valueOf(2).equals(materialVo.getCheckStatus())){
            if(!sysUserInterface.valideRole(user.getUserId(),"素材审核")){
                return BaseJsonVo.error("没有审核权限");
            }
            mediaEntity.setCheckTime(new Date());
            mediaEntity.setCheker(user.getUserName());
            entity.setStatus(3);
        }
        if(Integer.valueOf(0).equals(materialVo.getCheckStatus())){
            //只有有调整的话status更改为待审核2,没有就不动
            if((cc.mirifen.framework.common.utils.string.StringUtils.isNotEmpty(materialVo.getPushTextPre())&&!materialVo.getPushTextPre().equals(materialVo.getPushText()))||entity.getId()==null){
                entity.setStatus(2);
            }
            mediaEntity.setUpdateTime(new Date());
        }
        if(StringUtils.isEmpty(entity.getCreator())){
            entity.setCreator(user.getUserId());
        }
        // Same group rebinding as the text save, on scene route 3 and only when both groupId and
        // id are present.
        if(entity.getGroupId()!=null&&entity.getId()!=null){
            sceneRouteGroupRefInterface.removeGroup(null,entity.getId(),3,user.getUserId());
            SceneRouteGroupRefEntity refEntity=new SceneRouteGroupRefEntity();
            refEntity.setGroupId(entity.getGroupId());
            refEntity.setSceneRoute(3);
            refEntity.setSceneRouteId(entity.getId());
            refEntity.setCreater(user.getUserId());
            sceneRouteGroupRefInterface.saveGroupRef(refEntity);
        }
        entity.setMaterialName(entity.getMaterialCode());
        entity.setUpdateTime(new Date());

        // Restores the client's original type on the detail only, after the copy has spread
        // "media" everywhere.
        mediaEntity.setMediaType(realMediaType);

        // The media detail is sent as a map plus recordLog, matching the text save's contract with
        // saveMaterial.
        Map<String,Object> map = cc.mirifen.framework.common.utils.object.BeanUtils.beanToMap(mediaEntity);

        map.put("recordLog",materialVo.getRecordLog());

        log.info("entity:"+JsonUtil.toJSONString(entity));
        log.info("mediaEntity:"+JsonUtil.toJSONString(mediaEntity));
        log.info("map:"+JsonUtil.toJSONString(map));
        BaseJsonVo jsonVo = materialInterface.saveMaterial(entity,map);

        //钉钉通知
        if(jsonVo.isSuccess() && EnvironmentEnum.PRODUCT.getValue().equals(environment) && Integer.valueOf(2).equals(entity.getStatus())){
            dingdingUtils.sendOAMessage("YOUR_DINGTALK_USER_ID", "有待审核的SOP媒体素材", materialVo.getPushTextPre());
        }
        return jsonVo;
    }

    /**
     * 保存链接
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("saveLinkMaterial" )
    public BaseJsonVo saveLinkMaterial(HttpServletRequest request,@RequestBody MaterialVo materialVo
    ) throws AuthorizeException {
        log.info("提交的materialVo："+ JsonUtils.toJson(materialVo,false));
        MallUserEntity user = this.getUser();
        String realMediaType=materialVo.getMaterialType();
        materialVo.setMaterialType(materialVo.getMaterialType());
        MaterialEntity entity = new MaterialEntity();
        MaterialLinkEntity mediaEntity = new MaterialLinkEntity();
        BeanUtils.copyProperties(materialVo,entity);
        BeanUtils.copyProperties(materialVo,mediaEntity);
        entity.setAppId(getAppId(request));

        //直接设置为审核通过
        mediaEntity.setCheckTime(new Date());
        mediaEntity.setCheker(user.getUserName());
        entity.setStatus(1);
        mediaEntity.setCheckStatus(1);
        //小程序
        if(Objects.equals(materialVo.getMaterialType(),"miniprogram")) {
            mediaEntity.setAppid("YOUR_MINIPROGRAM_APPID");
            mediaEntity.setMiniImgUrl(materialVo.getOssUrl());
        }
        if(Objects.equals(materialVo.getMaterialType(),"link")) {
            mediaEntity.setLinkImglUrl(materialVo.getOssUrl());
        }
        if(StringUtils.isEmpty(entity.getCreator())){
            entity.setCreator(user.getUserId());
        }
        // Same group rebinding as the other save endpoints, used only for existing items.
        if(entity.getGroupId()!=null&&entity.getId()!=null){
            sceneRouteGroupRefInterface.removeGroup(null,entity.getId(),3,user.getUserId());
            SceneRouteGroupRefEntity refEntity=new SceneRouteGroupRefEntity();
            refEntity.setGroupId(entity.getGroupId());
            refEntity.setSceneRoute(3);
            refEntity.setSceneRouteId(entity.getId());
            refEntity.setCreater(user.getUserId());
            sceneRouteGroupRefInterface.saveGroupRef(refEntity);
        }
        entity.setMaterialName(entity.getMaterialCode());
        entity.setUpdateTime(new Date());

        mediaEntity.setMediaType(realMediaType);

        // Sent as a property map plus recordLog, like the other two save endpoints.
        Map<String,Object> map = cc.mirifen.framework.common.utils.object.BeanUtils.beanToMap(mediaEntity);

        map.put("recordLog",materialVo.getRecordLog());

        log.info("entity:"+JsonUtil.toJSONString(entity));
        log.info("mediaEntity:"+JsonUtil.toJSONString(mediaEntity));
        log.info("map:"+JsonUtil.toJSONString(map));
        BaseJsonVo jsonVo = materialInterface.saveMaterial(entity,map);

        if(jsonVo.isSuccess()){
        }
        return jsonVo;
    }

    @RequestMapping(value = "getOptionMaterialList")
    public BaseJsonVo getOptionMaterialList(HttpServletRequest request,Integer materialClass) throws AuthorizeException {
        this.getUser();
        // A missing materialClass defaults to 1. The option list is then scoped to the request's
        // app id.
        if(materialClass==null){
            materialClass=1;
        }
        Integer appId=getAppId(request);
        return materialInterface.getOptionList(materialClass,appId);
    }

    @RequestMapping(value = "getMaterialWithType")
    public BaseJsonVo getMaterialWithType(Integer id) throws AuthorizeException {
        this.getUser();
        // A null id is rejected before the service is called.
        if(id==null){
            return BaseJsonVo.error("Id为空");
        }
        return BaseJsonVo.success(materialInterface.getMaterialWithType(id));
    }


    @RequestMapping(value = "deleteMaterial")
    public BaseJsonVo deleteMaterial(Integer id) throws AuthorizeException {
        this.getUser();
        // Requires a logged-in user and a non-null id. The delete itself and its result come from
        // MaterialInterface.
        if(id==null){
            return BaseJsonVo.error("Id为空");
        }
        return materialInterface.deleteMaterial(id);
    }

    @RequestMapping("materialPageList")
    public BaseJsonVo materialPageList(HttpServletRequest request,Integer currentPage, Integer pageSize, MaterialEntitySearchVo materialEntity) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // Filters are normalised before the query. Empty strings become null, so they do not
        // filter at all.
        if(materialEntity==null){
            return BaseJsonVo.error("对象为空");
        }
        if(StringUtils.isEmpty(materialEntity.getMaterialName())){
            materialEntity.setMaterialName(null);
        }
        if(StringUtils.isEmpty(materialEntity.getMaterialCode())){
            materialEntity.setMaterialCode(null);
        }
        if(StringUtils.isEmpty(materialEntity.getMaterialType())){
            materialEntity.setMaterialType(null);
        }
        // A status of -1 means "any status" and is cleared to null.
        if(Integer.valueOf(-1).equals(materialEntity.getStatus())){
            materialEntity.setStatus(null);
        }
        if(StringUtils.isEmpty(materialEntity.getPushText())){
            materialEntity.setPushText(null);
        }else{
            // Free-text filters are trimmed, then wrapped with SqlUtils.sqlLike using sqlLike_All
            // for a LIKE match. The same treatment applies to keyword below.
            materialEntity.setPushText(SqlUtils.sqlLike(materialEntity.getPushText().trim(), SqlLikeEnum.sqlLike_All));
        }
        if(StringUtils.isEmpty(materialEntity.getKeyword())){
            materialEntity.setKeyword(null);
        }else{
            materialEntity.setKeyword(SqlUtils.sqlLike(materialEntity.getKeyword().trim(), SqlLikeEnum.sqlLike_All));
        }
        materialEntity.setAppId(getAppId(request));
        // Results are scoped to the request's app id and to the user's WeCom id and nickname. They
        // are sorted by seq, then by newest update, then by newest creation.
        return materialInterface.getMaterialPageList(currentPage,pageSize,materialEntity,user.getQyWeixinUserid(),user.getUserNick(),"seq,update_time desc,create_time desc");
    }

    @RequestMapping("getIndexItemList")
    public BaseJsonVo getIndexItemList(Integer saleType,String itemId) throws AuthorizeException {
        // Passes the current user's id, WeCom id and nickname along with the sale type and item
        // id.
        MallUserEntity user = this.getUser();
        return materialInterface.getIndexItemList(user.getUserId(),user.getQyWeixinUserid(),user.getUserNick(),saleType,itemId);
    }

    @RequestMapping("getMediaItemList")
    public BaseJsonVo getSiYuItemList(Integer mediaType,int currentPage, int pageSize, String itemId, Integer saleType) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        String userId="";
        // The user id is passed only for the recently and collect media types, which are per-user
        // lists. Every other type gets "" and is not filtered by user.
        if(Objects.equals(mediaType,MediaTypeEnum.recently.getValue())||Objects.equals(mediaType,MediaTypeEnum.collect.getValue())){
            userId=user.getUserId();
        }
        return BaseJsonVo.success(qiWeiMiniService.getMiniMediaList(currentPage,pageSize,mediaType,userId,user.getQyWeixinUserid(),user.getUserNick(),itemId,saleType));
    }

    @RequestMapping("getMiniMediaManaDataList")
    public BaseJsonVo getMiniMediaManaDataList(int currentPage, int pageSize,Integer mediaType) throws AuthorizeException {
        this.getUser();
        // Always queries the siyu media type through the mini-program service.
        return BaseJsonVo.success(qiWeiMiniService.getMiniMediaManaDataList(currentPage,pageSize,Integer.valueOf(MediaTypeEnum.siyu.getValue())));
    }

    @RequestMapping("saveMedia")
    public BaseJsonVo saveMedia(MediaEntity mediaEntity) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // The creator is stamped from the session, overriding any createUserid bound from the
        // request.
        mediaEntity.setCreateUserid(user.getUserId());
        return qiWeiMiniService.saveQiWeiMini(mediaEntity);
    }

    @RequestMapping("deleteMedia")
    public BaseJsonVo deleteMedia(Integer mediaId) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // Passes the current user's id to the two-argument deleteMedia overload.
        return qiWeiMiniService.deleteMedia(mediaId, user.getUserId());
    }

    @RequestMapping("deleteSiYuOwn")
    public BaseJsonVo deleteSiYuOwn(Integer mediaId) throws AuthorizeException {
        this.getUser();
        // Calls the one-argument deleteMedia overload, which takes only the media id.
        return qiWeiMiniService.deleteMedia(mediaId);
    }

    @RequestMapping("getSaleItemList")
    public BaseJsonVo getSaleItemList(int currentPage, int pageSize,String itemName) throws AuthorizeException {
        this.getUser();
        // Paged sale-item lookup filtered by item name.
        return BaseJsonVo.success(qiWeiMiniService.getSaleItemList(currentPage, pageSize, itemName));
    }

    //测试接口
    @RequestMapping("getSaleItemListTest")
    public BaseJsonVo getSaleItemListTest(int currentPage, int pageSize,String itemName) throws AuthorizeException {
        return BaseJsonVo.success(qiWeiMiniService.getSaleItemList(currentPage, pageSize, itemName));
    }

    @RequestMapping(value = "changeStatus")
    public BaseJsonVo changeStatus(Integer materialId, Integer status) throws AuthorizeException {
        // Forwards the material id and the new status unchanged. Both values are validated by the
        // service, not here.
        this.getUser();
        return materialInterface.changeStatus(materialId,status);
    }

    @RequestMapping(value = "statistics")
    public BaseJsonVo statistics(Date date) {
        // Runs statistics for the given date and replies with an empty success value regardless of
        // what the service computes.
        materialInterface.statistics(date);
        return BaseJsonVo.success("");
    }

    @RequestMapping(value = "statisticsMaterial")
    public BaseJsonVo statisticsMaterial(Integer materialId) {
        // Loads the material by primary key, then runs the entity overload of statistics on it.
        MaterialEntity materialEntity = materialInterface.selectByPrimaryKey(materialId);
        materialInterface.statistics(materialEntity);
        return BaseJsonVo.success("");
    }

    @RequestMapping(value = "getHrefLongUrlChanId")
    public BaseJsonVo getHrefLongUrlChanId(String pushText) {
        try {
            // The text is URL-decoded once more as UTF-8 before the lookup. For example,
            // "%24%7Bx%7D" becomes "${x}". If decoding throws the checked exception, the undecoded
            // value is passed on.
            pushText = URLDecoder.decode(pushText,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return BaseJsonVo.success(materialInterface.getHrefLongUrlChanId(pushText));
    }

    @RequestMapping(value = "saveMaterialSort")
    public BaseJsonVo saveMaterialSort(Integer materialId,Integer sort) throws AuthorizeException {
        this.getUser();
        if(materialId == null){
            return BaseJsonVo.error("素材Id为空");
        }
        // Only id and seq are set, so the selective update changes just the sort value and leaves
        // the other columns alone.
        MaterialEntity material = new MaterialEntity();
        material.setId(materialId);
        material.setSeq(sort == null ? 0 : sort);//为空默认0
        materialInterface.updateByPrimaryKeySelective(material);
        return BaseJsonVo.success("保存成功");
    }

    @RequestMapping(value = "saveMaterialTrace")
    public BaseJsonVo saveMaterialTrace(@RequestBody List<MaterialTraceEntity> lst) throws AuthorizeException {
        // A null or empty list is rejected. Otherwise the whole list goes to the trace service in
        // one call.
        if(lst==null||lst.size()==0){
            return BaseJsonVo.error("保存数据为空");
        }
        return materialTraceInterface.saveMaterialTrace(lst);
    }

    @RequestMapping(value = "getMaterialTraceList")
    public BaseJsonVo getMaterialTraceList(MaterialTraceEntity search) {
        // Empty content and tag filters are cleared to null so they do not restrict the search.
        if(StringUtils.isEmpty(search.getContent())){
            search.setContent(null);
        }
        if(StringUtils.isEmpty(search.getTag())){
            search.setTag(null);
        }
        return BaseJsonVo.success(materialTraceInterface.getMaterialTraceList(search));
    }

    @RequestMapping(value = "deleteMaterialTrace")
    public BaseJsonVo deleteMaterialTrace(Integer traceId) throws AuthorizeException {
        this.getUser();
        // A null id is rejected before the service is called.
        if(traceId==null){
            return BaseJsonVo.error("Id为空");
        }
        return materialTraceInterface.deleteMaterialTrace(traceId);
    }

    @RequestMapping(value = "getWaittingCheckMaterials")
    public BaseJsonVo getWaittingCheckMaterials() throws AuthorizeException {
        MallUserEntity user = this.getUser();
        //获取待审核数据，只有素材审核权限的人才能查看
        if(!sysUserInterface.valideRole(user.getUserId(),"素材审核")){
            return BaseJsonVo.success(new ArrayList());
        }
        MaterialEntitySearchVo search=new MaterialEntitySearchVo();
        search.setStatus(2);
        // Fetches only the first page of at most 500 items in status 2, newest update first, with
        // no app-id filter. Items beyond 500 are not returned.
        BaseJsonVo vo = materialInterface.getMaterialPageList(1,500,search, user.getQyWeixinUserid(),"","update_time desc");
        if(vo.isSuccess()){
            // The service value is a PageInfo, so only its item list is returned. A failed query
            // also yields an empty list.
            return BaseJsonVo.success(((PageInfo)vo.getValue()).getList());
        }
        return BaseJsonVo.success(new ArrayList());
    }

    @RequestMapping(value = "getMaterialLogList")
    public BaseJsonVo getMaterialLogList(Integer materialId) throws AuthorizeException {
        this.getUser();
        // A null id is rejected. Otherwise the change log for that material is returned.
        if(materialId==null){
            return BaseJsonVo.error("Id为空");
        }
        return BaseJsonVo.success(materialLogInterface.getMaterialLogList(materialId));
    }

    @RequestMapping(value = "saveMaterialCode")
    public BaseJsonVo saveMaterialCode(MaterialEntity scene) {
        // The bound entity is passed straight to the service with no user lookup or field
        // normalisation.
        return materialInterface.saveMaterialCode(scene);
    }

}
