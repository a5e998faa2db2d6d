/*
 * Stand-in for firebase-firestore's DocumentSnapshot (not served): a document's data at one moment.
 * toObject fills a class with a no-argument constructor through its setters and public fields,
 * under their PropertyName names where they carry one.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SERVER;
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : type.cast(convert(data, type));
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object value, Type type) {
        if (value == null) return null;
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            return value;
        }
        if (value instanceof List) {
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(convert(o, element));
            return out;
        }
        if (!(value instanceof Map) || Map.class.isAssignableFrom(raw) || raw == Object.class) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        try {
            Object bean = raw.getDeclaredConstructor().newInstance();
            for (Method m : raw.getMethods()) {
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                    PropertyName name = m.getAnnotation(PropertyName.class);
                    String key = name != null ? name.value() : Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4);
                    if (map.containsKey(key)) m.invoke(bean, convert(map.get(key), m.getGenericParameterTypes()[0]));
                }
            }
            for (Field f : raw.getFields()) {
                PropertyName name = f.getAnnotation(PropertyName.class);
                String key = name != null ? name.value() : f.getName();
                if (!Modifier.isStatic(f.getModifiers()) && map.containsKey(key)) f.set(bean, convert(map.get(key), f.getGenericType()));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + raw.getName(), e);
        }
    }
}
