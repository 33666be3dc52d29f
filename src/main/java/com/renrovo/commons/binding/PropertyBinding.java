/*
 * Reads, writes and watches one named property of an object by reflection. resolve runs once in
 * the constructor and fixes which getter, setter or public field is used, and getValue, setValue
 * and getValueType then go through those members. Change reports come from the source's
 * property-change observable, filtered to this property's name, and are republished through the
 * binding's own subject. Reflection failures are logged, and a failed read gives noValue.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinding;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Subject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The binding of one property of an object (getX/isX and setX, or a public field); when the object
 * reports property changes (INotifyPropertyChanged) a change of this property is passed on.
 */
public class PropertyBinding implements IBinding {
    protected final Object source;
    protected final String property;
    protected final boolean isTwoWays;
    protected final ILogger logger;
    private final Subject<Object> changes = new Subject<Object>();
    private Method getter;
    private Method setter;
    private Field field;
    private IDisposable sourceSubscription;

    public PropertyBinding(Object source, String property, boolean isTwoWays, ILogger logger) {
        this.source = source;
        this.property = property;
        this.isTwoWays = isTwoWays;
        this.logger = logger;
        resolve();
        if (source instanceof INotifyPropertyChanged) {
            sourceSubscription = ((INotifyPropertyChanged) source).onPropertyChanged().subscribe(new Observer<String>() {
                @Override
                public void onNext(String name) {
                    // Names compare regardless of case, so a report of "Title" matches property
                    // "title"; the value pushed is read fresh through getValue, not carried by the
                    // report.
                    if (name != null && name.equalsIgnoreCase(PropertyBinding.this.property)) {
                        changes.onNext(getValue());
                    }
                }
            });
        }
    }

    private static String capitalized(String name) {
        return name.length() == 0 ? name : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }

    /**
     * A null source resolves nothing: reads give noValue, writes do nothing and the type is
     * Object.
     */
    private void resolve() {
        if (source == null) {
            return;
        }
        Class<?> type = source.getClass();
        String cap = capitalized(property);
        // When several getX/isX methods qualify, the last one in getMethods order is kept.
        for (Method m : type.getMethods()) {
            if (m.getParameterTypes().length == 0 && m.getReturnType() != Void.TYPE
                    && (m.getName().equals("get" + cap) || m.getName().equals("is" + cap))) {
                getter = m;
            }
        }
        // The first setX with one parameter is taken, and a later one replaces it only if its
        // parameter type accepts the getter's return type; with getCount() returning int,
        // setCount(int) wins over setCount(String) in either order.
        for (Method m : type.getMethods()) {
            if (m.getName().equals("set" + cap) && m.getParameterTypes().length == 1
                    && (getter == null || m.getParameterTypes()[0].isAssignableFrom(getter.getReturnType())
                    || setter == null)) {
                setter = m;
            }
        }
        // getField finds only public fields, and it is tried only when neither accessor exists.
        if (getter == null && setter == null) {
            try {
                field = type.getField(property);
            } catch (NoSuchFieldException e) {
                logger.warning("property '" + property + "' not found on " + type.getName());
            }
        }
    }

    @Override
    public Object getValue() {
        try {
            if (getter != null) {
                return getter.invoke(source);
            }
            if (field != null) {
                return field.get(source);
            }
        } catch (Exception e) {
            logger.error("reading '" + property + "' failed: " + e);
        }
        // Also reached when only a setter or nothing was found, so write-only and unknown
        // properties read as noValue.
        return noValue;
    }

    @Override
    public void setValue(Object value) {
        // noValue means there is nothing to pass on, so the property keeps its value.
        if (value == noValue) {
            return;
        }
        try {
            if (setter != null) {
                // A value of the wrong type, or null for a primitive parameter, makes invoke
                // throw, and the error is logged rather than raised.
                setter.invoke(source, value);
            } else if (field != null) {
                field.set(source, value);
            }
        } catch (Exception e) {
            logger.error("writing '" + property + "' failed: " + e);
        }
    }

    @Override
    public Class<?> getValueType() {
        // The setter's parameter type comes first because values must have that type to be
        // written.
        if (setter != null) {
            return setter.getParameterTypes()[0];
        }
        if (getter != null) {
            return getter.getReturnType();
        }
        return field != null ? field.getType() : Object.class;
    }

    @Override
    public IDisposable subscribe(IObserver<Object> observer) {
        return changes.subscribe(observer);
    }

    @Override
    public void dispose() {
        if (sourceSubscription != null) {
            sourceSubscription.dispose();
            // Nulling the subscription makes a second dispose skip it.
            sourceSubscription = null;
        }
        changes.dispose();
    }
}
