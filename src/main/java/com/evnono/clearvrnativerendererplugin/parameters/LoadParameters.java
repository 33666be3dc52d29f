package com.evnono.clearvrnativerendererplugin.parameters;

/**
 * Parameters that specify how video and/or overlays are stitched together.
 * You can have full control of the graphical rendering or generate a Surface for NDKMediaCodec instead.
 */
public class LoadParameters {
    /**
     * Graphical rendering bridge type
     */
    private int nrpBridgeType;
    /**
     * Graphical rendering textureBlitMode
     */
    private int nrpTextureBlitMode;
    /**
     * Set ID of an already created texture for re-use of the texture
    **/
    private int overrideTextureID;
    /**
     * See GaapiTypes.java for legal values
     */
    private int renderAPIType;
    /**
     * The graphics context (EGL) for rendering.
     * If omitted, the graphics context of creation is used (Unity requires setting this field to 0).
     * Set graphicsContext to zero when using Unity
     */
    private long graphicsContext;
    /**
     * See ColorPrimariesTypes.java for legal values
     */
    private int nrpColorSpace;
    /**
     * See VRApiTypes.java for legal values
     */
    private int vrAPIType;
    /**
     * See VideoCompositeionDepthType#java for legal values
     */
    private int ovrOverlayVideoCompositionDepth;
    /**
     * Reserved layer index for VR APIs that support layers
     * Set to null to disable
     */
    private int[] ovrOverlayReservedLayerIndices;
    /**
     * No getter exists. Like the other private fields without accessors, it is read only by code
     * outside Java.
     */
    private boolean ovrOverlayNoDepthBufferTesting;
    /**
     * The mesh type used for zero-copy rendering using the OVR Overlay API.
     * Note: this property is not used when falling back to a non-overlayBased code path.
     * See ovrOverlayZeroCopyMeshType.java for legal values
     */
    private int ovrOverlayZeroCopyMeshType;
    /**
     * Control the robustness of EME DRM by configuring the requested level of security.
     * As configured by this setting, the SDK will inform the DRM system of the required robustness of the secure software and hardware.
     * However, the final used security levels depend on the compatibility with the hardware, and whether device security updates are still provided.
     * Please consult with your DRM provider if the software and hardware decryption features are as expected.
     * See ContentProtectionRobustnessLevelTypes.java for legal values
     */
    private int contentProtectionRobustnessLevel;
    /**
     * The parameters are stored as given with no validation. The reserved layer index array is
     * kept by reference, not copied, so later changes by the caller show through.
     */
    public LoadParameters(final int _nrpBridgeType, final int _nrpTextureBlitMode, final int _overrideTextureID, final int _renderAPIType, final long _graphicsContext, final int _nrpColorSpace, final int _vrAPIType, final int _ovrOverlayVideoCompositionDepth, final int[] _ovrOverlayReservedLayerIndices, final boolean _ovrOverlayNoDepthBufferTesting, final int _ovrOverlayZeroCopyMeshType, final int _contentProtectionRobustnessLevel) {
        nrpBridgeType = _nrpBridgeType;
        nrpTextureBlitMode = _nrpTextureBlitMode;
        overrideTextureID = _overrideTextureID;
        renderAPIType = _renderAPIType;
        graphicsContext = _graphicsContext;
        nrpColorSpace = _nrpColorSpace;
        vrAPIType = _vrAPIType;
        ovrOverlayVideoCompositionDepth = _ovrOverlayVideoCompositionDepth;
        ovrOverlayReservedLayerIndices = _ovrOverlayReservedLayerIndices;
        ovrOverlayNoDepthBufferTesting = _ovrOverlayNoDepthBufferTesting;
        ovrOverlayZeroCopyMeshType = _ovrOverlayZeroCopyMeshType;
        contentProtectionRobustnessLevel = _contentProtectionRobustnessLevel;
    }
    public int getContentProtectionRobustnessLevel() {
        return contentProtectionRobustnessLevel;
    }
    public int getNRPBridgeType() {
        return nrpBridgeType;
    }
    public int getNRPTextureBlitMode() {
        return nrpTextureBlitMode;
    }
    public int getRenderAPIType() {
        return renderAPIType;
    }
}
