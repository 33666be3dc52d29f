/*
 * Turns one template selector specification of the form "[condition] : @layout/name" into a
 * matcher predicate plus a layout id. parse tries four forms in order (Class, Value, Default and
 * an index equation) and keeps the first that yields a spec. Each tryHandle method matches its
 * regex against the whole input and returns null otherwise. The Class and Value forms read a
 * property path from the item by reflection and test a regex, the equation form tests the item's
 * index, and the default form always matches and is flagged as default.
 */
package com.renrovo.commons.binding;

import android.content.Context;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.equations.Equation;
import com.renrovo.commons.equations.Evaluator;
import com.renrovo.commons.equations.natural.NaturalsEquationParser;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Tuple;
import com.renrovo.commons.reflection.Reflector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

public class TemplateSelectorSpecificationParser implements IParser<TemplateSelectorSpecification> {

	/**
	 * Named groups rely on com.renrovo.commons.regex, which provides them alongside
	 * java.util.regex exceptions.
	 */
	private static final Pattern classPattern = Pattern.compile("\\s*\\[Class\\((?<classarg>[A-Za-z0-9._]*)\\)\\s*~\\s*(?<pattern>.*)\\]\\s*:\\s*@layout/(?<layout>[A-Za-z0-9_]+)\\s*");
	private static final Pattern valuePattern = Pattern.compile("\\s*\\[Value\\((?<valuearg>[A-Za-z0-9._]*)\\)\\s*~\\s*(?<pattern>.*)\\]\\s*:\\s*@layout/(?<layout>[A-Za-z0-9_]+)\\s*"); 
	private static final Pattern defaultPattern = Pattern.compile("\\s*\\[Default\\]\\s*:\\s*@layout/(?<layout>[A-Za-z0-9_]+)\\s*");
	/**
	 * Accepts any bracketed text, so it also fits the other three forms; this is why the equation
	 * form is tried last.
	 */
	private static final Pattern indexPattern = Pattern.compile("\\s*\\[(?<equation>.*)\\]\\s*:\\s*@layout/(?<layout>[A-Za-z0-9_]+)\\s*");
	
	/**
	 * Shared matcher for the default form; TemplateSelector consults default specs only after
	 * every other spec fails, so always returning true is enough.
	 */
	private static Predicate<Tuple.Pair<Integer, Object>> alwaysTrue = new Predicate<Tuple.Pair<Integer, Object>>() {
		public final Boolean invoke(Tuple.Pair<Integer, Object> from) {
			return Boolean.TRUE;
		}
	};

	private Context context;  // for id mapping
	private ILogger logger = NullLogger.instance;

	public TemplateSelectorSpecificationParser(Context context, ILogger logger)
	{
		this.context = context;
		this.logger = logger.getLogger(this);
	}

	@Override
	public TemplateSelectorSpecification parse(String input) {
		// Order matters: "[Default] : @layout/row" also fits indexPattern with equation "Default",
		// so tryHandleDefault must see it before tryHandleEquation.
		TemplateSelectorSpecification spec = tryHandleClass(input);			
		if(spec == null) {
			logger.info("parsing specification: " + input);
			spec = tryHandleValue(input);
			if(spec == null) {
				spec = tryHandleDefault(input);
				if(spec == null) 
				{
					spec = tryHandleEquation(input);
					if(spec == null) {
						spec = null;
						logger.error("failed parsing template selector");
					}
				}
			} 
		} 
		return spec;
	}

	private TemplateSelectorSpecification tryHandleClass(String input)
	{
		TemplateSelectorSpecification spec = null;
		Matcher classMatch = classPattern.matcher(input);
		// For "[Class(owner) ~ .*User] : @layout/row_user" the groups are classarg "owner",
		// pattern ".*User" and layout "row_user"; a bad regex leaves spec null, so parse moves on
		// to the later forms.
		if(classMatch.matches()){
			int layout = layoutFromString(classMatch.group("layout"));
			Pattern pattern = patternInstanceFromString(classMatch.group("pattern"));
			if(pattern != null)
				spec = new TemplateSelectorSpecification(classCheckPredicate(classMatch.group("classarg"), pattern), layout, false);
		}
		return spec;
	}

