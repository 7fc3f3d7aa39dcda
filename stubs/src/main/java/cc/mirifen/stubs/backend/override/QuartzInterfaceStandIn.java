package cc.mirifen.stubs.backend.override;

import cc.mirifen.common.enums.quartz.QuartzJobGroupEnum;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.quartz.QrtzTriggersEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in: scheduled jobs kept as triggers (id group.name); adding needs a
 * known group and a name not yet used; pausing and resuming set the trigger state; a new time
 * replaces the cron expression of an existing job; the error notice lists the jobs whose trigger is in
 * the error state.
 */
public class QuartzInterfaceStandIn {

    private final BackendStore store;

    public QuartzInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public boolean addQuartz4Spring(String job_name, QuartzJobGroupEnum job_group, String description, String cron_expression, String spring_bean) {
        return add(job_name, job_group, description, cron_expression, null, spring_bean);
    }

    public boolean addQuartz4JobClass(String job_name, QuartzJobGroupEnum job_group, String job_class, String description, String cron_expression) {
        return add(job_name, job_group, description, cron_expression, job_class, null);
    }

    public void pauseJob(String job_name, String job_group) {
        setState(job_name, job_group, "PAUSED");
    }

    public void resumeJob(String job_name, String job_group) {
        setState(job_name, job_group, "WAITING");
    }

    public BaseJsonVo modifyJobTime(String job_name, String job_group, String cron_expression) {
        List<QrtzTriggersEntity> found = find(job_name, job_group);
        if (found.isEmpty()) {
            return BaseJsonVo.error("任务不存在");
        }
        found.get(0).setCron_expression(cron_expression);
        store.save(found.get(0));
        return BaseJsonVo.success("");
    }

    /** 出错的任务：触发器处于 ERROR 状态 */
    public BaseJsonVo<List<QrtzTriggersEntity>> sendMessageNoticeError() {
        return BaseJsonVo.success(store.find(QrtzTriggersEntity.class, Where.of("trigger_state", "ERROR")));
    }

    private boolean add(String name, QuartzJobGroupEnum group, String description, String cron, String jobClass, String springBean) {
        if (group == null || !find(name, group.getValue()).isEmpty()) {
            return false;
        }
        QrtzTriggersEntity trigger = new QrtzTriggersEntity();
        trigger.setId(group.getValue() + "." + name);
        trigger.setJob_name(name);
        trigger.setJob_group(group.getValue());
        trigger.setDescription(description);
        trigger.setCron_expression(cron);
        trigger.setJob_class(jobClass);
        trigger.setSpring_bean(springBean);
        trigger.setTrigger_state("WAITING");
        store.save(trigger);
        return true;
    }

    private void setState(String name, String group, String state) {
        for (QrtzTriggersEntity trigger : find(name, group)) {
            trigger.setTrigger_state(state);
            store.save(trigger);
        }
    }

    private List<QrtzTriggersEntity> find(String name, String group) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("job_name", name);
        filters.put("job_group", group);
        return store.find(QrtzTriggersEntity.class, filters);
    }
}
