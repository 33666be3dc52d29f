/*
 * Callback contract that receives mesh creation and destruction notifications as objects.
 */
package com.evnono.clearvrnativerendererplugin;

public interface ClearVRNativeRendererPluginInterface {
    public void cbMeshCreated(MeshDescription _meshDesc);
    public void cbMeshDestroyed(MeshDestroyed _meshDestroyed);
}
