/*
 * Serves the admin HTTP endpoints under the "vip" path for VIP settings: the daily VIP gift, the
 * conditions for each level, level rewards, rights, tasks, task rewards and discount ranges. Each
 * handler binds request parameters into plain values or entity objects, runs a few checks, and
 * hands the work to one of three injected services, mostly the general VIP service. Most handlers
 * call getUser() from the base controller and use the logged-in user's platform group id to scope
 * lists, or to fill an entity's group when the request left it null or negative. The condition,
 * reward, rights, task and task-reward save handlers pass on the service's error message but
 * replace any success payload with an empty success body.
 */
package cc.mirifen.cms.controller.vip;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.date.DateUtils;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.json.JsonUtils;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.entity.vip.MallVipConditionEntity;
import cc.mirifen.mall.entity.vip.MallVipDiscountRangeEntity;
import cc.mirifen.mall.entity.vip.MallVipDiscountRangeVo;
import cc.mirifen.mall.entity.vip.MallVipRewardsEntity;
import cc.mirifen.mall.entity.vip.MallVipRightsEntity;
import cc.mirifen.mall.entity.vip.MallVipTasksEntity;
import cc.mirifen.mall.entity.vip.MallVipTasksRewardsEntity;
import cc.mirifen.mall.entity.vip.MallVipdaylogEntity;
import cc.mirifen.mall.iservice.vip.MallVipDayInterface;
import cc.mirifen.mall.iservice.vip.MallVipDiscountRangeInterface;
import cc.mirifen.mall.iservice.vip.MallVipInterface;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The mappings name no HTTP method, so Spring routes every method (GET, POST and so on) to each
 * handler, and the returned objects are written as the response body.
 */
@RestController
@RequestMapping("vip")
public class VipController extends BaseController {

    /**
     * Handles most of the VIP reads and writes: daily gift settings, counts, conditions, rewards,
     * rights, tasks, task rewards and option lists.
     */
    @Autowired
    private MallVipInterface vipService;

    /**
     * Handles the daily gift send log, the notice push and the Redis expiry test.
     */
    @Autowired
    private MallVipDayInterface vipDayService;

    /**
     * Used only by the two discount range endpoints.
     */
    @Autowired
    MallVipDiscountRangeInterface vipDiscountRangeInterface;

    /**1.
     * 获取VIP每日赠品信息
     */
    @RequestMapping("getVipDayInfo")
    public BaseJsonVo getVipDayInfo(){
        // The service's map is returned unchanged as the success data.
        Map<String, Object> vipDay = vipService.getMallVipDay();
        return BaseJsonVo.success(vipDay);
    }

    //测试key过期
    @RequestMapping("testRedisExpire")
    public BaseJsonVo testRedisExpire() throws AuthorizeException {
        // Any AuthorizeException from the service propagates out of the handler, because the
        // method declares it.
        vipDayService.testRedisExpire();
        return BaseJsonVo.success("");
    }