	private TemplateSelectorSpecification tryHandleValue(String input)
	{
		TemplateSelectorSpecification spec = null;
		Matcher valueMatch = valuePattern.matcher(input);
		if(valueMatch.matches()){
			int layout = layoutFromString(valueMatch.group("layout"));
			Pattern pattern = patternInstanceFromString(valueMatch.group("pattern"));
			if(pattern != null)
				spec = new TemplateSelectorSpecification(valueCheckPredicate(valueMatch.group("valuearg"), pattern), layout, false);
		}
		return spec;
	}

	private TemplateSelectorSpecification tryHandleDefault(String input)
	{
		TemplateSelectorSpecification spec = null;
		Matcher defaultMatch = defaultPattern.matcher(input);
		if(defaultMatch.matches()){
			int layout = layoutFromString(defaultMatch.group("layout"));
			spec = new TemplateSelectorSpecification(alwaysTrue, layout, true);
		}
		return spec;
	}

	private TemplateSelectorSpecification tryHandleEquation(String input)
	{	
		TemplateSelectorSpecification spec = null;
		Matcher indexMatch = indexPattern.matcher(input);
		if(indexMatch.matches()){
			int layout = layoutFromString(indexMatch.group("layout"));
			Equation<Integer> check = equationFromString(indexMatch.group("equation"));
			if(check != null)
				spec = new TemplateSelectorSpecification(equationCheckPredicate(check), layout, false);
		}
		return spec;
	}

	private Pattern patternInstanceFromString(String pattern) 
	{
		Pattern p = null;
		try {
			p = Pattern.compile(pattern);
		}catch(PatternSyntaxException e) {
			logger.error("invalid specification pattern");
		}
		return p;
	}

	private int layoutFromString(String layoutName)
	{
		// Looks the layout up by name in the app's own package; Resources.getIdentifier returns 0
		// when no such layout exists, and that 0 is stored in the spec as is.
		return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
	}

	private Equation<Integer> equationFromString(String equationString) {
		IParser<Equation<Integer>> parser = new NaturalsEquationParser(logger);
		return parser.parse(equationString);
	}
	
	private static Predicate<Tuple.Pair<Integer, Object>> classCheckPredicate(final String classpath, final Pattern p){
		return new Predicate<Tuple.Pair<Integer,Object>>() {
			// An empty classarg splits to a single empty string, which selects the else branch
			// that tests the item's own class.
			String[] splits = classpath.split("\\.");

			public final Boolean invoke(Tuple.Pair<Integer, Object> from) {
				if(from == null)
					return Boolean.FALSE;
				else if(splits.length > 0 && !splits[0].equals(""))
				{
					Object value = from.getSecondValue();
					if(value == null)
						return Boolean.FALSE;
					for(String split: splits){
						// Walks the path one property at a time from the item; an unreadable
						// property or a null value along the way makes the match false.
						Reflector.PropertyInfo pi = Reflector.getProperty(value.getClass(), split);
						if(!pi.canRead)
							return Boolean.FALSE;
						value = pi.getValue(value);
						if(value == null)
							return Boolean.FALSE;
					}
					// matches() needs the whole fully qualified class name to fit, so ".*User"
					// matches "pkg.User" but "User" alone does not.
					return p.matcher(value.getClass().getName()).matches();
				}
				else
					return from != null && from.getSecondValue() != null ?
							p.matcher(from.getSecondValue().getClass().getName()).matches(): 
							from == null;
			}
		};
	}


	private static Predicate<Tuple.Pair<Integer, Object>> valueCheckPredicate(final String path, final Pattern p){
		return new Predicate<Tuple.Pair<Integer,Object>>() {
			public final Boolean invoke(Tuple.Pair<Integer, Object> from) {
				if(from == null)
					return Boolean.FALSE;
				// A null value at the path fails; otherwise its toString text must match the regex
				// in full.
				Object value = Reflector.getValue(from.getSecondValue(), path);
				if(value == null)
					return Boolean.FALSE;
				return p.matcher(value.toString()).matches();
			}
		};
	}

	private static Predicate<Tuple.Pair<Integer, Object>> equationCheckPredicate(final Equation<Integer> check){
		return new Predicate<Tuple.Pair<Integer,Object>>() {
			@Override
			public final Boolean invoke(Tuple.Pair<Integer, Object> from) {
				// The equation sees one variable, Index, set to the item's position; a null pair
				// or null index fails without evaluation.
				return from != null
						&& from.getFirstValue() != null
						&& Evaluator.isEquationSatisfied(var(from.getFirstValue()), check);
			}

			private Map<String, Integer> var(Integer index){
				Map<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("Index", index);
				return ret;
			}
		};
	}
}
