/*
 * Records a named Android permission and whether the app held it when the record was built.
 */
package com.kochava.core.module.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.AppUtil;

@AnyThread
public final class ModuleDetailsPermission implements ModuleDetailsPermissionApi
{
	@NonNull public final String name;
	@NonNull public final String path;
	public final boolean granted;
	
	public ModuleDetailsPermission(
			@NonNull final String name,
			@NonNull final String path,
			final boolean granted)
	{
		this.name = name;
		this.path = path;
		this.granted = granted;
	}
	
	@NonNull
	public static ModuleDetailsPermissionApi build(
			@NonNull final Context context,
			@NonNull final String name,
			@NonNull final String path)
	{
		// path is the permission string checked against the given context, and the check runs only
		// once. Later grants or revocations are not reflected, and the public constructor skips
		// the check by taking granted directly.
		final boolean granted = AppUtil.isPermissionGranted(context, path);
		return new ModuleDetailsPermission(name, path, granted);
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
	public boolean isGranted()
	{
		return granted;
	}
}
