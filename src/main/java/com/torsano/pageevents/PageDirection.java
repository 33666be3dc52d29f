/*
 * Four directions, ordinals 0 to 3: LEFT, RIGHT, UP, BOTTOM.
 */
package com.torsano.pageevents;

public enum PageDirection {
    LEFT,
    RIGHT,
    UP,
    BOTTOM
}
