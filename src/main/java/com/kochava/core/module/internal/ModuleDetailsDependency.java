/*
 * Records a named dependency on a class path, together with whether that class could be found.
 */
package com.kochava.core.module.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.ReflectionUtil;

@AnyThread
public final class ModuleDetailsDependency implements ModuleDetailsDependencyApi
{
	@NonNull public final String name;
	@NonNull public final String path;
	public final boolean exists;
	
	public ModuleDetailsDependency(
			@NonNull final String name,
			@NonNull final String path,
			final boolean exists)
	{
		this.name = name;
		this.path = path;
		this.exists = exists;
	}
	
	@NonNull
	public static ModuleDetailsDependencyApi build(
			@NonNull final String name,
			@NonNull final String path)
	{
		// The class lookup runs once here and its answer is stored, so isExists reports the state
		// at build time. The public constructor skips the lookup and takes the given flag as is.
		final boolean exists = ReflectionUtil.isClassExists(path);
		return new ModuleDetailsDependency(name, path, exists);
	}
	
	@Override
	@NonNull
	public String getName()
	{
		return name;
	}
	
	@Override
	@NonNull
	public String getPath()
	{
		return path;
	}
	
	@Override
	public boolean isExists()
	{
		return exists;
	}
}
