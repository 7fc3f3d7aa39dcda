/*
 * Backs the back-office activity management: activity themes, the activities themselves, their
 * rules, coupons, standalone pages, check-in settings and the items taking part. Each endpoint
 * calls getUser() first and then hands the work to one of the injected services. Most return the
 * service's BaseJsonVo or wrap its data with BaseJsonVo.success. Four activity changes share one
 * follow-up: the online check, saving, toggling status and deletion. Once such a change succeeds,
 * initDistributorItem(activeNo, 5) is called to rebuild that activity's local distribution data,
 * so the distribution data follows each of these changes.
 */
package cc.mirifen.cms.controller.active;

import cc.mirifen.active.entity.active.ActiveEntity;
import cc.mirifen.active.entity.active.ActiveIndexEntity;
import cc.mirifen.active.entity.active.ActiveItemEntity;
import cc.mirifen.active.entity.active.ActivePageEntity;
import cc.mirifen.active.entity.active.ActivePropertyEntity;
import cc.mirifen.active.entity.active.ActiveQueryVo;
import cc.mirifen.active.entity.active.ActiveRuleEntity;
import cc.mirifen.active.entity.active.ActiveVo;
import cc.mirifen.active.iservice.active.ActiveCashticketInterface;
import cc.mirifen.active.iservice.active.ActiveIndexInterface;
import cc.mirifen.active.iservice.active.ActiveInterface;
import cc.mirifen.active.iservice.active.ActiveItemInterface;
import cc.mirifen.active.iservice.active.ActivePageInterface;
import cc.mirifen.active.iservice.active.ActiveRuleInterface;
import cc.mirifen.active.service.check.ActiveCheckOnlineContext;
import cc.mirifen.active.vo.ActiveBaseVo;
import cc.mirifen.active.vo.ActiveCashticketVo;
import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.distribution.DistributorItemInterface;
import cc.mirifen.mall.iservice.platform.PlatFormGroupInterface;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;
import cc.mirifen.mall.iservice.weixin.WeiXinKeywordInterface;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 营销中心 / 活动管理
 */
@RestController
@RequestMapping("/activeManage")
public class ActiveController extends BaseController {

    /**
     * Core activity operations: saving, listing, lookup, status update, deletion, copying, option
     * lists and check-in settings.
     */
    @Autowired
    private ActiveInterface activeService;

    /**
     * Rule storage for activities: saving, listing by activity number and deletion by id.
     */
    @Autowired
    private ActiveRuleInterface activeRuleService;

    @Autowired
    private WeiXinKeywordInterface weiXinKeywordService;

    @Autowired
    private PlatFormGroupInterface platFormGroupService;

    @Autowired
    private PlatFormInterface platFormService;

    /**
     * Supplies the coupon list returned by getActiveCashticket.
     */
    @Autowired
    private ActiveCashticketInterface activeCashticketService;

    /**
     * Saves and reads the standalone page configured for an activity.
     */
    @Autowired
    private ActivePageInterface activePageService;

    /**
     * Runs the check in ActiveOnlineCheck, and its result decides whether distribution data is
     * rebuilt.
     */
    @Autowired
    private ActiveCheckOnlineContext checkOnlineContext;

    /**
     * Used only to call initDistributorItem after a successful activity change.
     */
    @Autowired
    private DistributorItemInterface distributorItemInterface;

    /**
     * Activity themes: saving, deletion by primary key and paged listing.
     */
    @Autowired
    private ActiveIndexInterface activeIndexInterface;

    /**
     * Items taking part in an activity: listing, saving, deletion, sale price lists and item
     * status.
     */
    @Autowired
    private ActiveItemInterface activeItemInterface;


    /***************************【活动主题开始】*******************************/

    /**
     * 保存活动主题
     * @param activeIndexEntity
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/saveActiveIndex")
    public BaseJsonVo saveActiveIndex(ActiveIndexEntity activeIndexEntity) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return activeIndexInterface.saveActiveIndex(activeIndexEntity);
    }

    /**
     * 删除活动主题
     * @param activeIndexId
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/deletActiveIndex")
    public BaseJsonVo deletActiveIndex(Integer activeIndexId) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // deleteByPrimaryKey returns a row count: one or more rows counts as success, and zero
        // counts as failure.
        return activeIndexInterface.deleteByPrimaryKey(activeIndexId)>=1? BaseJsonVo.success("删除成功"):BaseJsonVo.error("删除失败请重试!");
    }

    /**
     * 获取活动主题列表
     * @param pageForm
     * @param activeNo
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getActiveIndexList")
    public BaseJsonVo getActiveIndexList(PageForm pageForm,String activeNo) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return BaseJsonVo.success(activeIndexInterface.getActiveIndexList(pageForm,1000,activeNo));
    }

    /***************************【活动主题结束】*******************************/


