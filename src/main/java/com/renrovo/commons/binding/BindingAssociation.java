/*
 * Connects two bindings built by their factories from one request. The constructor pushes the
 * source's current value to the target and then subscribes to later changes. When the
 * specification is two-way, it also subscribes to the target and writes changes back to the
 * source. Conversion uses the specification's converter and parameter with the default locale.
 * dispose ends the subscriptions and then both bindings.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinding;
import com.renrovo.commons.binding.interfaces.IBindingAssociation;
import com.renrovo.commons.binding.interfaces.IBindingFactory;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observer;

import java.util.Locale;

/**
 * Joins the source binding to the target binding of a request: the source's value (converted) is
 * written to the target at once and at each change; with a two-way specification the target's
 * changes (converted back) are written to the source.
 */
public class BindingAssociation implements IBindingAssociation {
    private final BindingSpecification spec;
    private final IBinding source;
    private final IBinding target;
    private final IDisposable sourceSubscription;
    private IDisposable targetSubscription;
    private final ILogger logger;

    public BindingAssociation(BindingRequest request, IBindingFactory sourceFactory, IBindingFactory targetFactory, ILogger logger) {
        this.spec = request.Specification;
        this.logger = logger;
        // TwoWays is passed to both factories, so they can build bindings that accept writes back.
        this.source = sourceFactory.create(request.Source, spec.SourcePath, spec.TwoWays);
        this.target = targetFactory.create(request.Target, spec.TargetPath, spec.TwoWays);
        // The initial push happens before subscribing, so the target shows the current value at
        // once.
        toTarget(source.getValue());
        sourceSubscription = source.subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object value) {
                toTarget(value);
            }
        });
        // Without TwoWays, targetSubscription stays null, which is why dispose checks it.
        if (spec.TwoWays) {
            targetSubscription = target.subscribe(new Observer<Object>() {
                @Override
                public void onNext(Object value) {
                    // convertBack targets the source's value type. This direction has no noValue
                    // check.
                    Object v = spec.Converter == null ? value
                            : spec.Converter.convertBack(value, source.getValueType(), spec.ConverterParameter, Locale.getDefault());
                    source.setValue(v);
                }
            });
        }
    }

    private void toTarget(Object value) {
        // A reference comparison with the sentinel; the target keeps whatever value it already
        // had.
        if (value == IBinding.noValue) {
            return;
        }
        // The converter receives the target's value type, so it can produce the type the target
        // property expects.
        Object v = spec.Converter == null ? value
                : spec.Converter.convert(value, target.getValueType(), spec.ConverterParameter, Locale.getDefault());
        logger.verbose("binding " + spec.SourcePath + " -> " + spec.TargetPath + ": " + v);
        target.setValue(v);
    }

    @Override
    public void dispose() {
        // The subscriptions end before the bindings are disposed, so no change arrives during the
        // bindings' disposal.
        sourceSubscription.dispose();
        if (targetSubscription != null) {
            targetSubscription.dispose();
        }
        source.dispose();
        target.dispose();
    }
}
