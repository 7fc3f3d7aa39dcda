/*
 * Keeps an in-memory store of objects grouped by root class, found by climbing superclasses while
 * they are cc.mirifen. classes, and keyed by the string form of each object's id. save either
 * creates a new instance with the next unused id or merges the non-null properties into the stored
 * one, and returns a copy. find and delete compare filter values by their string forms and skip a
 * platformGroupId of 0. Ids per class only grow, since lastIds keeps the highest one seen. Once a
 * Tables is attached, saves and deletes of the classes it has are passed on to it.
 */
package cc.mirifen.stubs.backend;

import cc.mirifen.framework.common.utils.date.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.StreamUtils;

/**
 * Part of the back-end stand-in (the mall, active, scrm, organization, ... services are not rebuilt):
 * one shared in-memory store of objects by class. A class is kept under its root entity class (a Vo
 * that extends an entity is kept as that entity); an entity's id is its property "id", else its first
 * declared field. A filter on platform group 0 (all companies) matches every group. Ids are not handed out
 * twice, and a new object gets a creation time when it has none. The classes kept in the mall database's
 * tables ({@link Tables}) are written there too.
 */
public class BackendStore {

    private static final String CREATE_TIME = "createTime";

    private final Map<Class<?>, Map<String, Object>> buckets = new LinkedHashMap<>();
    /** 每个类用过的最大数字 id */
    private final Map<Class<?>, Long> lastIds = new HashMap<>();
    /** 存放在商城库的表里的类（用户、角色、资源、平台组、平台）：存、删同时写到表里 */
    private Tables tables;

    /** 与商城库的表对应的类：存下、删除的对象也写到表里 */
    public interface Tables {
        boolean has(Class<?> root);

        void written(Object stored);

        void removed(Object stored);
    }

    public synchronized void attach(Tables tables) {
        this.tables = tables;
    }

