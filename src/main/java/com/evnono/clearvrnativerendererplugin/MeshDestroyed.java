package com.evnono.clearvrnativerendererplugin;

/**
 * Sent by the renderer plugin when a mesh it created is destroyed; the signature is the one the
 * mesh's {@link MeshDescription} carried.
 */
public class MeshDestroyed {
    public final int signature;

    public MeshDestroyed(final int _signature) {
        signature = _signature;
    }
}
