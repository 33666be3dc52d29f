package com.renrovo.commons.ioc;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type token: names a (possibly generic) type as the key of an injector binding. Written as
 * {@code new TN<List<String>>(){}} or {@code TN.of(SomeClass.class)}; two tokens are equal when
 * they name the same type.
 */
public class TN<T> {
    private final Type type;

    protected TN() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType)) {
            throw new IllegalArgumentException("a TN needs its type argument");
        }
        this.type = ((ParameterizedType) sup).getActualTypeArguments()[0];
    }

    private TN(Type type) {
        this.type = type;
    }

    public static <T> TN<T> of(Class<T> type) {
        return new TN<T>((Type) type);
    }

    @SuppressWarnings("unchecked")
    public static <T> TN<T> of(Type type) {
        return new TN<T>(type);
    }

    public Type getType() {
        return type;
    }

    /** The class of the type, without its type arguments. */
    public Class<?> getRawType() {
        return rawType(type);
    }

    private static Class<?> rawType(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        if (t instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawType(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TN && ((TN<?>) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
