package com.renrovo.commons.binding;

/**
 * What a binding association joins: the source (view model), the target (view) and the
 * specification.
 */
public class BindingRequest {
    public Object Source;
    public Object Target;
    public BindingSpecification Specification;
}