    /**
     * 活动上线检查
     * @param activeNo
     * @param status
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/activeOnlineCheck")
    public BaseJsonVo ActiveOnlineCheck(String activeNo, Integer status) throws AuthorizeException {
        MallUserEntity userEntity=getUser();
        // Distribution data is rebuilt only when the check succeeds. A failed check is returned
        // unchanged and triggers nothing else.
        BaseJsonVo js=  checkOnlineContext.checkOnLine(activeNo, status);
        if(js.isSuccess()){//重新初始化本地分发数据
            distributorItemInterface.initDistributorItem(activeNo, 5);
        }
        return js;
    }

    /**
     * 保存活动
     */
    @RequestMapping("/saveActive")
    public BaseJsonVo saveActive(ActiveEntity active, String activePropertyyItemList, HttpServletRequest request,
                                 HttpServletResponse response) throws AuthorizeException {
        MallUserEntity userEntity = getUser();
        // The creator is taken from the session user, overwriting any createUserid bound from the
        // request.
        active.setCreateUserid(userEntity.getUserId());

        List<ActivePropertyEntity> activePropertyList = new ArrayList<>();
        // activePropertyyItemList is a JSON array of ActivePropertyEntity. When it is absent or
        // empty, an empty list is passed, so the service never receives null here.
        if (StringUtils.isNotEmpty(activePropertyyItemList)) {
            activePropertyList = JsonUtils.getListByArray(ActivePropertyEntity.class, activePropertyyItemList);
        }

        BaseJsonVo js=activeService.saveActive(active,activePropertyList);
        if(js.isSuccess()){//重新初始化本地分发数据
            // The saved entity comes back as the result value. A success without one skips the
            // rebuild, because the rebuild uses the activeNo taken from that returned entity.
            ActiveEntity activeEntity=(ActiveEntity) js.getValue();
            if(activeEntity!=null){
                distributorItemInterface.initDistributorItem(activeEntity.getActiveNo(), 5);
            }
        }
        return js;
    }

    /**
     * 获取活动列表
     */
    @RequestMapping("/getActiveList")
    public BaseJsonVo getActiveList(ActiveQueryVo activeQueryVo) throws AuthorizeException {
        MallUserEntity userEntity = getUser();
        return BaseJsonVo.success(activeService.getActiveList(activeQueryVo));
    }


    /**
     * 获取活动详情
     */
    @RequestMapping("/getActive/{activeNo}")
    public ActiveVo getActiveParam(@PathVariable String activeNo) throws  AuthorizeException {
        // Returns the ActiveVo itself. getActive below takes activeNo as a query parameter instead
        // and wraps the same lookup in BaseJsonVo.
        MallUserEntity userEntity=getUser();
        return activeService.getActiveEntityByActiveNo(activeNo);
    }

    /**
     * 获取活动详情
     */
    @RequestMapping("/getActive")
    public BaseJsonVo getActive(String activeNo) throws  AuthorizeException {
        MallUserEntity userEntity=getUser();
        return BaseJsonVo.success(activeService.getActiveEntityByActiveNo(activeNo));
    }

    /**
     * 获取所有选项
     */
    @RequestMapping("/getActiveForOption")
    public BaseJsonVo getEnableActiveList() throws AuthorizeException {
        MallUserEntity userEntity = getUser();
        // Lists options for the session user's platform group with no status filter;
        // getActiveForOptionList narrows this to status 1.
        return BaseJsonVo.success(activeService.getActiveForOption(userEntity.getPlatformGroupId()));
    }

    /**
     * 启用中的活动的选项
     */
    @RequestMapping("/getActiveForOptionList")
    public BaseJsonVo getActiveForOptionList() throws AuthorizeException {
        MallUserEntity userEntity = getUser();
        // Status 1 is the value that changeActiveStatus flips to and from.
        return BaseJsonVo.success(activeService.getActiveForOptionByStatus(1, userEntity.getPlatformGroupId()));
    }

