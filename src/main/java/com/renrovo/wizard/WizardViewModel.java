/*
 * Holds the bindable state for the wizard overlay and announces each change by property name
 * through raisePropertyChanged. The constructor subscribes to the wizard manager's open subject,
 * which switches UrlData between the given URL and "about:blank". It also subscribes to the back
 * observable, which closes the wizard on any emission. The layout flags come from chaptersEnabled
 * and from whether the path entry "b.VisualMode" equals "full". doDismiss toggles the wizard: it
 * closes it while the overlay is visible and opens it otherwise.
 */
package com.renrovo.wizard;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.path.IPathComposer;

public class WizardViewModel extends ViewModel {

    private IScreenManager screen;
    private IProductLogger logger;

    private ActionItem helpAction;
    private boolean spaceChapters;
    private boolean noSpaceChapters;
    private boolean visibilityLoading;
    private boolean visibilityWebViewContainer;
    private boolean visibilityError;
    private boolean simpleSmartphone;
    private String url = "";
    private IObservable<Boolean> back;
    private IWizardManager wizardManager;
    private IDisposable contentSubscription;

    public WizardViewModel(final IWizardManager wizardManager, final String url, IScreenManager screen, IObservable<Boolean> back, boolean chaptersEnabled, IPathComposer pathComposer, IProductLogger logger) {
        this.screen = screen;
        this.logger = logger;

        this.wizardManager = wizardManager;
        // Any mode other than exactly "full" counts as simple smartphone mode, for example "lite"
        // gives true.
        this.simpleSmartphone = !pathComposer.getEntry("b.VisualMode").equals("full");

        Observables.from(wizardManager.getSubjectWizardOpen()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // When the wizard closes, loading "about:blank" empties the page instead of
                // leaving the old content in place.
                if(data)
                    setUrlData(url);
                else
                    setUrlData("about:blank");
            }
        });

        // The emitted value is ignored, so even a false emission closes the wizard.
        Observables.from(back).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                wizardManager.close();
            }
        });

        // The container starts visible, and the error view starts hidden because visibilityError
        // defaults to false.
        this.setVisibilityErrorWebViewContainer(true);
        // Example: chaptersEnabled true in "full" mode gives spaceChapters true and
        // noSpaceChapters false. In smartphone mode both flags are false whatever chaptersEnabled
        // is.
        this.setSpaceChapters(chaptersEnabled && !this.simpleSmartphone);
        this.setNoSpaceChapters(!chaptersEnabled && !this.simpleSmartphone);
        // simpleSmartphone was already assigned above, so this setter's equality check raises no
        // event here.
        this.setSimpleSmartphone(this.simpleSmartphone);
    }

    private void setUrlData(String url) {
        this.url = url;
        // Unlike the boolean setters, this raises on every call, even when the URL is unchanged.
        raisePropertyChanged("UrlData");
    }

    public boolean isVisibilityError() {
        return this.visibilityError;
    }

    public void setVisibilityError(boolean value) {
        if (this.visibilityError != value) {
            // The container is kept as the opposite of the error flag, so exactly one of the two
            // is shown.
            this.setVisibilityErrorWebViewContainer(!value);
            this.visibilityError = value;
            raisePropertyChanged("VisibilityError");
        }
    }


    public void setSpaceChapters(boolean value) {
        if (this.spaceChapters != value) {
            this.spaceChapters = value;
            raisePropertyChanged("SpaceChapters");
        }
    }

    public boolean isSpaceChapters() {
        return this.spaceChapters;
    }


    public void setSimpleSmartphone(boolean value) {
        if (this.simpleSmartphone != value) {
            this.simpleSmartphone = value;
            raisePropertyChanged("SimpleSmartphone");
        }
    }

    public boolean isSimpleSmartphone() {
        return this.simpleSmartphone;
    }

    public void setNoSpaceChapters(boolean value) {
        if (this.noSpaceChapters != value) {
            this.noSpaceChapters = value;
            raisePropertyChanged("NoSpaceChapters");
        }
    }

    public boolean isNoSpaceChapters() {
        return this.noSpaceChapters;
    }

    public boolean isVisibilityLoading() {
        return this.visibilityLoading;
    }

    public void setVisibilityLoading(boolean value) {
        if (this.visibilityLoading != value) {
            this.visibilityLoading = value;
            raisePropertyChanged("VisibilityLoading");
        }
    }

    public boolean isVisibilityErrorWebViewContainer() {
        return this.visibilityWebViewContainer;
    }

    public void setVisibilityErrorWebViewContainer(boolean value) {
        // There is no equality check here, so every call raises a change event.
        this.visibilityWebViewContainer = value;
        raisePropertyChanged("VisibilityErrorWebViewContainer");
    }

    public String getUrlData() {
        return this.url;
    }

    public boolean canDismiss() {
        return true;
    }

    public void doDismiss() {
        // This literal matches ModuleWizard.overlay_name.
        if (screen.overlayVisible("wizard.overlay")) {
            wizardManager.close();
        } else {
            wizardManager.open(false);
        }
    }

    public boolean canDisableClick() {
        return false;
    }

    public void doDisableClick() {

    }
}
