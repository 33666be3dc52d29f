/*
 * Parses a ';'-separated list of template selector specifications, passing each piece to the
 * single-spec parser; ";;" stands for a literal ';', and if any piece fails to parse the whole
 * result is null.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.common.IParser;

import java.util.ArrayList;
import java.util.List;

public class TemplateSelectorSpecificationListParser implements IParser<List<TemplateSelectorSpecification>> {

	private IParser<TemplateSelectorSpecification> parser;

	public TemplateSelectorSpecificationListParser(IParser<TemplateSelectorSpecification> parser){
		this.parser = parser;
	}

	@Override
	public List<TemplateSelectorSpecification> parse(String input) {
		// split on ';' that is not preceded or followed by a ';'
		String[] rawspecs = input.split("(?<!;);(?!;)");
		List<TemplateSelectorSpecification> specs = new ArrayList<TemplateSelectorSpecification>();
		for(String rawspec : rawspecs){
			// For "a;;b;c" the split gives "a;;b" and "c", and the first piece becomes "a;b"
			// before parsing.
			TemplateSelectorSpecification spec = parser.parse(rawspec.replace(";;", ";"));
			if(spec == null){
				specs = null;
				break;
			}
			specs.add(spec);
		}
		return specs;
	}
}
