/*
 * Reflection helpers that hide reflective exceptions from callers. Field reads and class lookups
 * report any failure as null or false. Object creation wraps every failure in a single
 * InstantiationException, so callers have only one exception to handle.
 */
package com.kochava.core.util.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Utility class for performing reflection methods without checked exceptions.
 */
@AnyThread
public final class ReflectionUtil
{
    /**
     * Get field value from a named field on a class, based on the supplied instance.
     * If the instance is null, this can be used to access static scoped fields instead.
     * Not for methods, for fields.
     *
     * @param clazz The class type we want the value from.
     * @param name The field name being referenced.
     * @param instance Optional, the instance to read the field from; null for static fields.
     * @return the field value, or null on failure.
     */
    @Nullable
    public static Object getFieldValue(
            @NonNull final Class<?> clazz,
            @NonNull final String name,
            @Nullable final Object instance
    )
    {
        try {
            // getField finds only public fields, including inherited ones. A missing or non-public
            // field, or an instance of the wrong type, gives null, which looks the same as a field
            // whose value is null.
            final Field field = clazz.getField(name);
            return field.get(instance);
        } catch (final Throwable ignored) {
        }

        return null;
    }

    /**
     * Checks if the class name exists.
     *
     * @param name the name to check for (package.className)
     * @return returns true if yes, regardless if the class can be accessed or instantiated, returns false if class doesn't exist.
     */
    public static boolean isClassExists(@NonNull final String name)
    {
        try {
            // Class.forName also initializes the class and runs its static initializers. Linkage
            // or initializer errors are caught as Throwable and reported as false. A loaded class
            // always has a non-empty name, so success gives true.
            return !Class.forName(name).getName().isEmpty();
        } catch (final Throwable ignored) {
            return false;
        }
    }

    /**
     * Instantiate an instance of a class through its no-argument constructor.
     *
     * @param clazz The class type we want.
     * @return the object that represents that in the expected type.
     * @param <X> type.
     * @throws InstantiationException There was an issue instantiating the class.
     */
    @NonNull
    public static <X> X newInstance(@NonNull final Class<X> clazz) throws InstantiationException
    {
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, and access
            // is opened only while it is called. Any failure, such as a missing constructor, an
            // abstract class or a constructor that throws, becomes an InstantiationException with
            // no message.
            final Constructor<X> constructor = clazz.getDeclaredConstructor();
            final boolean originalAccessible = constructor.isAccessible();
            if (!originalAccessible) {
                constructor.setAccessible(true);
            }
            final X instance = constructor.newInstance();
            if (!originalAccessible) {
                constructor.setAccessible(false);
            }
            return instance;
        } catch (final Exception e) {
            throw new InstantiationException();
        }
    }
}
