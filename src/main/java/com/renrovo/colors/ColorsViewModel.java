/*
 * Holds the player's UI colours as string-valued properties that the constructor fills once and
 * getters expose. Most values are copied unchanged from a ColorsResolver, one comes from a fixed
 * constant, and two are derived by passing a base colour and an alpha string to
 * DivaUtil.addAlphaInColor. Each setter stores its value and then calls the inherited
 * raisePropertyChanged with a name equal to its getter's name minus the get prefix, so observers
 * of the ViewModel hear about every assignment. Only three setters are public; the rest can be
 * called only inside the class.
 */
package com.renrovo.colors;

import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.util.DivaUtil;

public class ColorsViewModel extends ViewModel {
    /**
     * Each field except chromecastColor has a getter and setter pair below, and a field is written
     * only through its setter so that a change notification follows every write.
     */
    private String alphaWhite, seekbarBg, bg, overlayHighlightFg, headerBg, headerFg, menuButtonBg, menuButtonBgSelected,
            menuButtonFg, menuButtonFgSelected, controlbarBg, controlbarFg, controlbarButtonBg,
            controlbarButtonBgSelected, controlbarButtonFg, controlbarButtonFgAlpha, controlbarButtonFgSelected,
            controlbarLiveButtonBg, controlbarLiveButtonBgSelected, controlbarLiveButtonFg, controlbarLiveButtonFgSelected,
            controlbarProgresBarBg, controlbarScrubberBg, controlbarTimelineBg, controlbarTimelineFg, controlbarZoomFrameBg,
            chromecastColor;

    /**
     * Supplies the theme colours that the constructor reads.
     */
    private ColorsResolver colorsResolver;

    /**
     * Base colour with no alpha byte; the seekbar colour is built by adding an alpha string to it.
     */
    private static final String WHITE           = "0xFFFFFF";
    /**
     * Already carries an alpha byte in front and is assigned as-is; its leading 4D is the same
     * alpha string later added to the control bar button foreground.
     */
    private static final String WHITE_ALPHA_THIRTY   = "0x4DFFFFFF";

    /**
     * The resolver must be non-null, because its getters are called at once. Each setter call here
     * raises one change notification, so construction fires one event per property in the order
     * written.
     */
    public ColorsViewModel(ColorsResolver colorsResolver){
        this.colorsResolver = colorsResolver;

        // The value is WhiteAlpha30 constant (0x4DFFFFFF)
        setWhiteAlpha(WHITE_ALPHA_THIRTY);
        setBg(colorsResolver.getBg());
        // Not taken from the resolver: it is always the fixed white with alpha 99 added, so a
        // theme cannot change it unless the public setSeekbarBg is called later.
        setSeekbarBg(DivaUtil.addAlphaInColor(WHITE, "99"));

        // Header, menu and overlay colours are copied from the resolver without any change.
        setHeaderBg(colorsResolver.getHeaderBg());
        setHeaderFg(colorsResolver.getHeaderFg());
        setMenuButtonBg(colorsResolver.getMenuButtonBg());
        setMenuButtonBgSelected(colorsResolver.getMenuButtonBgSelected());
        setMenuButtonFg(colorsResolver.getMenuButtonFg());
        setMenuButtonFgSelected(colorsResolver.getMenuButtonFgSelected());
        setOverlayHighlightFg(colorsResolver.getOverlayHighlightFg());

        // Control bar colours are likewise copied straight from the resolver, apart from the one
        // derived alpha variant.
        setControlbarBg(colorsResolver.getControlbarBg());
        setControlbarFg(colorsResolver.getControlbarFg());
        setControlbarButtonBg(colorsResolver.getControlbarButtonBg());
        setControlbarButtonBgSelected(colorsResolver.getControlbarButtonBgSelected());
        setControlbarButtonFg(colorsResolver.getControlbarButtonFg());
        // Built from the resolver's raw button foreground with 4D added as alpha, so it follows
        // the theme's foreground colour rather than the fixed white used for the seekbar.
        setControlbarButtonFgAlpha(DivaUtil.addAlphaInColor(colorsResolver.getControlbarButtonFg(),
                "4D"));
        setControlbarButtonFgSelected(colorsResolver.getControlbarButtonFgSelected());
        setControlbarLiveButtonBg(colorsResolver.getControlbarLiveButtonBg());
        setControlbarLiveButtonBgSelected(colorsResolver.getControlbarLiveButtonBgSelected());
        setControlbarLiveButtonFg(colorsResolver.getControlbarLiveButtonFg());
        setControlbarLiveButtonFgSelected(colorsResolver.getControlbarLiveButtonFgSelected());
        // The single-s spelling ProgresBar is shared by the resolver getter, field, getter, setter
        // and notification string, so a rename must change all of them together.
        setControlbarProgresBarBg(colorsResolver.getControlbarProgresBarBg());
        setControlbarTimelineBg(colorsResolver.getControlbarTimelineBg());
        setControlbarScrubberBg(colorsResolver.getControlbarScrubberBg());
        setControlbarTimelineFg(colorsResolver.getControlbarTimelineFg());
        setControlbarZoomFrameBg(colorsResolver.getControlbarZoomFrameBg());

    }

