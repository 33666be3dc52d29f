/*
 * Maps an (index, item) pair to a layout resource id. The first non-default spec in list order
 * whose matcher accepts the pair wins; failing that, the first default spec wins; with no match or
 * a null list the result is 0.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Tuple;

import java.util.List;

public class TemplateSelector implements Func<Tuple.Pair<Integer, Object>, Integer> {

	private List<TemplateSelectorSpecification> specs;

	public TemplateSelector(List<TemplateSelectorSpecification> specs) {
		this.specs = specs;
	}

	@Override
	public Integer invoke(final Tuple.Pair<Integer, Object> pair) {
		if(specs == null)
			return 0;
		for(TemplateSelectorSpecification s: specs)
			if(!s.isDefault && s.matcher.invoke(pair))
				return s.templateResourceId;
		for(TemplateSelectorSpecification s: specs)
			if(s.isDefault)
				return s.templateResourceId;
		return 0;
	}

}
