/*
 * Read-only view of a permission's name, permission string and grant state.
 */
package com.kochava.core.module.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface ModuleDetailsPermissionApi
{
	@NonNull
	String getName();
	
	@NonNull
	String getPath();
	
	boolean isGranted();
}