    /**
     * 根据类型获取选项
     * @param activeType
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getActiveForOptionListByType")
    public BaseJsonVo getActiveForOptionListByType(Integer activeType) throws AuthorizeException {
        MallUserEntity userEntity = getUser();
        // Unlike the two option lists above, this lookup receives only the type and not the
        // session user's platform group.
        return BaseJsonVo.success(activeService.getActiveForOptionListByType(activeType));
    }

    /**
     * 更改状态(启用-禁用)
     */
    @RequestMapping("/changeActiveStatus")
    public BaseJsonVo changeActiveStatus(String activeNo) throws AuthorizeException {
        MallUserEntity userEntity=getUser();
        // The toggle reads the current status and writes its opposite: 1 becomes 0, and any other
        // value, 0 included, becomes 1.
        ActiveEntity activeEntity=this.activeService.getActiveEntity(activeNo);
        activeEntity.setStatus(activeEntity.getStatus()==1?0:1);
        // updateActive's boolean is turned into success or a "修改失败" error, and only success leads
        // to the rebuild.
        BaseJsonVo js=activeService.updateActive(activeEntity) ? BaseJsonVo.success("") : BaseJsonVo.error("修改失败");
        if(js.isSuccess()){//重新初始化本地分发数据
            distributorItemInterface.initDistributorItem(activeNo, 5);
        }
        return js;
    }

    /**
     * 删除活动
     */
    @RequestMapping("/deleteActive/{activeNo}")
    public ActiveBaseVo<String> deleteActive(@PathVariable String activeNo) throws  AuthorizeException {
        MallUserEntity userEntity=getUser();
        ActiveBaseVo<String> activeBaseVo = new ActiveBaseVo<>();
        // This endpoint answers with ActiveBaseVo rather than BaseJsonVo. It returns status 1 with
        // "成功" after the distribution rebuild, or status 0 with a retry message when deletion
        // fails.
        boolean result = this.activeService.deleteActive(activeNo);
        if (result) {
            activeBaseVo.setStatus(1);
            distributorItemInterface.initDistributorItem(activeNo, 5);
            activeBaseVo.setMsg("成功");
        } else {
            activeBaseVo.setStatus(0);
            activeBaseVo.setMsg("活动删除失败，请重试~");
        }
        return activeBaseVo;
    }

    //---------------- 活动规则配置 增/删/查 --- 开始 -------------------//

    /**
     * 添加规则
     */
    @RequestMapping("/saveActiveRule")
    public BaseJsonVo saveActiveRule(ActiveRuleEntity activeRuleEntity) throws AuthorizeException {
        MallUserEntity userEntity=getUser();
        return activeRuleService.saveActiveRule(activeRuleEntity);
    }

