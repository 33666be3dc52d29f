/*
 * Registers the HTML overlay's services with the injector and adds a view resolver for its web
 * view. PROVIDES binds nine command parser classes to IHtmlCommandParser, plus a command-list
 * parser, the content formatter, the overlay factory and the command interpreter, all as
 * singletons. init registers a resolver that builds HtmlOverlayWebView instances. preInit, initUI
 * and dispose do nothing.
 */
package com.renrovo.overlay.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.interactive.IViewResolver;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.TN;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.overlays.data.HtmlCommand;

import java.util.List;

public class ModuleHtml implements IModule {

    /**
     * Injected binder, used in init to register the resolver, so it must be injected before init
     * runs.
     */
    @IInjector.Inject
    private IViewBinder viewBinder;

    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandNavParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandNav2Parser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandCloseParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandCloseAllParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandLinkParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandSeekAbsParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandVideoLinkParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandVideoLinkSeekAbsParser.class).asSingleton();
        injector.bind(IHtmlCommandParser.class).to(HtmlCommandD3InternalTrackingParser.class).asSingleton();
        // The anonymous TN subclass carries the generic type List<HtmlCommand>, which a plain
        // Class literal cannot express.
        injector.bind(new TN<IParser<List<HtmlCommand>>>() {
        }).to(HtmlCommandsParser.class).asSingleton();

        injector.bind(IHtmlContentFormatter.class).to(HtmlContentFormatter.class).asSingleton();
        injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayHtmlFactory.class).asSingleton();
        injector.bind(IHtmlCommandInterpreter.class).to(HtmlCommandInterpreter.class).asSingleton();
    }

    @Override
    public void preInit() {

    }

    @Override
    public void init() {
        viewBinder.registerViewResolver(new IViewResolver() {
            @Override
            public void setLogger(ILogger logger) {

            }

            @Override
            public View createView(String viewName, Context context, AttributeSet attrs) {
                // Matches any view name ending in "WebView"; for any other name this resolver
                // returns null and creates no view.
                return viewName.endsWith("WebView") ? new HtmlOverlayWebView(context, attrs) : null;
            }
        });
    }

    @Override
    public void initUI() {

    }

    @Override
    public void dispose() {

    }

}
