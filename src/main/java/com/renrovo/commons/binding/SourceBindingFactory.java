/*
 * Builds bindings for a dotted property path on a source object. The path is split into tokens,
 * and a single token becomes a leaf binding. A longer list becomes a ChainedBinding for the first
 * token, which is handed this factory to build the rest of the chain. Subclasses change what a
 * leaf is by overriding createLeaf.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinding;
import com.renrovo.commons.binding.interfaces.IBindingFactory;
import com.renrovo.commons.common.ILogger;

import java.util.Arrays;
import java.util.List;

public class SourceBindingFactory implements IBindingFactory {

	protected ILogger logger;

	public SourceBindingFactory(ILogger logger) {
		setLogger(logger);
	}

	// interface methods

	@Override
	public IBinding create(Object source, String path, boolean isTwoWays) {
		// "a.b.c" yields tokens a, b, c; an empty path yields one empty token and so a single
		// leaf.
		return create(source, Arrays.asList(path.split("\\.")), isTwoWays);
	}

	@Override
	public IBinding create(Object source, List<String> tokens, boolean isTwoWays) {
		if (tokens == null || tokens.size() == 0) {
			throw new UnsupportedOperationException("Empty token list passed to binding factory");
		}
		String firstToken = tokens.get(0);
		return tokens.size() == 1 ? createLeaf(source, firstToken, isTwoWays) : createChained(source, firstToken, tokens.subList(1, tokens.size()), isTwoWays);
	}

	@Override
	public void setLogger(ILogger logger) {
		this.logger = logger.getLogger(this);
	}

	// protected methods

	protected IBinding createLeaf(Object source, String token, boolean isTwoWays) {
		// "this" is tested before the command check, so it always binds to the source itself.
		if (token.equals("this"))
			return new SelfBinding(source, logger);
		else if (CommandBinding.isCommand(source, token)) {
			return new CommandBinding(source, token, logger);
		} else {
			return new PropertyBinding(source, token, isTwoWays, logger);
		}
	}

	protected IBinding createChained(Object source, String firstToken, List<String> remainingTokens, boolean isTwoWays) {
		// uses factory to create binding because can be propertybinding or commandbinding!
		return new ChainedBinding(source, firstToken, remainingTokens, isTwoWays, this, logger);
	}

}
