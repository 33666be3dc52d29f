/*
 * ModuleDetailsApi: a module's name, version, build date, capabilities, dependencies and
 * permissions; valid when it has a name and a version.
 */
package com.kochava.core.module.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor copies the three lists, so later changes to the caller's lists do not reach this
 * object. The getters, however, return those stored copies themselves, not new ones.
 */
@AnyThread
public final class ModuleDetails
        implements ModuleDetailsApi
{
    @NonNull private final String name;
    @NonNull private final String version;
    @NonNull private final String buildDate;
    @NonNull private final List<Integer> capabilities;
    @NonNull private final List<ModuleDetailsDependencyApi> dependencies;
    @NonNull private final List<ModuleDetailsPermissionApi> permissions;
    /**
     * True only for objects made by build and false only for buildInvalid. It is never derived
     * from the field values, so build with empty strings still reports valid.
     */
    private final boolean valid;

    private ModuleDetails(@NonNull final String name, @NonNull final String version, @NonNull final String buildDate,
                          @NonNull final List<Integer> capabilities,
                          @NonNull final List<ModuleDetailsDependencyApi> dependencies,
                          @NonNull final List<ModuleDetailsPermissionApi> permissions,
                          final boolean valid)
    {
        this.name = name;
        this.version = version;
        this.buildDate = buildDate;
        this.capabilities = new ArrayList<>(capabilities);
        this.dependencies = new ArrayList<>(dependencies);
        this.permissions = new ArrayList<>(permissions);
        this.valid = valid;
    }

    @NonNull
    @Contract("_, _, _, _, _, _ -> new")
    public static ModuleDetailsApi build(@NonNull final String name, @NonNull final String version, @NonNull final String buildDate,
                                         @NonNull final List<Integer> capabilities,
                                         @NonNull final List<ModuleDetailsDependencyApi> dependencies,
                                         @NonNull final List<ModuleDetailsPermissionApi> permissions)
    {
        return new ModuleDetails(name, version, buildDate, capabilities, dependencies, permissions, true);
    }

    @NonNull
    @Contract(" -> new")
    public static ModuleDetailsApi buildInvalid()
    {
        final List<Integer> none = new ArrayList<>();
        // Empty strings and empty lists keep every getter non-null. toJson on this object yields
        // empty fields and two empty arrays.
        return new ModuleDetails("", "", "", none, new ArrayList<>(), new ArrayList<>(), false);
    }

    @NonNull @Override public String getBuildDate() { return buildDate; }
    @NonNull @Override public List<Integer> getCapabilities() { return capabilities; }
    @NonNull @Override public List<ModuleDetailsDependencyApi> getDependencies() { return dependencies; }
    @NonNull @Override public String getName() { return name; }
    @NonNull @Override public List<ModuleDetailsPermissionApi> getPermissions() { return permissions; }
    @NonNull @Override public String getVersion() { return version; }
    @Override public boolean isValid() { return valid; }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi json = JsonObject.build();
        json.setString("name", name);
        json.setString("version", version);
        json.setString("build_date", buildDate);
        final JsonArrayApi dependencyArray = JsonArray.build();
        for (final ModuleDetailsDependencyApi dependency : dependencies) {
            final JsonObjectApi item = JsonObject.build();
            item.setString("name", dependency.getName());
            item.setString("path", dependency.getPath());
            item.setBoolean("exists", dependency.isExists());
            // Passing true skips JsonArray's contains scan, so two identical dependencies both
            // appear. With false, the second would be dropped and the output would no longer match
            // the list.
            dependencyArray.addJsonObject(item, true);
        }
        json.setJsonArray("dependencies", dependencyArray);
        final JsonArrayApi permissionArray = JsonArray.build();
        for (final ModuleDetailsPermissionApi permission : permissions) {
            final JsonObjectApi item = JsonObject.build();
            item.setString("name", permission.getName());
            item.setString("path", permission.getPath());
            item.setBoolean("granted", permission.isGranted());
            // Likewise, identical permissions are all kept, in list order.
            permissionArray.addJsonObject(item, true);
        }
        json.setJsonArray("permissions", permissionArray);
        return json;
    }
}
