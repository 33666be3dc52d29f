/*
 * Declares an empty marker interface for plugin logging; it has no members.
 */
package com.veltavo.videoplayer.common.log

interface PluginLog