	/*
     * ===================
     * COLORS PROPERTIES
     * ====================
	 */

    // WHITE ALPHA (ALPHA 30%)
    public String getWhiteAlpha(){return this.alphaWhite; }
    /**
     * Public, unlike most setters, so outside code can replace the constructor's constant; the
     * notification name is WhiteAlpha, matching the getter, even though the field is alphaWhite.
     */
    public void setWhiteAlpha(String colore)
    {
        this.alphaWhite = colore;
        // Raised after the assignment so that a listener reading getWhiteAlpha in response sees
        // the new value.
        raisePropertyChanged("WhiteAlpha");
    }

    // SEEKBAR
    public String getSeekbarBg(){return this.seekbarBg; }
    /**
     * Public, which lets callers override the fixed seekbar colour; the string is stored without
     * any format check.
     */
    public void setSeekbarBg(String colore){
        this.seekbarBg=colore;
        raisePropertyChanged("SeekbarBg");
    }

    // BG
    public String getBg(){return this.bg; }
    /**
     * Public and unchecked, so a null or malformed string is stored and announced to observers as
     * given.
     */
    public void setBg(String colore){
        this.bg=colore;
        raisePropertyChanged("Bg");
    }

    // OVERLAY HIGHLIGHT
    public String getOverlayHighlightFg(){return this.overlayHighlightFg; }
    /**
     * Private like every setter from here on, so these colours cannot be changed from outside once
     * the constructor returns.
     */
    private void setOverlayHighlightFg(String colore){
        this.overlayHighlightFg=colore;
        raisePropertyChanged("OverlayHighlightFg");
    }

    // HEADER BG
    public String getHeaderBg(){return this.headerBg; }
    private void setHeaderBg(String colore){
        this.headerBg=colore;
        raisePropertyChanged("HeaderBg");
    }

    // HEADER FG
    public String getHeaderFg(){return this.headerFg; }
    private void setHeaderFg(String colore){
        this.headerFg=colore;
        raisePropertyChanged("HeaderFg");
    }

    // MENU BUTTON BG
    public String getMenuButtonBg(){return this.menuButtonBg; }
    private void setMenuButtonBg(String colore){
        this.menuButtonBg=colore;
        raisePropertyChanged("MenuButtonBg");
    }

    // MENU BUTTON BG SELECTED
    public String getMenuButtonBgSelected(){return this.menuButtonBgSelected; }
    private void setMenuButtonBgSelected(String colore){
        this.menuButtonBgSelected=colore;
        raisePropertyChanged("MenuButtonBgSelected");
    }

    // MENU BUTTON FG
    public String getMenuButtonFg(){return this.menuButtonFg; }
    private void setMenuButtonFg(String colore){
        this.menuButtonFg=colore;
        raisePropertyChanged("MenuButtonFg");
    }

    // MENU BUTTON FG SELECTED
    public String getMenuButtonFgSelected(){return this.menuButtonFgSelected; }
    private void setMenuButtonFgSelected(String colore){
        this.menuButtonFgSelected=colore;
        raisePropertyChanged("MenuButtonFgSelected");
    }

    // CONTROLBAR BG
    public String getControlbarBg(){return this.controlbarBg; }
    private void setControlbarBg(String colore){
        this.controlbarBg=colore;
        raisePropertyChanged("ControlbarBg");
    }

    // CONTROLBAR FG
    public String getControlbarFg(){return this.controlbarFg; }
    private void setControlbarFg(String colore){
        this.controlbarFg=colore;
        raisePropertyChanged("ControlbarFg");
    }


    // CONTROLBAR BUTTON BG
    public String getControlbarButtonBg(){return this.controlbarButtonBg; }
    private void setControlbarButtonBg(String colore){
        this.controlbarButtonBg=colore;
        raisePropertyChanged("ControlbarButtonBg");
    }

