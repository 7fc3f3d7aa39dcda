package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.qiyeweixin.entity.needaddphone.NeedAddPhoneEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: phone numbers to add on WeChat Work after a call; a user marks
 * one as added (added 1), and lists those of a day or those not yet added.
 */
public class NeedAddPhoneInterfaceStandIn {

    private final BackendStore store;

    public NeedAddPhoneInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public BaseJsonVo<NeedAddPhoneEntity> addNeedAddPhone(String phone, String taskName, Integer feeDuration, Integer callDuration, Integer aiCallStatus) {
        if (phone == null || phone.isEmpty()) {
            return BaseJsonVo.paramError("手机号为空");
        }
        NeedAddPhoneEntity entity = new NeedAddPhoneEntity();
        entity.setPhone(phone);
        entity.setTaskName(taskName);
        entity.setFeeDuration(feeDuration);
        entity.setCallDuration(callDuration);
        entity.setAiCallStatus(aiCallStatus);
        entity.setAdded(0);
        entity.setCreateTime(new Date());
        return BaseJsonVo.success((NeedAddPhoneEntity) store.save(entity));
    }

    public BaseJsonVo<List<NeedAddPhoneEntity>> getNeedAddPhone(String userName, String searchDate) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("userName", userName);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return BaseJsonVo.success(store.find(NeedAddPhoneEntity.class, filters).stream()
                .filter(p -> searchDate == null || searchDate.isEmpty() || searchDate.equals(day.format(p.getCreateTime())))
                .collect(Collectors.toList()));
    }

    public BaseJsonVo<NeedAddPhoneEntity> needAddPhoneAdd(String phone, String userName) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("phone", phone);
        filters.put("added", 0);
        List<NeedAddPhoneEntity> found = phone == null ? null : store.find(NeedAddPhoneEntity.class, filters);
        if (found == null || found.isEmpty()) {
            return BaseJsonVo.error("没有待添加的该手机号");
        }
        return added(found.get(0), userName);
    }

    public BaseJsonVo<List<NeedAddPhoneEntity>> getUnAddedPhones(String userEmail) {
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("added", 0);
        return BaseJsonVo.success(store.find(NeedAddPhoneEntity.class, filters));
    }

    public BaseJsonVo<NeedAddPhoneEntity> needAddPhoneAddById(Integer id) {
        List<NeedAddPhoneEntity> found = id == null ? null : store.find(NeedAddPhoneEntity.class, java.util.Collections.singletonMap("id", id));
        if (found == null || found.isEmpty()) {
            return BaseJsonVo.error("记录不存在");
        }
        return added(found.get(0), null);
    }

    private BaseJsonVo<NeedAddPhoneEntity> added(NeedAddPhoneEntity entity, String userName) {
        NeedAddPhoneEntity change = new NeedAddPhoneEntity();
        change.setId(entity.getId());
        change.setAdded(1);
        change.setUserName(userName);
        return BaseJsonVo.success((NeedAddPhoneEntity) store.save(change));
    }
}
