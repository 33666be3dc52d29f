package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reflection.Reflector;

import java.lang.reflect.Method;

/**
 * The binding of a command (an ICommand the view runs, e.g. on a tap); read only. A command X is
 * either a property holding an ICommand or the view model's method pair doX(param) / canX(param)
 * (canX optional: without it the command always runs).
 */
public class CommandBinding extends PropertyBinding {
    private final ICommand methodCommand;

    public CommandBinding(Object source, String property, ILogger logger) {
        super(source, property, false, logger);
        final Method doMethod = source == null ? null : method(source.getClass(), "do" + capitalize(property));
        final Method canMethod = source == null ? null : method(source.getClass(), "can" + capitalize(property));
        final Object target = source;
        final ILogger log = logger;
        methodCommand = doMethod == null ? null : new ICommand() {
            @Override
            public boolean canExecute(Object parameter) {
                try {
                    return canMethod == null || (Boolean) invoke(canMethod, target, parameter);
                } catch (Exception e) {
                    log.error("command can" + capitalize(property) + " failed: " + e);
                    return false;
                }
            }

            @Override
            public void execute(Object parameter) {
                try {
                    invoke(doMethod, target, parameter);
                } catch (Exception e) {
                    log.error("command do" + capitalize(property) + " failed: " + e);
                }
            }
        };
    }

    /** Whether the source's property of the name holds a command, or the source has its do method. */
    public static boolean isCommand(Object source, String property) {
        if (source == null) {
            return false;
        }
        if (method(source.getClass(), "do" + capitalize(property)) != null) {
            return true;
        }
        Reflector.PropertyInfo pi = Reflector.getProperty(source.getClass(), property);
        return pi.canRead && pi.getValue(source) instanceof ICommand;
    }

    @Override
    public Object getValue() {
        return methodCommand != null ? methodCommand : super.getValue();
    }

    @Override
    public Class<?> getValueType() {
        return methodCommand != null ? ICommand.class : super.getValueType();
    }

    @Override
    public void setValue(Object value) {
    }

    private static Object invoke(Method m, Object target, Object parameter) throws Exception {
        return m.getParameterTypes().length == 0 ? m.invoke(target) : m.invoke(target, parameter);
    }

    private static Method method(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length <= 1) {
                return m;
            }
        }
        return null;
    }

    private static String capitalize(String name) {
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
