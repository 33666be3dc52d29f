/*
 * Fixed selection of the plugin module classes for video playback and media tracking, plus the two
 * renderer view ids taken from the presentation resources.
 */
package com.renrovo.diva.presentation.videoselector;

import com.renrovo.diva.conviva.ModuleConviva;
import com.renrovo.playback.lanlaza.ModuleLanlaza;

import renrovo.diva.android.presentation.R;

public class VideoPluginSelector {
    public static Class<?> getVideoPluginModule(){
        return ModuleLanlaza.class;
    }

    public static Class<?> getMediaTrackingPluginModule(){
        return ModuleConviva.class;
    }

    public static int idRenderer608(){return R.id.basic_renderview;}
    public static int idRenderer708(){return R.id.basic_renderview_seven;}
}
