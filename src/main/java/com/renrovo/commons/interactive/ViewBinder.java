package com.renrovo.commons.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.commons.binding.BindingSpecificationParser;
import com.renrovo.commons.binding.SourceBindingFactory;
import com.renrovo.commons.binding.TargetBindingFactory;
import com.renrovo.commons.binding.TextSpecificationBinder;
import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.binding.interfaces.IBindableView;
import com.renrovo.commons.binding.interfaces.IBinder;
import com.renrovo.commons.binding.interfaces.IBindingAssociation;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Inflates layouts and binds their views to a view model: a view's "binding" attribute (no
 * namespace) holds its binding specification (see BindingSpecificationParser); views whose tag name
 * a registered resolver knows are made by it. The bindings of a view live until
 * clearBindingForViewAndChildren.
 */
public class ViewBinder implements IViewBinder {
    public static final String BINDING_ATTRIBUTE = "binding";
    private static final String[] PREFIXES = { "android.widget.", "android.view.", "android.webkit." };

    @IInjector.Inject(optional = true)
    private ILogger logger = NullLogger.instance;

    private final Map<String, IValueConverter> converters = new ConcurrentHashMap<String, IValueConverter>();
    private final List<IViewResolver> resolvers = new CopyOnWriteArrayList<IViewResolver>();
    private final Map<View, List<IBindingAssociation>> bindings = new WeakHashMap<View, List<IBindingAssociation>>();

    @Override
    public void registerConverter(String name, IValueConverter converter) {
        converters.put(name, converter);
    }

    @Override
    public void registerViewResolver(IViewResolver resolver) {
        resolver.setLogger(logger);
        resolvers.add(resolver);
    }

    @Override
    public View inflate(Context context, Object viewModel, int layoutId, ViewGroup root) {
        final List<View> created = new ArrayList<View>();
        final List<String> specs = new ArrayList<String>();
        final LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                return onCreateView(name, ctx, attrs);
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                View view = null;
                for (IViewResolver r : resolvers) {
                    view = r.createView(name, ctx, attrs);
                    if (view != null) {
                        break;
                    }
                }
                if (view == null) {
                    view = createDefault(inflater, name, attrs);
                }
                String spec = attrs.getAttributeValue(null, BINDING_ATTRIBUTE);
                if (view != null && (spec != null || view instanceof IBindableView)) {
                    created.add(view);
                    specs.add(spec);
                }
                return view;
            }
        });
        View result = inflater.inflate(layoutId, root, root != null);
        IBinder binder = new TextSpecificationBinder(new BindingSpecificationParser(converters),
                new SourceBindingFactory(logger), new TargetBindingFactory(UiThreadScheduler.instance, logger), logger);
        for (int i = 0; i < created.size(); i++) {
            View view = created.get(i);
            if (view instanceof IBindableView) {
                ((IBindableView) view).setViewBinder(this);
            }
            if (specs.get(i) != null) {
                List<IBindingAssociation> associations = binder.bind(viewModel, view, specs.get(i));
                synchronized (bindings) {
                    bindings.put(view, associations);
                }
            }
        }
        return result;
    }

    private View createDefault(LayoutInflater inflater, String name, AttributeSet attrs) {
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // next prefix
                }
            }
        } catch (Exception e) {
            logger.error("creating view '" + name + "' failed: " + e);
        }
        return null;
    }

    @Override
    public void clearBindingForViewAndChildren(View view) {
        if (view == null) {
            return;
        }
        List<IBindingAssociation> associations;
        synchronized (bindings) {
            associations = bindings.remove(view);
        }
        if (associations != null) {
            for (IBindingAssociation a : associations) {
                a.dispose();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearBindingForViewAndChildren(group.getChildAt(i));
            }
        }
    }
}
