package com.evnono.clearvrenums;

/**
 * <p>
 *     Integer enumeration of RenderAPITypes.
 * </p>
 */
public enum RenderAPITypes {
    /**
     * <p>
     *     Unknown API type
     * </p>
     */
    Unknown(1000),

    /**
     * <p>
     *     Direct3D 11
     * </p>
     */
    Direct3D11(1001),

    /**
     * <p>
     *     OpenGL ES 2.0
     * </p>
     */
    OpenGLES20(1002),

    /**
     * <p>
     *     OpenGL ES 3.0
     * </p>
     */
    OpenGLES30(1003),

    /**
     * <p>
     *     Metal
     * </p>
     */
    Metal(1006),

    /**
     * <p>
     *     OpenGL core profile
     * </p>
     */
    OpenGLCore(1007),

    /**
     * <p>
     *     Direct3D 12
     * </p>
     */
    Direct3D12(1008);

    public final int value;

    RenderAPITypes(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