    // CONTROLBAR BUTTON BG SELECTED
    public String getControlbarButtonBgSelected(){return this.controlbarButtonBgSelected; }
    private void setControlbarButtonBgSelected(String colore){
        this.controlbarButtonBgSelected=colore;
        raisePropertyChanged("ControlbarButtonBgSelected");
    }

    // CONTROLBAR BUTTON FG
    public String getControlbarButtonFg(){return this.controlbarButtonFg; }
    private void setControlbarButtonFg(String colore){
        this.controlbarButtonFg=colore;
        raisePropertyChanged("ControlbarButtonFg");
    }

    // CONTROLBAR BUTTON FG ALPHA (ALPHA 30%)
    public String getControlbarButtonFgAlpha(){return this.controlbarButtonFgAlpha; }
    /**
     * The stored value already includes the added alpha; it is not recomputed when
     * setControlbarButtonFg runs, since that setter touches only controlbarButtonFg.
     */
    private void setControlbarButtonFgAlpha(String colore){
        this.controlbarButtonFgAlpha=colore;
        raisePropertyChanged("ControlbarButtonFgAlpha");
    }

    // CONTROLBAR BUTTON FG SELECTED
    public String getControlbarButtonFgSelected(){return this.controlbarButtonFgSelected; }
    private void setControlbarButtonFgSelected(String colore){
        this.controlbarButtonFgSelected=colore;
        raisePropertyChanged("ControlbarButtonFgSelected");
    }

    // CONTROLBAR LIVE BUTTON BG
    public String getControlbarLiveButtonBg(){return this.controlbarLiveButtonBg; }
    private void setControlbarLiveButtonBg(String colore){
        this.controlbarLiveButtonBg=colore;
        raisePropertyChanged("ControlbarLiveButtonBg");
    }

    // CONTROLBAR LIVE BUTTON BG SELECTED
    public String getControlbarLiveButtonBgSelected(){return this.controlbarLiveButtonBgSelected; }
    private void setControlbarLiveButtonBgSelected(String colore){
        this.controlbarLiveButtonBgSelected=colore;
        raisePropertyChanged("ControlbarLiveButtonBgSelected");
    }

    // CONTROLBAR LIVE BUTTON FG
    public String getControlbarLiveButtonFg(){return this.controlbarLiveButtonFg; }
    private void setControlbarLiveButtonFg(String colore){
        this.controlbarLiveButtonFg=colore;
        raisePropertyChanged("ControlbarLiveButtonFg");
    }

    // CONTROLBAR LIVE BUTTON FG SELECTED
    public String getControlbarLiveButtonFgSelected(){return this.controlbarLiveButtonFgSelected; }
    private void setControlbarLiveButtonFgSelected(String colore){
        this.controlbarLiveButtonFgSelected=colore;
        raisePropertyChanged("ControlbarLiveButtonFgSelected");
    }

    // CONTROLBAR PROGRESS BAR BG
    public String getControlbarProgresBarBg(){return this.controlbarProgresBarBg; }
    private void setControlbarProgresBarBg(String colore){
        this.controlbarProgresBarBg=colore;
        raisePropertyChanged("ControlbarProgresBarBg");
    }

    // CONTROLBAR TIMELINE BG
    public String getControlbarTimelineBg(){return this.controlbarTimelineBg; }
    private void setControlbarTimelineBg(String colore){
        this.controlbarTimelineBg=colore;
        raisePropertyChanged("ControlbarTimelineBg");
    }

    // CONTROLBAR SCRUBBER BG
    public String getControlbarScrubberBg(){return this.controlbarScrubberBg; }
    private void setControlbarScrubberBg(String colore){
        this.controlbarScrubberBg=colore;
        raisePropertyChanged("ControlbarScrubberBg");
    }

    // CONTROLBAR TIMELINE FG
    public String getControlbarTimelineFg(){return this.controlbarTimelineFg; }
    private void setControlbarTimelineFg(String colore){
        this.controlbarTimelineFg=colore;
        raisePropertyChanged("ControlbarTimelineFg");
    }

    // CONTROLBAR ZOOMFRAME BG
    public String getControlbarZoomFrameBg(){return this.controlbarZoomFrameBg; }
    /**
     * Last setter the constructor calls, so its notification is the final one raised during
     * construction.
     */
    private void setControlbarZoomFrameBg(String colore){
        this.controlbarZoomFrameBg=colore;
        raisePropertyChanged("ControlbarZoomFrameBg");
    }
}
