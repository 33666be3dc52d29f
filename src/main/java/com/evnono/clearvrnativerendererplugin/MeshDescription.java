/*
 * Plain data holder describing one mesh: its texture, vertex and index counts, frame size, tiling,
 * overlap, bounds, mesh type, camera values and timestamps. The constructor copies each of its 21
 * arguments into the field of the same name, and toString reports only a subset of them.
 */
package com.evnono.clearvrnativerendererplugin;

public class MeshDescription {
    public int counter;
    public int meshDescriptionType;
    public long textureID;
    public int vertexCount;
    public int indexCount;
    public int frameWidth;
    public int frameHeight;
    public int signature;
    public int tileRows;
    public int tileColumns;
    public int overlapX;
    public int overlapY;
    public float boundX;
    public float boundY;
    public float boundZ;
    public int meshType;
    public boolean hasRightEye;
    public float sensorDensity;
    public float focalLength;
    public long rts;
    /**
     * Private with no getter, so within this class only toString reads it.
     */
    private long applicationTextureBoundRts;

    /**
     * Arguments are positional and many share a type, so swapping two of them, such as tileRows
     * and tileColumns, still compiles and silently stores wrong values.
     */
    public MeshDescription(final int _counter, final int _meshDescriptionType, final long _textureID, final int _vertexCount, final int _indexCount, final int _frameWidth, final int _frameHeight, final int _signature, final int _tileRows, final int _tileColumns, final int _overlapX, final int _overlapY, final float _boundX, final float _boundY, final float _boundZ, final int _meshType, final boolean _hasRightEye, final float _sensorDensity, final float _focalLength, final long _rts, final long _applicationTextureBoundRts) {
        counter = _counter;
        meshDescriptionType = _meshDescriptionType;
        textureID = _textureID;
        vertexCount = _vertexCount;
        indexCount = _indexCount;
        frameWidth = _frameWidth;
        frameHeight = _frameHeight;
        signature = _signature;
        tileRows = _tileRows;
        tileColumns = _tileColumns;
        overlapX = _overlapX;
        overlapY = _overlapY;
        boundX = _boundX;
        boundY = _boundY;
        boundZ = _boundZ;
        meshType = _meshType;
        hasRightEye = _hasRightEye;
        sensorDensity = _sensorDensity;
        focalLength = _focalLength;
        rts = _rts;
        applicationTextureBoundRts = _applicationTextureBoundRts;
    }

    @Override
    public String toString() {
        // Omits vertex and index counts, tiling, overlap, bounds, meshType, hasRightEye, signature
        // and focalLength. %f follows the default locale, so a sensorDensity of 1.5 prints as
        // 1.500000 or 1,500000 depending on it.
        return String.format("Counter: %d, MeshDescriptionType: %d, textureID: %d, frame dimensions: %dx%d, rts: %d, applicationTextureBoundRts: %d, sensor density: %f", counter, meshDescriptionType, textureID, frameWidth, frameHeight, rts, applicationTextureBoundRts, sensorDensity);
    }
}
