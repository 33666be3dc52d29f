/*
 * Lists the lifecycle stages, plus ON_ANY, that plugins receive through onLifeCycleEvent.
 */
package com.veltavo.videoplayer.common.plugin

enum class LifeCycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
