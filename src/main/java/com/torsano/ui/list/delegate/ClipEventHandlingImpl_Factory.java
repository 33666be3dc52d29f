/*
 * Supplies ClipEventHandlingImpl, which takes no dependencies. create returns the single factory
 * in InstanceHolder, built when that holder class is first initialised; get and newInstance
 * construct a new ClipEventHandlingImpl on every call.
 */
package com.torsano.ui.list.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClipEventHandlingImpl_Factory implements Factory<ClipEventHandlingImpl> {

    public static final class InstanceHolder {
        public static final ClipEventHandlingImpl_Factory INSTANCE = new ClipEventHandlingImpl_Factory();

        public static ClipEventHandlingImpl_Factory getInstance() {
            return INSTANCE;
        }

        /**
         * Private, so the holder only hosts INSTANCE and is never instantiated.
         */
        private InstanceHolder() {
        }
    }

    @Override
    public ClipEventHandlingImpl get() {
        return newInstance();
    }

    public static ClipEventHandlingImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ClipEventHandlingImpl newInstance() {
        return new ClipEventHandlingImpl();
    }
}
