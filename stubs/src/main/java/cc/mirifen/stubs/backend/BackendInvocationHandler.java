package cc.mirifen.stubs.backend;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Part of the back-end stand-in: answers every call of one service interface from the shared
 * {@link BackendStore}. A method that an override object (a small stand-in class for that one
 * interface) declares with the same name and parameter types is handed to it; otherwise a
 * save/add/insert/update/edit/create/import/set call stores its entity arguments, a
 * delete/dele/remove call removes the matching objects (an update/set call only changes a stored one), and
 * every other call reads the class its return type names, filtered by the arguments whose parameter names
 * are its properties and paged by the page numbers given; a return type that names no stored class
 * answers empty, 0, false or null.
 */
public class BackendInvocationHandler implements InvocationHandler {

    private static final List<String> WRITES = Arrays.asList("save", "add", "insert", "update", "edit", "create", "import", "set");
    private static final List<String> DELETES = Arrays.asList("delete", "dele", "remove");
    private static final List<String> PAGE_NUMBERS = Arrays.asList("currentPage", "pageNum", "page", "pageNo");
    private static final List<String> PAGE_SIZES = Arrays.asList("pageSize", "rows", "limit");
    private static final List<String> UPDATES = Arrays.asList("update", "set");
    /** saveOrUpdate、updateOrAdd 之类：没有时新增 */
    private static final Pattern UPSERT = Pattern.compile("Or(Save|Add|Insert|Create)");
    /** 名字说有效、启用的读取只取状态为 1 的对象 */
    private static final Pattern VALID = Pattern.compile("(Valid|Enable)(?!ation)");

    private final Class<?> serviceInterface;
    private final BackendStore store;
    private final Object override;

