package com.renrovo.commons.reflection;

import android.util.SparseArray;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * Reflection helpers: the public instance fields of a class (its settings fields), bean properties
 * read by getter or field, values along a dotted path, instances built by a constructor.
 */
public final class Reflector {
    private Reflector() { }

    /** A field and what the settings code needs of it. */
    public static class FieldInfo {
        public final String name;
        public final Class<?> type;
        public final Field original;

        FieldInfo(Field field) {
            this.name = field.getName();
            this.type = field.getType();
            this.original = field;
        }
    }

    /** A readable property: a getter (getX / isX) or a public field. */
    public static class PropertyInfo {
        public final String name;
        public final boolean canRead;
        private final Method getter;
        private final Field field;

        PropertyInfo(String name, Method getter, Field field) {
            this.name = name;
            this.getter = getter;
            this.field = field;
            this.canRead = getter != null || field != null;
        }

        public Object getValue(Object obj) {
            try {
                if (getter != null) {
                    return getter.invoke(obj);
                }
                if (field != null) {
                    return field.get(obj);
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }

    private static boolean settable(Field f) {
        int m = f.getModifiers();
        return Modifier.isPublic(m) && !Modifier.isStatic(m) && !Modifier.isFinal(m);
    }

    /** The public, non-static, non-final field of the name, or null. */
    public static FieldInfo getField(Class<?> type, String name) {
        try {
            Field f = type.getField(name);
            return settable(f) ? new FieldInfo(f) : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** The public, non-static, non-final fields, keyed by their order. */
    public static SparseArray<FieldInfo> getAllFields(Class<?> type) {
        SparseArray<FieldInfo> out = new SparseArray<FieldInfo>();
        int i = 0;
        for (Field f : type.getFields()) {
            if (settable(f)) {
                out.put(i++, new FieldInfo(f));
            }
        }
        return out;
    }

    public static PropertyInfo getProperty(Class<?> type, String name) {
        String cap = name.length() == 0 ? name : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
        for (String g : new String[] { "get" + cap, "is" + cap, name }) {
            try {
                Method m = type.getMethod(g);
                if (m.getReturnType() != Void.TYPE) {
                    return new PropertyInfo(name, m, null);
                }
            } catch (NoSuchMethodException e) {
                // next form
            }
        }
        try {
            return new PropertyInfo(name, null, type.getField(name));
        } catch (NoSuchFieldException e) {
            return new PropertyInfo(name, null, null);
        }
    }

    /** The value along the dotted path of properties, or null where one is missing. */
    public static Object getValue(Object obj, String path) {
        Object current = obj;
        for (String part : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            if (part.length() == 0) {
                continue;
            }
            PropertyInfo pi = getProperty(current.getClass(), part);
            if (!pi.canRead) {
                return null;
            }
            current = pi.getValue(current);
        }
        return current;
    }

    public static Object createInstance(Class<?> type, Class<?>[] parameterTypes, Object[] arguments) {
        try {
            Constructor<?> c = type.getConstructor(parameterTypes);
            return c.newInstance(arguments);
        } catch (Exception e) {
            throw new RuntimeException("failed creating " + type.getName(), e);
        }
    }
}
