package com.renrovo.commons.binding;

import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Tuple;

/**
 * A rule of a template selector: the item (index, value) it matches and the layout it takes; the
 * default rule takes the items no other rule matches.
 */
public class TemplateSelectorSpecification {
    public final Func<Tuple.Pair<Integer, Object>, Boolean> matcher;
    public final int templateResourceId;
    public final boolean isDefault;

    public TemplateSelectorSpecification(Func<Tuple.Pair<Integer, Object>, Boolean> matcher, int templateResourceId, boolean isDefault) {
        this.matcher = matcher;
        this.templateResourceId = templateResourceId;
        this.isDefault = isDefault;
    }
}
