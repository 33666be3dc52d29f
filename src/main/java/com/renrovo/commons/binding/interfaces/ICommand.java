package com.renrovo.commons.binding.interfaces;

/**
 * An action a view binds to (a tap): run with execute when canExecute allows it.
 */
public interface ICommand {
    /** The command that never runs. */
    ICommand empty = new ICommand() {
        @Override
        public boolean canExecute(Object parameter) {
            return false;
        }

        @Override
        public void execute(Object parameter) {
        }
    };

    boolean canExecute(Object parameter);

    void execute(Object parameter);
}
