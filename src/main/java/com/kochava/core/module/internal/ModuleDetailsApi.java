/*
 * Describes a module: its name, version, build date, capability codes, dependency and permission
 * details, a validity check, and a JSON representation.
 */
package com.kochava.core.module.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import java.util.List;

@AnyThread
public interface ModuleDetailsApi
{
	@NonNull
	String getBuildDate();
	
	@NonNull
	List<Integer> getCapabilities();
	
	@NonNull
	List<ModuleDetailsDependencyApi> getDependencies();
	
	@NonNull
	String getName();
	
	@NonNull
	List<ModuleDetailsPermissionApi> getPermissions();
	
	@NonNull
	String getVersion();
	
	boolean isValid();
	
	@NonNull
	JsonObjectApi toJson();
}