    /**2.
     * 设置VIP每日赠品信息
     * @param weekIndex 周索引
     * @param isEffective 开关
     */
    @RequestMapping("setVipDayInfo")
    public BaseJsonVo setVipDayInfo(String isEffective, Long startTime, Long endTime, String weekIndex){
        // The service receives the switch and the week index as raw strings under the keys
        // isEffective and weekIndex, with no parsing or checks here, so an absent parameter is put
        // in the map as null.
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("isEffective", isEffective);
        map.put("weekIndex", weekIndex);
        vipService.setVipDay(map);
        return BaseJsonVo.success("");
    }
    /**3.
     * 获取VIP用户总量
     */
    @RequestMapping("getVipCount")
    public BaseJsonVo getVipCount(int level,int isTest) throws AuthorizeException {
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        // The service builds the whole response here, so its shape depends on the service; only
        // the caller's platform group id is passed to it.
        return vipService.getVipCount(platformGroupId);
    }
    /**
     * 获取某天VIP赠品发送清单
     * sendDate - 要查询的日期，为空时取当天
     */
    @RequestMapping("getVipDaySendRecord")
    public BaseJsonVo getVipDaySendRecord(String sendDate) throws AuthorizeException {
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        // A null or empty date falls back to DateUtils.date(), the current day. The string is then
        // passed to the service without format checks.
        if(StringUtils.isEmpty(sendDate))
            sendDate = DateUtils.date();
        List<MallVipdaylogEntity> logs = vipDayService.getVipSendCount(sendDate);
        return BaseJsonVo.success(logs);
    }
    /**4.
     * VIP当天赠品通知
     * 发送消息
     */
    @RequestMapping("sendVipDayNotice")
    public BaseJsonVo sendVipDayNotice(String levels, String sendTime) throws AuthorizeException {
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        // Both parameters are required, so a missing one returns an error before any parsing
        // happens.
        if(StringUtils.isEmpty(levels) || StringUtils.isEmpty(sendTime))
            return BaseJsonVo.error("缺少参数");
        System.out.println(levels);
        System.out.println(sendTime);
        // A value such as "1,3,5" becomes [1, 3, 5]. A trailing comma is dropped by split, but an
        // empty piece ("1,,3") or a padded one ("1, 3") makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        String[] levelStrings = levels.split(",");
        List<Integer> levelList = new ArrayList<Integer>();
        for (String level : levelStrings){
            levelList.add(Integer.valueOf(level));
        }
        Date sendTimeDate = DateUtils.StrToDate(sendTime,"");
        System.out.println(JsonUtils.toJson(levelList,true));
        System.out.println(DateUtils.formatDate(sendTimeDate, ""));
        // The Boolean result is unboxed in the test below, so a null from the service would throw
        // NullPointerException instead of returning the failure response.
        Boolean pushed = vipDayService.pushNoticeMQ(levelList, sendTimeDate);
        if(pushed){
            return BaseJsonVo.success("");
        }else{
            return BaseJsonVo.error("发送失败");
        }


    }

    /**5.
     * 获取VIP用户获取每一等级需要满足的条件
     */
    @RequestMapping("conditionList")
    public PageInfo conditionList(PageForm pageForm) throws AuthorizeException {
        // Returns the service's PageInfo directly, without a BaseJsonVo wrapper. The page number
        // and page size come from the bound PageForm.
        return vipService.conditionList(this.getUser().getPlatformGroupId(), pageForm.getCurrentPage(), pageForm.getPageSize());
    }

    /**
     * 获取VIP等级折扣区间列表
     * @throws AuthorizeException
     */
    @RequestMapping("getVipDiscountRangeList")
    public List<MallVipDiscountRangeVo>getVipDiscountRangeList() throws AuthorizeException{
        // An empty entity is passed as the query argument, so this handler sets no platform group
        // or other filter.
        return vipDiscountRangeInterface.getVipDiscountRangeList(new MallVipDiscountRangeEntity());
    }

    /**
     * 添加VIP折扣区间实体
     * @param vipDiscountRangeEntity
     * @throws AuthorizeException
     */
    @RequestMapping("saveVipDiscountRangeEntity")
    public BaseJsonVo saveVipDiscountRangeEntity(MallVipDiscountRangeEntity vipDiscountRangeEntity) throws AuthorizeException{
        MallUserEntity userEntity= this.getUser();
        // The create user is always set from the logged-in user, overwriting any value bound from
        // the request.
        vipDiscountRangeEntity.setCreateUser(userEntity.getUserId());

        // Unlike the other save handlers, this one returns the service's result unchanged.
        return vipDiscountRangeInterface.saveVipDiscountRangeEntity(vipDiscountRangeEntity);
    }

    /**
     * 获取VIP用户获取每一等级需要满足的条件 下拉列表
     */
    @RequestMapping("getOptionConditionList")
    public BaseJsonVo getOptionConditionList() throws AuthorizeException{
        List<MallSelectDataVo> list = vipService.getOptionConditionList(this.getUser().getPlatformGroupId());
        return BaseJsonVo.success(list);
    }

