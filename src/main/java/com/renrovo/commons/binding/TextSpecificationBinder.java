/*
 * Binds a source object to a target object from a text specification. The parser turns the string
 * into binding specifications, and each one becomes a BindingRequest wrapped in a
 * BindingAssociation, together with the source factory, the target factory and the logger. The
 * result holds one association per specification, in parser order, and is empty when the parser
 * yields none.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinder;
import com.renrovo.commons.binding.interfaces.IBindingAssociation;
import com.renrovo.commons.binding.interfaces.IBindingFactory;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;

import java.util.ArrayList;
import java.util.List;

public class TextSpecificationBinder implements IBinder
{

	// variables

	private IBindingFactory sourceFactory;
	private IBindingFactory targetFactory;
	private IParser<List<BindingSpecification>> parser;
	private ILogger logger;

	// constructors

	public TextSpecificationBinder(
			IParser<List<BindingSpecification>> parser,
			IBindingFactory sourceFactory, IBindingFactory targetFactory,
			ILogger logger) {
		this.parser = parser;
		this.sourceFactory = sourceFactory;
		this.targetFactory = targetFactory;
		setLogger(logger);
	}

	// interface methods

	public List<IBindingAssociation> bind(Object source, Object target, String specString)
	{
		List<IBindingAssociation> associations = new ArrayList<IBindingAssociation>();
		for (BindingSpecification spec : parser.parse(specString)) {
			BindingRequest request = new BindingRequest();
			request.Source = source;
			request.Target = target;
			request.Specification = spec;
			logger.debug("Creating full binding for " + source + " " + target);
			associations.add(new BindingAssociation(request, sourceFactory,
					targetFactory, logger));
		}
		return associations;
	}

	// properties

	public @Override void setLogger(ILogger logger) {
		// Stores the logger derived for this instance by getLogger rather than the one passed in;
		// a null logger throws here.
		this.logger = logger.getLogger(this);
	}

}
