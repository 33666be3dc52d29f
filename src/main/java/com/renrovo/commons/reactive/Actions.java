/*
 * Gives out one shared VoidAction that does nothing, so callers reuse it instead of making new
 * ones.
 */
package com.renrovo.commons.reactive;

public final class Actions {
    private static final VoidAction DO_NOTHING = new VoidAction() {
        @Override
        public void invoke() { }
    };

    private Actions() { }

    public static VoidAction doNothingVoid() {
        return DO_NOTHING;
    }
}