    /**
     * 获取VIP码二维码 下拉列表
     * @throws AuthorizeException
     */
    @RequestMapping("getVipQrcodesDropList")
    public BaseJsonVo getVipQrcodesDropList() throws AuthorizeException{
        List<MallSelectDataVo> list = vipService.getOptionVipQrcodesList(this.getUser().getPlatformGroupId());
        return BaseJsonVo.success(list);
    }
    /**
     * saveVipCondition
     */
    @RequestMapping("saveCondition")
    public BaseJsonVo saveCondition(MallVipConditionEntity conditionEntity) throws AuthorizeException{
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        if(conditionEntity == null)
            return BaseJsonVo.error("缺少参数");
        // Checks run in order and stop at the first failure: level first, then the fields for the
        // level type. A level of 0 is accepted and only null or negative values are rejected.
        if(conditionEntity.getLevel() == null || conditionEntity.getLevel() < 0)
            return BaseJsonVo.error("等级错误");
        //按照消费次数
        if(new Integer(1).equals(conditionEntity.getLevelType())){
            if(conditionEntity.getOrderNum()== null || conditionEntity.getOrderNum() < 0)
                return BaseJsonVo.error("要求订单数错误");
        }
        //按照周期
        else if(new Integer(2).equals(conditionEntity.getLevelType())){
            if(conditionEntity.getPeriod() == null || conditionEntity.getPeriod() < 0)
                return BaseJsonVo.error("周期错误");
            if(conditionEntity.getPeriodUnit() == null || conditionEntity.getPeriodUnit() < 0)
                return BaseJsonVo.error("周期单位错误");
            if(conditionEntity.getBindCode() == null || conditionEntity.getBindCode().isEmpty())
                return BaseJsonVo.error("绑定码错误");
        }else{
            return BaseJsonVo.error("等级类型错误");
        }
        // A group id sent in the request is kept when it is 0 or more, so 7 stays 7. Only null or
        // negative values, such as -1, are replaced with the user's group.
        if(conditionEntity.getPlatformGroupId() == null || conditionEntity.getPlatformGroupId() < 0){
            conditionEntity.setPlatformGroupId(platformGroupId);
        }
        // On success the service's data is dropped and an empty success is returned. On failure
        // only its error message is passed on.
        BaseJsonVo saveResult = vipService.saveVipCondition(conditionEntity);
        if(saveResult.isSuccess()){
            return BaseJsonVo.success("");
        }else{
            return BaseJsonVo.error(saveResult.getError_msg());
        }
    }

    @RequestMapping("delCondition")
    public BaseJsonVo delCondition(String id) throws AuthorizeException{
        // Always returns an error and ignores the id, so conditions cannot be deleted through this
        // endpoint.
        return BaseJsonVo.error("不支持删除，请联系技术处理");
    }

    @RequestMapping("rewardList")
    public PageInfo rewardList(PageForm pageForm) throws AuthorizeException{
        return vipService.rewardsList(this.getUser().getPlatformGroupId(), pageForm.getCurrentPage(), pageForm.getPageSize());
    }

    @RequestMapping("saveReward")
    public BaseJsonVo saveReward(MallVipRewardsEntity rewardsEntity) throws AuthorizeException{
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        if(rewardsEntity == null)
            return BaseJsonVo.error("缺少参数");
        // Rewards are only checked for a non-null level of 0 or more before the group id is filled
        // in.
        if(rewardsEntity.getLevel() == null || rewardsEntity.getLevel() < 0)
            return BaseJsonVo.error("等级错误");
        if(rewardsEntity.getPlatformGroupId() == null || rewardsEntity.getPlatformGroupId() < 0){
            rewardsEntity.setPlatformGroupId(platformGroupId);
        }
        BaseJsonVo saveResult = vipService.saveVipRewards(rewardsEntity);
        if(saveResult.isSuccess()){
            return BaseJsonVo.success("");
        }else{
            return BaseJsonVo.error(saveResult.getError_msg());
        }
    }

    @RequestMapping("delReward")
    public BaseJsonVo delReward(String id) throws AuthorizeException{
        // The service's result is not checked, so the response is success unless the call throws.
        vipService.deleteVipRewards(id);
        return BaseJsonVo.success("");
    }

    @RequestMapping("rightsList")
    public PageInfo  rightsList(PageForm pageForm, MallVipRightsEntity mallVipRightsEntity) throws AuthorizeException{
        // The bound rights entity is not passed to the service; only the user's group and the
        // paging values filter the list.
        return vipService.rightsList(this.getUser().getPlatformGroupId(), pageForm.getCurrentPage(),pageForm.getPageSize());
    }

    @RequestMapping("saveVipRights")
    public BaseJsonVo saveVipRights(MallVipRightsEntity mallVipRightsEntity) throws AuthorizeException{
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        // There is no null or level check here, so the entity goes to the service with only its
        // group id filled in.
        if(mallVipRightsEntity.getPlatformGroupId() == null || mallVipRightsEntity.getPlatformGroupId() < 0){
            mallVipRightsEntity.setPlatformGroupId(platformGroupId);
        }
        BaseJsonVo saveResult = vipService.saveVipRights(mallVipRightsEntity);
        if(saveResult.isSuccess()){
            return BaseJsonVo.success("");
        }else{
            return BaseJsonVo.error(saveResult.getError_msg());
        }
    }

