package cc.mirifen.framework.common.utils.object;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the framework's object/map converter (outside code). A bean becomes a map of its properties
 * and back; in the string map a Date is kept as its milliseconds so the round trip loses nothing.
 */
public class ObjectConvert {

    /** 非空属性转为字符串 Map */
    public static Map<String, String> objectConvertToMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (PropertyDescriptor property : properties(object.getClass())) {
            Object value = read(object, property);
            if (value == null) {
                continue;
            }
            if (value instanceof Date) {
                map.put(property.getName(), String.valueOf(((Date) value).getTime()));
            } else if (value instanceof BigDecimal) {
                map.put(property.getName(), ((BigDecimal) value).toPlainString());
            } else {
                map.put(property.getName(), String.valueOf(value));
            }
        }
        return map;
    }

    /** 全部属性转为 Map，值保持原样 */
    public static Map<String, Object> objectConvertToObjectMap(Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        for (PropertyDescriptor property : properties(object.getClass())) {
            map.put(property.getName(), read(object, property));
        }
        return map;
    }

    /** 按 Map 建对象，字符串转为属性的类型 */
    public static <T> T mapConvertToObject(Map<String, ?> map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        try {
            T object = clazz.newInstance();
            for (PropertyDescriptor property : properties(clazz)) {
                Method setter = property.getWriteMethod();
                Object raw = map.get(property.getName());
                if (setter == null || raw == null) {
                    continue;
                }
                Class<?> type = property.getPropertyType();
                Object value = type.isInstance(raw) ? raw : convert(String.valueOf(raw), type);
                if (value != null) {
                    setter.invoke(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build " + clazz.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String text, Class<?> type) {
        if (type == String.class) {
            return text;
        }
        String s = text.trim();
        if (s.isEmpty()) {
            return null;
        }
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(s);
        }
        if (type == Long.class || type == long.class) {
            return Long.valueOf(s);
        }
        if (type == Short.class || type == short.class) {
            return Short.valueOf(s);
        }
        if (type == Byte.class || type == byte.class) {
            return Byte.valueOf(s);
        }
        if (type == Double.class || type == double.class) {
            return Double.valueOf(s);
        }
        if (type == Float.class || type == float.class) {
            return Float.valueOf(s);
        }
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(s);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(s);
        }
        if (type == BigInteger.class) {
            return new BigInteger(s);
        }
        if (type == Date.class) {
            return toDate(s);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, s);
        }
        return null;
    }

    /** 毫秒数，或 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd */
    private static Date toDate(String s) {
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s));
        }
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + s, e);
        }
    }

    private static PropertyDescriptor[] properties(Class<?> clazz) {
        try {
            return Introspector.getBeanInfo(clazz, Object.class).getPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object read(Object object, PropertyDescriptor property) {
        Method getter = property.getReadMethod();
        if (getter == null) {
            return null;
        }
        try {
            return getter.invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot read " + property.getName(), e);
        }
    }
}
