/*
 * Holds the multicam module's options, set once by the constructor: layouts, overlay locations and
 * animations, video reference data, commands and subjects. The fields are final, but the list,
 * commands and subjects are the caller's own objects, assigned without copying, so their contents
 * can still change.
 */
package com.renrovo.multicam;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.reactive.ISubject;

import java.util.ArrayList;

public class ModuleMulticamConfig {
    /**
     * ModuleMulticam creates and shows the list overlay only when this is true.
     */
    public final boolean listEnabled;
    public final String maximizeActionName;
    public final int maximizedLayoutId;
    public final String maximizedAnimation;
    /**
     * The location and animation given to the "multicam.overlay.field" overlay that ModuleMulticam
     * always creates.
     */
    public final String maximizedLocation;

    public final String overlayTitleLocation;
    public final String overlayTitleAnimation;

    public final String overlayErrorLocation;
    public final String overlayErrorAnimation;

    public final int layoutListVideo;
    public final int layoutTitle;
    public final int layoutError;
    public final String videoRef;
    public final String videoRefVersion;
    /**
     * Same list object the caller passed in, so later changes to that list show up here.
     */
    public final ArrayList<String> videoFormatSupported;

    public final String multicamType;

    /**
     * Placement and animation that ModuleMulticam uses for the list overlay.
     */
    public final String overlayLocation;
    public final String overlayAnimation;

    public final ICommand commandOpenAutomagically;
    public final ICommand commandOpenVideo;
    public final ISubject<MulticamAssociation> subject;
    public final ISubject<Boolean> subjectBack;

    public ModuleMulticamConfig(
            String maximizeActionName,
            int layoutMaximize,
            String maximizedLocation,
            String maximizedAnimation,

            int layoutListVideo,
            String videoRef,
            String videoRefVersion,
            ArrayList<String> videoFormatSupported,
            String multicamType,
            String overlayLocation,
            String overlayAnimation,
            ICommand commandOpenAutomagically,
            ICommand commandOpenVideo,
            int layoutTitle,
            String overlayTitleLocation,
            String overlayTitleAnimation,
            ISubject<MulticamAssociation> subject,
            ISubject<Boolean> subjectBack,
            int layoutError,
            String overlayErrorLocation,
            String overlayErrorAnimation,
            boolean listEnabled,
            MulticamAssociation ... multicamAssociations) {

        // Each final field is assigned exactly once; the parameter order differs from the field
        // order, and layoutMaximize is stored as maximizedLayoutId.
        this.maximizeActionName = maximizeActionName;
        this.maximizedLayoutId = layoutMaximize;
        this.maximizedAnimation = maximizedAnimation;
        this.maximizedLocation = maximizedLocation;

        this.layoutTitle = layoutTitle;
        this.overlayTitleLocation = overlayTitleLocation;
        this.overlayTitleAnimation = overlayTitleAnimation;

        this.layoutError = layoutError;
        this.overlayErrorLocation = overlayErrorLocation;
        this.overlayErrorAnimation = overlayErrorAnimation;

        this.layoutListVideo = layoutListVideo;
        this.videoRef = videoRef;
        this.videoRefVersion = videoRefVersion;
        this.videoFormatSupported = videoFormatSupported;

        this.multicamType = multicamType;

        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;

        this.commandOpenAutomagically = commandOpenAutomagically;
        this.commandOpenVideo = commandOpenVideo;
        this.subject = subject;
        this.subjectBack = subjectBack;
        this.listEnabled = listEnabled;
    }
}
