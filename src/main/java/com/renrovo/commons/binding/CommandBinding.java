package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reflection.Reflector;

/**
 * The binding of a command property (an ICommand the view runs, e.g. on a tap); read only.
 */
public class CommandBinding extends PropertyBinding {
    public CommandBinding(Object source, String property, ILogger logger) {
        super(source, property, false, logger);
    }

    /** Whether the source's property of the name holds a command. */
    public static boolean isCommand(Object source, String property) {
        if (source == null) {
            return false;
        }
        Reflector.PropertyInfo pi = Reflector.getProperty(source.getClass(), property);
        return pi.canRead && pi.getValue(source) instanceof ICommand;
    }

    @Override
    public void setValue(Object value) {
    }
}
