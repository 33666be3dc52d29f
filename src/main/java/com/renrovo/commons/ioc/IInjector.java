package com.renrovo.commons.ioc;

import com.renrovo.commons.reactive.IDisposable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * The dependency injection container: bindings from types to instances, classes or providers,
 * single or list lookups, and the annotations that mark what it fills in.
 */
public interface IInjector extends IDisposable {

    /** A field the injector sets from its bindings (a List of all bindings with listInjection). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Inject {
        boolean optional() default false;

        boolean listInjection() default false;
    }

    /** A no-argument method the injector calls once the fields of the instance are filled. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface InjectCompleted {
    }

    /** A static method taking the IInjector, run to add a class's own bindings before it is bound. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Provides {
    }

    /** Makes the instances of a binding. */
    interface Provider<T> extends IDisposable {
        T createInstance(IInjector injector);
    }

    /** The binding being declared: its source types, its destination and its lifetime. */
    interface IBindingBuilder {
        <Q> IBindingBuilder and(TN<Q> sourceType);

        <Q> IBindingBuilder and(Class<Q> sourceType);

        <Q> IBindingBuilder to(Object instance);

        <T> IBindingBuilder toAndCheckIfExisted(Object instance);

        <Q> IBindingBuilder to(Class<? extends Q> toType);

        <Q> IBindingBuilder to(TN<? extends Q> toType);

        <Q> IBindingBuilder to(Provider<? extends Q> provider);

        void asSingleton();

        void asMultipleInstance();
    }

    void setDisposeSingletons(boolean disposeSingletons);

    <T> boolean isDefined(Class<T> sourceType);

    <T> boolean isDefined(TN<T> sourceType);

    List<TN<?>> getDefinitions();

    IInjector inherit();

    <T> IBindingBuilder bind(Class<T> sourceType);

    <T> IBindingBuilder bind(TN<T> sourceType);

    <T> T getInstance(Class<T> resultType);

    <T> T getInstance(TN<T> resultType);

    <T> T tryGetInstance(Class<T> resultType);

    <T> T tryGetInstance(TN<T> resultType);

    <T> List<T> getAllInstances(Class<T> resultType);

    <T> List<T> getAllInstances(TN<T> resultType);

    <T> List<T> tryGetAllInstances(Class<T> resultType);

    <T> List<T> tryGetAllInstances(TN<T> resultType);
}
