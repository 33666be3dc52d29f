/*
 * Read-only view of a dependency's name, class path and whether the class exists.
 */
package com.kochava.core.module.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface ModuleDetailsDependencyApi
{
	@NonNull
	String getName();
	
	@NonNull
	String getPath();
	
	boolean isExists();
}