    public BackendInvocationHandler(Class<?> serviceInterface, BackendStore store, Object override) {
        this.serviceInterface = serviceInterface;
        this.store = store;
        this.override = override;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return "BackendStandIn(" + serviceInterface.getName() + ")";
            }
        }
        if (args == null) {
            args = new Object[0];
        }
        Method special = overrideMethod(method);
        if (special != null) {
            try {
                return special.invoke(override, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        String name = method.getName();
        if (startsWithAny(name, DELETES)) {
            return delete(method, args);
        }
        if (startsWithAny(name, WRITES)) {
            return write(method, args);
        }
        return read(method, args);
    }

    private Method overrideMethod(Method method) {
        if (override == null) {
            return null;
        }
        try {
            Method found = override.getClass().getMethod(method.getName(), method.getParameterTypes());
            found.setAccessible(true);
            return found;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private Object write(Method method, Object[] args) {
        // An upsert name such as saveOrUpdate or updateOrAdd contains "Or" followed by Save, Add,
        // Insert or Create, so it stores new objects instead of only changing existing ones as a
        // plain update or set call does.
        boolean update = startsWithAny(method.getName(), UPDATES) && !UPSERT.matcher(method.getName()).find();
        Object saved = null;
        int count = 0;
        for (Object arg : args) {
            for (Object entity : entities(arg)) {
                Object stored = update ? store.update(entity) : store.save(entity);
                if (stored != null) {
                    saved = stored;
                    count++;
                }
            }
        }
        if (method.getGenericReturnType() == BaseJsonVo.class) {
            return BaseJsonVo.success(saved);
        }
        // For an int return this gives the number of entities stored; a boolean is true for any
        // insert and, for an update, true only when at least one stored object changed.
        return answer(method.getGenericReturnType(), saved == null ? new ArrayList<>() : singletonList(saved), count, !update || count > 0);
    }

    private Object delete(Method method, Object[] args) {
        Map<String, Object> filters = filters(method, args);
        int count = 0;
        for (Class<?> type : nounClasses(method)) {
            count += store.delete(type, filters);
        }
        return answer(method.getGenericReturnType(), new ArrayList<>(), count, count > 0);
    }

    private Object read(Method method, Object[] args) {
        Type returnType = method.getGenericReturnType();
        Class<?> target = elementClass(returnType);
        List<Object> found = new ArrayList<>();
        // A single-object read whose key argument is null or empty finds nothing, rather than
        // matching on the remaining filters.
        if (target != null && !(single(returnType) && missingKey(method, args, target))) {
            Map<String, Object> filters = filters(method, args);
            if (VALID.matcher(method.getName()).find() && new BeanWrapperImpl(target).isReadableProperty("status")) {
                filters.putIfAbsent("status", 1);
            }
            found.addAll(store.find(target, filters));
        }
        // The rows handed on are already sliced to the requested page, and PageHelper's PageInfo
        // built from a plain list reports page 1 with a total equal to that list's size, so a
        // paged answer here counts only this page's rows, unlike a query paged through PageHelper,
        // whose total counts every match.
        return answer(returnType, page(found, method, args), found.size(), !found.isEmpty());
    }

    /** 返回单个对象（X 或 BaseJsonVo<X>）的读取 */
    private static boolean single(Type type) {
        Class<?> raw = raw(type);
        if (raw == BaseJsonVo.class && type instanceof ParameterizedType) {
            return single(((ParameterizedType) type).getActualTypeArguments()[0]);
        }
        return isEntity(raw);
    }

    /** 按某个属性取单个对象而该参数为空时，与数据库一样什么也取不到 */
    private static boolean missingKey(Method method, Object[] args, Class<?> target) {
        BeanWrapper wrapper = new BeanWrapperImpl(target);
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < args.length; i++) {
            // Parameter names come from reflection and are arg0, arg1 and so on unless the classes
            // were compiled with -parameters, and then no argument matches a property by name here
            // or in filters.
            if ((args[i] == null || "".equals(args[i])) && wrapper.isReadableProperty(parameters[i].getName())) {
                return true;
            }
        }
        return false;
    }

    /** 把结果转换成方法声明的返回类型 */
    private Object answer(Type type, List<Object> rows, int count, boolean flag) {
        Class<?> raw = raw(type);
        if (raw == void.class || raw == Void.class) {
            return null;
        }
        if (raw == BaseJsonVo.class) {
            Type inner = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : List.class;
            return BaseJsonVo.success(answer(inner, rows, count, flag));
        }
        if (raw == PageInfo.class) {
            return new PageInfo<>(rows);
        }
        if (Collection.class.isAssignableFrom(raw)) {
            return Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>(rows) : rows;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return flag;
        }
        if (raw == int.class || raw == Integer.class) {
            return count;
        }
        if (raw == long.class || raw == Long.class) {
            return (long) count;
        }
        if (raw.isPrimitive()) {
            return raw == double.class ? 0d : raw == float.class ? 0f : raw == char.class ? (Object) '\0'
                    : raw == short.class ? (Object) (short) 0 : (Object) (byte) 0;
        }
        if (raw == Object.class) {
            return rows;
        }
        return rows.isEmpty() || !raw.isInstance(rows.get(0)) ? null : rows.get(0);
    }

    /** 按 PageForm 参数、currentPage/pageSize 参数或查询对象的 currentPage/pageSize 属性分页 */
    private List<Object> page(List<Object> rows, Method method, Object[] args) {
        Integer number = null;
        Integer size = null;
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof PageForm) {
                number = ((PageForm) args[i]).getCurrentPage();
                size = ((PageForm) args[i]).getPageSize();
            } else if (args[i] != null && isEntity(args[i].getClass())) {
                BeanWrapper query = new BeanWrapperImpl(args[i]);
                number = property(query, PAGE_NUMBERS, number);
                size = property(query, PAGE_SIZES, size);
            } else if (args[i] instanceof Number && PAGE_NUMBERS.contains(parameters[i].getName())) {
                number = ((Number) args[i]).intValue();
            } else if (args[i] instanceof Number && PAGE_SIZES.contains(parameters[i].getName())) {
                size = ((Number) args[i]).intValue();
            }
        }
        if (number == null || size == null || size <= 0) {
            return rows;
        }
        return BackendStore.page(rows, number, size);
    }

    /** 查询对象里第一个有数值的同名属性；没有时为 current */
    private static Integer property(BeanWrapper query, List<String> names, Integer current) {
        for (String name : names) {
            Object value = query.isReadableProperty(name) ? query.getPropertyValue(name) : null;
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        }
        return current;
    }

    /** 过滤条件：参数名 -> 非空参数；查询对象参数取其非空属性 */
    private Map<String, Object> filters(Method method, Object[] args) {
        Map<String, Object> filters = new LinkedHashMap<>();
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String name = parameters[i].getName();
            if (arg == null || "".equals(arg) || arg instanceof PageForm
                    || PAGE_NUMBERS.contains(name) || PAGE_SIZES.contains(name)) {
                continue;
            }
            if (isEntity(arg.getClass())) {
                BeanWrapper wrapper = new BeanWrapperImpl(arg);
                for (java.beans.PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
                    Object value = wrapper.isReadableProperty(pd.getName()) && !"class".equals(pd.getName())
                            ? wrapper.getPropertyValue(pd.getName()) : null;
                    if (value != null && !"".equals(value) && !PAGE_NUMBERS.contains(pd.getName()) && !PAGE_SIZES.contains(pd.getName())) {
                        filters.put(pd.getName(), value);
                    }
                }
            } else {
                filters.put(name, arg);
            }
        }
        return filters;
    }

    /** 接口签名里出现的实体类；名字含方法名词（如 deleteUserRole 的 UserRole）者优先 */
    private List<Class<?>> nounClasses(Method method) {
        Set<Class<?>> all = new LinkedHashSet<>();
        for (Method m : serviceInterface.getMethods()) {
            collect(m.getGenericReturnType(), all);
            for (Type t : m.getGenericParameterTypes()) {
                collect(t, all);
            }
        }
        // Example: deleteUserRoles gives UserRoles, then UserRole; deleteById gives ById, then an
        // empty noun, so no class is preferred and every entity class the interface mentions is
        // searched for matching objects.
        String noun = method.getName().replaceFirst("^[a-z]+", "");
        noun = noun.replaceFirst("(ById|ByIds|List|s)$", "");
        List<Class<?>> matching = new ArrayList<>();
        for (Class<?> type : all) {
            if (!noun.isEmpty() && type.getSimpleName().contains(noun)) {
                matching.add(type);
            }
        }
        return matching.isEmpty() ? new ArrayList<>(all) : matching;
    }

    private static void collect(Type type, Set<Class<?>> into) {
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                collect(arg, into);
            }
        } else if (type instanceof Class && isEntity((Class<?>) type)) {
            into.add((Class<?>) type);
        }
    }

    private static List<Object> entities(Object arg) {
        List<Object> result = new ArrayList<>();
        if (arg instanceof Collection) {
            for (Object item : (Collection<?>) arg) {
                if (item != null && isEntity(item.getClass())) {
                    result.add(item);
                }
            }
        } else if (arg != null && isEntity(arg.getClass())) {
            result.add(arg);
        }
        return result;
    }

    /** 实体类：项目（cc.mirifen）的普通类，不是分页表单、返回包装或枚举 */
    static boolean isEntity(Class<?> type) {
        return type.getName().startsWith("cc.mirifen.") && !type.isInterface() && !type.isEnum()
                && !type.isArray() && type != PageForm.class && type != BaseJsonVo.class;
    }

    /** 返回类型里要读的类：X、List<X>、PageInfo<X>、BaseJsonVo<...X> */
    private static Class<?> elementClass(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            return elementClass(args[args.length - 1]);
        }
        return type instanceof Class && isEntity((Class<?>) type) ? (Class<?>) type : null;
    }

    private static Class<?> raw(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    private static boolean startsWithAny(String name, List<String> prefixes) {
        for (String prefix : prefixes) {
            // The prefix must end the name or be followed by a non-lowercase letter: setStatus
            // counts as a write, while settle and addressList do not and fall through to a read.
            if (name.startsWith(prefix) && (name.length() == prefix.length() || !Character.isLowerCase(name.charAt(prefix.length())))) {
                return true;
            }
        }
        return false;
    }

    private static List<Object> singletonList(Object value) {
        List<Object> list = new ArrayList<>();
        list.add(value);
        return list;
    }
}
