package cc.mirifen.framework.common.utils.object;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.util.ClassUtils;

/**
 * Stand-in for the framework's bean helper (outside code): bean to map, and copying between beans.
 */
public class BeanUtils {

    /** 全部可读属性转为 Map */
    public static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        for (PropertyDescriptor property : properties(bean.getClass())) {
            if (property.getReadMethod() != null) {
                map.put(property.getName(), invoke(property.getReadMethod(), bean));
            }
        }
        return map;
    }

    /** 把 source 的非空属性拷到 target 同名、类型相容的属性上 */
    public static void beanCopy(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        Map<String, PropertyDescriptor> sourceProperties = new LinkedHashMap<>();
        for (PropertyDescriptor property : properties(source.getClass())) {
            sourceProperties.put(property.getName(), property);
        }
        for (PropertyDescriptor property : properties(target.getClass())) {
            PropertyDescriptor from = sourceProperties.get(property.getName());
            Method setter = property.getWriteMethod();
            if (from == null || from.getReadMethod() == null || setter == null) {
                continue;
            }
            Object value = invoke(from.getReadMethod(), source);
            if (value != null && ClassUtils.isAssignableValue(property.getPropertyType(), value)) {
                invoke(setter, target, value);
            }
        }
    }

    private static PropertyDescriptor[] properties(Class<?> clazz) {
        try {
            return Introspector.getBeanInfo(clazz, Object.class).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object invoke(Method method, Object bean, Object... args) {
        try {
            return method.invoke(bean, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot call " + method.getName(), e);
        }
    }
}
