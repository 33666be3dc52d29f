// Stand-in for the NexPlayer SDK's licence request hook (INexDRMLicenseListener): may rewrite a licence request.
package com.lanlaza.nexplayerengine;

public interface INexDRMLicenseListener {
    byte[] onLicenseRequest(byte[] request);
}
