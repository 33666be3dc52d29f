/*
 * Supplies ClipPagerEventHandlingImpl, which has no dependencies. create always returns the one
 * factory kept in InstanceHolder, created on that holder's first initialisation, while get and
 * newInstance build a new handler each time.
 */
package com.torsano.ui.list.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClipPagerEventHandlingImpl_Factory implements Factory<ClipPagerEventHandlingImpl> {

    /**
     * Holds the shared factory; its private constructor keeps the holder itself from being
     * instantiated.
     */
    public static final class InstanceHolder {
        public static final ClipPagerEventHandlingImpl_Factory INSTANCE = new ClipPagerEventHandlingImpl_Factory();

        public static ClipPagerEventHandlingImpl_Factory getInstance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    @Override
    public ClipPagerEventHandlingImpl get() {
        return newInstance();
    }

    public static ClipPagerEventHandlingImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ClipPagerEventHandlingImpl newInstance() {
        return new ClipPagerEventHandlingImpl();
    }
}