    @RequestMapping("deleteVipRights")
    public BaseJsonVo delRights(String rightId) throws AuthorizeException{
        // The id comes from the request parameter named rightId, not id.
        vipService.deleteVipRights(rightId);
        return BaseJsonVo.success("");
    }

    @RequestMapping("rightsChangeStatus")
    public BaseJsonVo rightsChangeStatus(String id,String hasRight) {
        // Both strings go to the service as-is. This handler does not call getUser, so it does no
        // group lookup.
        vipService.rightsChangeStatus(id,hasRight);
        return BaseJsonVo.success("");
    }

    @RequestMapping("updateByIdLevel")
    public BaseJsonVo updateByIdLevel(MallVipRightsEntity mallVipRightsEntity) {
        // The whole bound entity is passed on, and the response is success unless the call throws.
        vipService.updateByIdLevel(mallVipRightsEntity);
        return BaseJsonVo.success("");
    }

    @RequestMapping("taskList")
    public PageInfo taskList(PageForm pageForm) throws AuthorizeException{
        return vipService.tasksList(this.getUser().getPlatformGroupId(), pageForm.getCurrentPage(), pageForm.getPageSize());
    }

    @RequestMapping("saveTask")
    public BaseJsonVo saveTask(MallVipTasksEntity tasksEntity) throws AuthorizeException {
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        if(tasksEntity == null)
            return BaseJsonVo.error("缺少参数");
        // Same check as for rewards: level must be non-null and at least 0.
        if(tasksEntity.getLevel() == null || tasksEntity.getLevel() < 0)
            return BaseJsonVo.error("等级错误");
        if(tasksEntity.getPlatformGroupId() == null || tasksEntity.getPlatformGroupId() < 0){
            tasksEntity.setPlatformGroupId(platformGroupId);
        }
        BaseJsonVo saveResult = vipService.saveVipTasks(tasksEntity);
        if(saveResult.isSuccess()){
            return BaseJsonVo.success("");
        }else{
            return BaseJsonVo.error(saveResult.getError_msg());
        }
    }

    @RequestMapping("delTask")
    public BaseJsonVo delTask(String id) {
        vipService.deleteVipTasks(id);
        return BaseJsonVo.success("");
    }

    @RequestMapping("getOptionTaskList")
    public BaseJsonVo getOptionTaskList() throws AuthorizeException{
        List<MallSelectDataVo> list = vipService.getOptionTaskList(this.getUser().getPlatformGroupId());
        return BaseJsonVo.success(list);
    }
    @RequestMapping("taskRewardList")
    public PageInfo taskRewardList(PageForm pageForm)throws AuthorizeException {
        return vipService.tasksRewardsList(this.getUser().getPlatformGroupId(), pageForm.getCurrentPage(), pageForm.getPageSize());
    }

    @RequestMapping("saveTaskReward")
    public BaseJsonVo saveTaskReward(MallVipTasksRewardsEntity tasksRewardsEntity) throws AuthorizeException {
        Integer platformGroupId = this.getUser().getPlatformGroupId();
        if(tasksRewardsEntity == null)
            return BaseJsonVo.error("缺少参数");
        // A task reward needs a non-empty taskId; its level is not checked.
        if(StringUtils.isEmpty(tasksRewardsEntity.getTaskId()))
            return BaseJsonVo.error("任务为空");
        if(tasksRewardsEntity.getPlatformGroupId() == null || tasksRewardsEntity.getPlatformGroupId() < 0){
            tasksRewardsEntity.setPlatformGroupId(platformGroupId);
        }
        BaseJsonVo saveResult = vipService.saveVipTasksRewards(tasksRewardsEntity);
        if(saveResult.isSuccess()){
            return BaseJsonVo.success("");
        }else{
            return BaseJsonVo.error(saveResult.getError_msg());
        }
    }

    @RequestMapping("delTaskReward")
    public BaseJsonVo delTaskReward(String id) {
        vipService.deleteVipTasksRewards(id);
        return BaseJsonVo.success("");
    }

    @RequestMapping("finishTask")
    public BaseJsonVo finishTask(String customerId, String taskId) {
        // Both ids go straight to the service without checks. This handler does not call getUser,
        // so no platform group is involved.
        vipService.finishTask(customerId, taskId);
        return BaseJsonVo.success("");
    }
}
