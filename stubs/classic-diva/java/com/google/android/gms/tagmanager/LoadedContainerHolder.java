// Part of the Google Tag Manager stand-in (see TagManager): the holder of an empty container.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

class LoadedContainerHolder implements ContainerHolder {
    private final String containerId;
    private boolean released;

    LoadedContainerHolder(String containerId) {
        this.containerId = containerId;
    }

    @Override
    public Status getStatus() {
        return new Status(released ? CommonStatusCodes.CANCELED : CommonStatusCodes.SUCCESS);
    }

    @Override
    public void release() {
        released = true;
    }
}