    /** 按类读取种子文件：{"类的全名": [对象, ...]} */
    public synchronized void seed(InputStream in) throws IOException, ClassNotFoundException {
        JSONObject seed = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> entry : seed.entrySet()) {
            Class<?> type = Class.forName(entry.getKey());
            for (Object row : (JSONArray) entry.getValue()) {
                save(((JSONObject) row).toJavaObject(type));
            }
        }
    }

    /** 保存：id 为空时取下一个 id；id 已存在时把非空属性更新到已存的对象上。传入的对象不变，返回存下的对象的副本 */
    public synchronized Object save(Object entity) {
        Class<?> root = rootClass(entity.getClass());
        Map<String, Object> bucket = bucket(root);
        BeanWrapper source = new BeanWrapperImpl(entity);
        String idName = idProperty(root);
        Object id = source.getPropertyValue(idName);
        Object stored = isEmptyId(id) ? null : bucket.get(String.valueOf(id));
        BeanWrapper target;
        if (stored == null) {
            stored = BeanUtils.instantiateClass(root);
            target = new BeanWrapperImpl(stored);
            if (isEmptyId(id)) {
                id = nextId(root, source.getPropertyType(idName));
            }
            bucket.put(String.valueOf(id), stored);
            lastIds.merge(root, number(String.valueOf(id)), Math::max);
            stampCreateTime(target);
        } else {
            target = new BeanWrapperImpl(stored);
        }
        for (java.beans.PropertyDescriptor pd : target.getPropertyDescriptors()) {
            String name = pd.getName();
            if (target.isWritableProperty(name) && source.isReadableProperty(name)) {
                Object value = source.getPropertyValue(name);
                if (value != null) {
                    target.setPropertyValue(name, value);
                }
            }
        }
        target.setPropertyValue(idName, id);
        if (tables != null && tables.has(root)) {
            tables.written(stored);
        }
        return copy(stored, root);
    }

    /** 更新已存的对象（按 id）；id 为空或没有这个对象时什么也不存，返回 null */
    public synchronized Object update(Object entity) {
        Class<?> root = rootClass(entity.getClass());
        Object id = new BeanWrapperImpl(entity).getPropertyValue(idProperty(root));
        return isEmptyId(id) || !bucket(root).containsKey(String.valueOf(id)) ? null : save(entity);
    }

    /** 新的对象没有创建时间时，取当前时间（数据库的默认值） */
    private static void stampCreateTime(BeanWrapper target) {
        if (!target.isWritableProperty(CREATE_TIME) || target.getPropertyValue(CREATE_TIME) != null) {
            return;
        }
        Class<?> type = target.getPropertyType(CREATE_TIME);
        if (type == Date.class) {
            target.setPropertyValue(CREATE_TIME, new Date());
        } else if (type == String.class) {
            target.setPropertyValue(CREATE_TIME, DateUtils.formatDate(new Date(), DateUtils.DATETIME_PATTERN));
        }
    }

    /** 读取 type 的对象（按根类存放的对象转换成 type），每个过滤条件须与同名属性相等 */
    public synchronized <T> List<T> find(Class<T> type, Map<String, Object> filters) {
        List<T> result = new ArrayList<>();
        for (Object stored : bucket(rootClass(type)).values()) {
            if (matches(stored, filters)) {
                result.add(copy(stored, type));
            }
        }
        return result;
    }

    /** 删除 type 中与过滤条件相符的对象，返回删除的个数；除平台组 0 外没有一个过滤条件对得上属性时不删除 */
    public synchronized int delete(Class<?> type, Map<String, Object> filters) {
        Class<?> root = rootClass(type);
        Map<String, Object> applicable = applicable(root, filters);
        applicable.entrySet().removeIf(BackendStore::isAllGroups);
        if (applicable.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (java.util.Iterator<Object> it = bucket(root).values().iterator(); it.hasNext(); ) {
            Object stored = it.next();
            if (matches(stored, filters)) {
                it.remove();
                count++;
                if (tables != null && tables.has(root)) {
                    tables.removed(stored);
                }
            }
        }
        return count;
    }

    /** type 的属性里与过滤条件同名者 */
    public Map<String, Object> applicable(Class<?> type, Map<String, Object> filters) {
        BeanWrapper wrapper = new BeanWrapperImpl(type);
        Map<String, Object> result = new LinkedHashMap<>();
        filters.forEach((name, value) -> {
            if (wrapper.isReadableProperty(name)) {
                result.put(name, value);
            }
        });
        return result;
    }

    private boolean matches(Object stored, Map<String, Object> filters) {
        BeanWrapper wrapper = new BeanWrapperImpl(stored);
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            if (!wrapper.isReadableProperty(filter.getKey()) || isAllGroups(filter)) {
                continue;
            }
            Object actual = wrapper.getPropertyValue(filter.getKey());
            Object wanted = filter.getValue();
            if (wanted instanceof Collection || (wanted != null && wanted.getClass().isArray())) {
                if (!asStrings(wanted).contains(String.valueOf(actual))) {
                    return false;
                }
            } else if (!Objects.equals(String.valueOf(actual), String.valueOf(wanted))) {
                return false;
            }
        }
        return true;
    }

    /** 平台组 0 即全部公司（同 BaseController），不作过滤 */
    private static boolean isAllGroups(Map.Entry<String, Object> filter) {
        return "platformGroupId".equals(filter.getKey()) && "0".equals(String.valueOf(filter.getValue()));
    }

    private static List<String> asStrings(Object values) {
        List<String> result = new ArrayList<>();
        if (values instanceof Collection) {
            for (Object value : (Collection<?>) values) {
                result.add(String.valueOf(value));
            }
        } else {
            for (int i = 0; i < Array.getLength(values); i++) {
                result.add(String.valueOf(Array.get(values, i)));
            }
        }
        return result;
    }

    /** 取第 number 页（从 1 起），每页 size 条 */
    public static <T> Page<T> page(List<T> rows, int number, int size) {
        Page<T> page = new Page<>(Math.max(number, 1), size);
        page.setTotal(rows.size());
        int from = Math.min((page.getPageNum() - 1) * size, rows.size());
        page.addAll(rows.subList(from, Math.min(from + size, rows.size())));
        return page;
    }

    private Map<String, Object> bucket(Class<?> root) {
        return buckets.computeIfAbsent(root, k -> new LinkedHashMap<>());
    }

    /** 下一个 id：比这个类用过的最大 id 大 1，删除的 id 不再发出 */
    private Object nextId(Class<?> root, Class<?> idType) {
        long next = lastIds.getOrDefault(root, 0L) + 1;
        if (idType == Integer.class || idType == int.class) {
            return (int) next;
        }
        if (idType == Long.class || idType == long.class) {
            return next;
        }
        return String.valueOf(next);
    }

    private static long number(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return 0; // 非数字 id 不参与计数
        }
    }

    private static boolean isEmptyId(Object id) {
        return id == null || "".equals(id) || (id instanceof Number && ((Number) id).longValue() == 0);
    }

    /** 根类：沿着父类向上，直到父类不再是项目（cc.mirifen）的类 */
    public static Class<?> rootClass(Class<?> type) {
        Class<?> root = type;
        while (root.getSuperclass() != null && root.getSuperclass().getName().startsWith("cc.mirifen.")) {
            root = root.getSuperclass();
        }
        return root;
    }

    public static String idProperty(Class<?> root) {
        if (new BeanWrapperImpl(root).isReadableProperty("id")) {
            return "id";
        }
        Field[] fields = root.getDeclaredFields();
        for (Field field : fields) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                return field.getName();
            }
        }
        throw new IllegalStateException("no id property: " + root.getName());
    }

    private static <T> T copy(Object source, Class<T> type) {
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
