package cc.mirifen.stubs.backend.override;

import cc.mirifen.framework.common.utils.object.BeanUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.material.MaterialEntity;
import cc.mirifen.scrm.entity.material.MaterialEntitySearchVo;
import cc.mirifen.scrm.entity.material.MaterialLinkEntity;
import cc.mirifen.scrm.entity.material.MaterialLogEntity;
import cc.mirifen.scrm.entity.material.MaterialMediaEntity;
import cc.mirifen.scrm.entity.material.MaterialTextEntity;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in: a material is kept as its entity plus the detail of its type
 * (text, media or link, told apart by the detail's properties), read back together, searched by the
 * detail's text and deleted together; a save asked to (recordLog) keeps a log row; its status changed;
 * the chanId parameters of the links (href) in a push text.
 */
public class MaterialInterfaceStandIn {

    private static final List<Class<?>> DETAILS = Arrays.asList(MaterialTextEntity.class, MaterialMediaEntity.class, MaterialLinkEntity.class);

    private static final Pattern HREF = Pattern.compile("href\\s*=\\s*[\"']([^\"']*)");
    private static final Pattern CHAN_ID = Pattern.compile("[?&;]chanId=([^&#]*)");

    private final BackendStore store;

    public MaterialInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 保存素材及其明细；recordLog 时记一条日志：素材、文字、人（审核人，否则创建人）、时间 */
    public BaseJsonVo saveMaterial(MaterialEntity materialEntity, Map<String, Object> detail) {
        if (materialEntity.getId() != null && Where.one(store, MaterialEntity.class, "id", materialEntity.getId()) == null) {
            return BaseJsonVo.error("素材不存在");
        }
        MaterialEntity saved = (MaterialEntity) store.save(materialEntity);
        Class<?> type = detail.containsKey("linkUrl") ? MaterialLinkEntity.class
                : detail.containsKey("mediaType") ? MaterialMediaEntity.class : MaterialTextEntity.class;
        JSONObject json = new JSONObject(new HashMap<>(detail));
        json.put("materialId", saved.getId());
        store.save(json.toJavaObject(type));
        if (Boolean.TRUE.equals(detail.get("recordLog"))) {
            MaterialLogEntity log = new MaterialLogEntity();
            log.setMaterialId(saved.getId());
            log.setContent(json.getString(json.get("pushTextPre") != null ? "pushTextPre" : "pushText"));
            log.setCreator(json.get("cheker") != null ? json.getString("cheker") : saved.getCreator());
            log.setCreateTime(new Date());
            store.save(log);
        }
        return BaseJsonVo.success(saved);
    }

    /** 推送文字 pushText、keyword（SQL LIKE 的样式）与明细的 pushText 或 pushTextPre 比对，其余条件按素材 */
    public BaseJsonVo<PageInfo<MaterialEntity>> getMaterialPageList(Integer currentPage, Integer pageSize, MaterialEntitySearchVo materialEntity,
                                                                    String qyWeixinUserid, String userNick, String orderBy) {
        List<MaterialEntity> rows = store.find(MaterialEntity.class, Where.props(materialEntity)).stream()
                .filter(m -> hasText(m.getId(), materialEntity.getPushText()) && hasText(m.getId(), materialEntity.getKeyword()))
                .collect(Collectors.toList());
        return BaseJsonVo.success(new PageInfo<>(Where.page(rows, currentPage, pageSize)));
    }

    /** 样式为空，或明细的 pushText、pushTextPre 符合样式 */
    private boolean hasText(Integer id, String pattern) {
        if (pattern == null) {
            return true;
        }
        for (Class<?> type : DETAILS) {
            for (Object detail : store.find(type, Where.of("materialId", id))) {
                Map<String, Object> map = BeanUtils.beanToMap(detail);
                if (Where.like((String) map.get("pushText"), pattern) || Where.like((String) map.get("pushTextPre"), pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 删除素材及其文字、媒体、链接明细 */
    public BaseJsonVo deleteMaterial(Integer id) {
        if (store.delete(MaterialEntity.class, Where.of("id", id)) == 0) {
            return BaseJsonVo.error("素材不存在");
        }
        for (Class<?> type : DETAILS) {
            store.delete(type, Where.of("materialId", id));
        }
        return BaseJsonVo.success(id);
    }

    /** 推送文字里各链接（href）的 chanId 参数 */
    public List<String> getHrefLongUrlChanId(String pushText) {
        List<String> chanIds = new ArrayList<>();
        for (Matcher href = HREF.matcher(pushText == null ? "" : pushText); href.find(); ) {
            Matcher chanId = CHAN_ID.matcher(href.group(1));
            if (chanId.find()) {
                chanIds.add(chanId.group(1));
            }
        }
        return chanIds;
    }

    /** 素材及其类型明细的全部属性 */
    public Map<String, Object> getMaterialWithType(Integer id) {
        List<MaterialEntity> found = store.find(MaterialEntity.class, Collections.<String, Object>singletonMap("id", id));
        if (found.isEmpty()) {
            return null;
        }
        Map<String, Object> result = BeanUtils.beanToMap(found.get(0));
        for (Class<?> type : DETAILS) {
            for (Object detail : store.find(type, Collections.<String, Object>singletonMap("materialId", id))) {
                BeanUtils.beanToMap(detail).forEach((name, value) -> {
                    if (value != null && !"class".equals(name)) {
                        result.put(name, value);
                    }
                });
            }
        }
        result.remove("class");
        return result;
    }

    public BaseJsonVo changeStatus(Integer id, Integer status) {
        if (id == null || store.find(MaterialEntity.class, Collections.<String, Object>singletonMap("id", id)).isEmpty()) {
            return BaseJsonVo.error("素材不存在");
        }
        MaterialEntity material = new MaterialEntity();
        material.setId(id);
        material.setStatus(status);
        return BaseJsonVo.success(store.save(material));
    }
}
