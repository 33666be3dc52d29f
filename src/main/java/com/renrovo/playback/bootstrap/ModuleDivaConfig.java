/*
 * Immutable bundle of settings handed to the playback modules through injection;
 * ModuleMulticamDiva injects it and reads tablet, fullMode, vd and configuration during its setup.
 * Every field is public and final and is set once in the constructor, whose argument order differs
 * from the field order. Failure presentation is described by DivaFailureDef entries passed as
 * trailing varargs.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.failure.Failure;

import java.util.Arrays;
import java.util.List;

public class ModuleDivaConfig {

    /**
     * Maps one Failure subclass to the word tags for an alert's title, message and action button,
     * plus the result code reported on action click and the id used for cancel; all of its fields
     * are final.
     */
    public static class DivaFailureDef {
        public final Class<? extends Failure> errorClass;
        public final String titleResWordTag;
        public final String messageResWordTag;
        public final String actionClickResWordTag;
        public final int actionClickResultCode;
        public final int actionCancelResId;

        public DivaFailureDef(Class<? extends Failure> errorClass, String titleResWordTag, String messageResWordTag,
                              String actionClickResWordTag, int actionClickResultCode, int actionCancelResId) {
            this.errorClass = errorClass;
            this.messageResWordTag = messageResWordTag;
            this.titleResWordTag = titleResWordTag;
            this.actionClickResWordTag = actionClickResWordTag;
            this.actionClickResultCode = actionClickResultCode;
            this.actionCancelResId = actionCancelResId;
        }
    }

    public final ISubject<Boolean> wizardOpen;
    public final String spoileringTimelineActionName;
    public final String spoileringChaptersActionName;
    public final int rootLayoutId;
    public final int videoViewId;
    public final int alertDefaultLayoutId;
    public final int visualCueLayoutId;
    public final int subtitleLayout;
    public final int idRenderer608;
    public final int idRenderer708;

    public final boolean modal;
    public final boolean tablet;
    public final boolean multicam;
    public final boolean fullMode;

    public final List<DivaFailureDef> failureDefinitions;

    public final VideoData vd;

    public final Configuration configuration;
    public final boolean is360;

    /**
     * The positional order here is rootLayoutId, subtitleLayout, idRenderer608, idRenderer708,
     * then videoViewId, so callers must follow this list rather than the field declarations; with
     * several int parameters in a row, a swapped pair still compiles.
     */
    public ModuleDivaConfig(ISubject<Boolean> wizardOpen, String spoileringTimelineActionName,
                            String spoileringChaptersActionName, int rootLayoutId, int subtitleLayout,
                            int idRenderer608, int idRenderer708, int videoViewId,
                            int alertDefaultLayoutId, int visualCueLayoutId,
                            boolean modal, boolean tablet, boolean multicam, boolean fullMode, VideoData vd,
                            Configuration configuration, boolean is360, DivaFailureDef... definitions) {

        this.wizardOpen = wizardOpen;
        this.spoileringTimelineActionName = spoileringTimelineActionName;
        this.spoileringChaptersActionName = spoileringChaptersActionName;
        this.rootLayoutId = rootLayoutId;
        this.videoViewId = videoViewId;
        this.alertDefaultLayoutId = alertDefaultLayoutId;
        this.visualCueLayoutId = visualCueLayoutId;
        this.subtitleLayout=subtitleLayout;
        this.idRenderer608 = idRenderer608;
        this.idRenderer708 = idRenderer708;

        this.modal = modal;
        this.tablet = tablet;
        this.multicam = multicam;
        this.fullMode = fullMode;

        // Arrays.asList wraps the varargs array in a fixed-size list, so adding or removing
        // definitions later throws UnsupportedOperationException; passing no definitions yields an
        // empty list.
        this.failureDefinitions = Arrays.asList(definitions);

        this.vd = vd;
        this.configuration = configuration;
        this.is360 = is360;
    }
}