    /**
     * 根据活动编号查询规则
     */
    @RequestMapping("/getActiveRuleList")
    public BaseJsonVo getActiveRuleList(String activeNo) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return BaseJsonVo.success(activeRuleService.getRuleList(activeNo));
    }

    /**
     * 删除规则
     */
    @RequestMapping("/deleteActiveRule")
    public BaseJsonVo deleteActiveRule(int id) throws  AuthorizeException {
        MallUserEntity userEntity=getUser();
        // deleteActiveRule's boolean becomes either success with an empty value or a "删除失败" error.
        return activeRuleService.deleteActiveRule(id) ? BaseJsonVo.success("") : BaseJsonVo.error("删除失败") ;
    }

    //---------------- 活动规则配置 增/删/查 --- 结束 -------------------//

    /**
     * 获取活动优惠券列表
     */
    @RequestMapping("/getActiveCashticket")
    public ActiveBaseVo<List<ActiveCashticketVo>> getActiveCashticket(String bindCode, Integer platformId) throws  AuthorizeException {
        MallUserEntity userEntity=getUser();
        ActiveBaseVo<List<ActiveCashticketVo>> activeBaseVo = new ActiveBaseVo<>();
        // Only the data field is set. The coupon list is looked up from bindCode and platformId as
        // the request sent them, not from the session user's group.
        activeBaseVo.setData(this.activeCashticketService.getActiveCashticketList(bindCode, platformId));
        return activeBaseVo;
    }

    /**
     * 保存 OR 更新 活动独立页面配置
     */
    @RequestMapping("/saveActivePage")
    public BaseJsonVo saveActivePage(ActivePageEntity activePageEntity) throws AuthorizeException {
        MallUserEntity userEntity=getUser();
        return activePageService.saveActivePage(activePageEntity);
    }

    /**
     * 根据活动编号获取活动独立页面实体
     */
    @RequestMapping("/getActivePage")
    public BaseJsonVo getActivePage(String activeNo) throws AuthorizeException {
        MallUserEntity userEntity=getUser();
        return BaseJsonVo.success(activePageService.getActivePageEntityByActiveNo(activeNo));
    }

    /**
     * 保存签到配置
     * @param activeNo
     * @param remindText
     * @param maxCount
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/saveActiveCheckInConfig")
    public BaseJsonVo saveActiveCheckInConfig(String activeNo, String remindText, Integer maxCount) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // remindText and maxCount are passed on as sent, null included, and maxCount gets no range
        // check here.
        return activeService.saveActiveCheckInConfig(activeNo,remindText,maxCount);
    }

    /**
     * 获取签到配置
     * @param activeNo
     * @return
     * @throws AuthorizeException
     */
    @RequestMapping("/getActiveCheckInConfig")
    public BaseJsonVo getActiveCheckInConfig(String activeNo) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return activeService.getActiveCheckInConfig(activeNo);
    }

    @RequestMapping("/copyActive")
    public BaseJsonVo copyActive(String activeNo) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return activeService.copyActive(activeNo,1);
    }

    @RequestMapping("/getOptionActiveList")
    public BaseJsonVo getOptionActiveList() throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // The second argument is passed as null, so the session user's platform group is the only
        // value supplied.
        return BaseJsonVo.success(activeService.getOptionActiveList(userEntity.getPlatformGroupId(),null));
    }

    @RequestMapping("/getActiveItemList")
    public BaseJsonVo  getActiveItemList(ActiveItemEntity activeItemEntity,int currentPage,int pageSize) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // currentPage and pageSize are primitive ints, so Spring cannot bind a missing value to
        // them and the request has to supply both. The bound entity is handed over as the query.
        return BaseJsonVo.success(activeItemInterface.getActiveItemList(activeItemEntity,currentPage,pageSize));
    }

    @RequestMapping("/deleteActiveItem")
    public BaseJsonVo  deleteActiveItem(ActiveItemEntity activeItemEntity) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return activeItemInterface.deleteActiveItem(activeItemEntity);
    }

    @RequestMapping("/saveActiveItem")
    public BaseJsonVo  saveActiveItem(ActiveItemEntity activeItemEntity) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // itemId holds either one id or a JSON-style array of ids. An empty itemId skips all
        // saving and ends with "商品Id为空不能保存".
        if (StringUtils.isNotEmpty(activeItemEntity.getItemId())) {
            // 多选的商品以JSON数组形式传入，逐个保存
            if(activeItemEntity.getItemId().contains("[")){
                // Brackets and double quotes are stripped and the rest is split on commas, so
                // ["a1","b2"] becomes a1 and b2. Spaces after commas are kept as part of the next
                // id.
                String[] itemIds = activeItemEntity.getItemId().replace("[","").replace("]","").replace("\"","").replace("\"","").split(",");
                if(itemIds.length==0){
                    return BaseJsonVo.error("解析多选的商品异常");
                }else{
                    for (String item:itemIds) {
                        log.info("商品Id:{}",item);
                        // The same entity is reused with only its itemId changing on each pass, so
                        // after the loop it holds the last id.
                        activeItemEntity.setItemId(item);
                        BaseJsonVo jsonVo = activeItemInterface.saveActiveItem(activeItemEntity);
                        // Saving stops at the first failure and returns that result. Ids saved
                        // before it are not undone here.
                        if(!jsonVo.isSuccess()){
                            return jsonVo;
                        }
                    }
                }
            }else{
                BaseJsonVo jsonVo = activeItemInterface.saveActiveItem(activeItemEntity);
                if(!jsonVo.isSuccess()){
                    return jsonVo;
                }
            }
            // Reached only when every save in either branch succeeded.
            return BaseJsonVo.success("保存成功");
        }
        return BaseJsonVo.error("商品Id为空不能保存");
    }

    @RequestMapping("/saveItemSalePriceList")
    public BaseJsonVo  saveItemSalePriceList(Integer id,String priceList) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        return activeItemInterface.saveItemSalePriceList(id,priceList);
    }

    @RequestMapping("/setActiveItemStatus")
    public BaseJsonVo  setActiveItemStatus(Integer id,Integer status) throws AuthorizeException{
        MallUserEntity userEntity=getUser();
        // id and status are handed to the service without checks, and null values are passed
        // through unchanged.
        return activeItemInterface.setActiveItemStatus(id,status);
    }

}
