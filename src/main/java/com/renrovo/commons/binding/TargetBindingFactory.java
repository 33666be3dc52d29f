/*
 * Variant of the path factory whose leaves are all TargetPropertyBinding instances carrying the
 * given scheduler; "this" and command names get no special leaf handling, while chains still go
 * through the inherited createChained.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinding;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reactive.IScheduler;

public class TargetBindingFactory extends SourceBindingFactory
{
	private IScheduler scheduler;
	
	public TargetBindingFactory(IScheduler scheduler, ILogger logger)
	{
		super(logger);
		this.scheduler = scheduler;
	}
	
	protected @Override IBinding createLeaf(Object target, String property, boolean isTwoWays) 
	{
		return new TargetPropertyBinding(target, property, isTwoWays, scheduler, logger);
	}
	
}
