/*
 * PrivacyProfileManagerApi: the privacy profiles from the init response and from the host, by
 * name, and which of them are enabled. The deny lists are the union of the enabled profiles'
 * lists, and the tracker sleeps while any enabled profile asks for sleep. Listeners hear about a
 * change on the primary thread.
 */
package com.kochava.tracker.privacy.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.tracker.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps privacy profiles in two name-keyed maps, one replaced as a whole from init and one added
 * to by the host. A set of enabled names may point to profiles in either map or in neither. Each
 * query resolves the enabled names to profiles, preferring a host profile over an init profile of
 * the same name, and merges their deny lists or sleep flags. Each registration, and each enable or
 * disable that changes the set, posts one task to the primary thread that calls both callbacks on
 * a copy of the listeners.
 */
@AnyThread
public final class PrivacyProfileManager
        implements PrivacyProfileManagerApi
{
    @NonNull
    private final TaskManagerApi taskManager;
    @NonNull
    private final Map<String, PrivacyProfileApi> initProfiles = new LinkedHashMap<>();
    @NonNull
    private final Map<String, PrivacyProfileApi> userProfiles = new LinkedHashMap<>();
    /**
     * A name can be enabled before a profile with that name is registered; it takes effect once
     * that profile exists.
     */
    @NonNull
    private final Set<String> enabledNames = new HashSet<>();
    @NonNull
    private final List<PrivacyProfileManagerChangedListener> listeners = new ArrayList<>();

    private PrivacyProfileManager(@NonNull final TaskManagerApi taskManager)
    {
        this.taskManager = taskManager;
    }

    @NonNull
    @Contract("_ -> new")
    public static PrivacyProfileManagerApi build(@NonNull final TaskManagerApi taskManager)
    {
        return new PrivacyProfileManager(taskManager);
    }

    @NonNull
    private List<PrivacyProfileApi> enabledProfiles()
    {
        final List<PrivacyProfileApi> enabled = new ArrayList<>();
        for (final String name : enabledNames) {
            // Host profiles hide init profiles of the same name, and enabled names with no profile
            // are skipped. The order comes from the HashSet, so merged list order is not fixed.
            final PrivacyProfileApi profile = userProfiles.containsKey(name) ? userProfiles.get(name) : initProfiles.get(name);
            if (profile != null) {
                enabled.add(profile);
            }
        }
        return enabled;
    }

    @Override
    public synchronized void addChangedListener(@NonNull final PrivacyProfileManagerChangedListener listener)
    {
        // Removing first keeps each listener in the list once and moves a re-added one to the end
        // of the call order.
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public synchronized void removeChangedListener(@NonNull final PrivacyProfileManagerChangedListener listener)
    {
        listeners.remove(listener);
    }

    @NonNull
    @Override
    public synchronized List<String> getDatapointDenyList()
    {
        final List<String> denyList = new ArrayList<>();
        for (final PrivacyProfileApi profile : enabledProfiles()) {
            for (final String key : profile.getDatapointDenyList()) {
                // Merges without duplicates: profiles denying [a, b] and [b, c] give three keys,
                // in the order enabledProfiles returns.
                if (!denyList.contains(key)) {
                    denyList.add(key);
                }
            }
        }
        return denyList;
    }

    @NonNull
    @Override
    public synchronized List<PayloadType> getPayloadDenyList()
    {
        final List<PayloadType> denyList = new ArrayList<>();
        for (final PrivacyProfileApi profile : enabledProfiles()) {
            for (final PayloadType type : profile.getPayloadDenyList()) {
                if (!denyList.contains(type)) {
                    denyList.add(type);
                }
            }
        }
        return denyList;
    }

    @Override
    public synchronized boolean isSleep()
    {
        // True if any enabled profile asks for sleep; false when none is enabled.
        for (final PrivacyProfileApi profile : enabledProfiles()) {
            if (profile.isSleep()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void registerInitProfiles(@NonNull final List<PrivacyProfileApi> privacyProfileList)
    {
        synchronized (this) {
            // The new list replaces all earlier init profiles. Within the list, a later profile
            // with a repeated name overwrites an earlier one.
            initProfiles.clear();
            for (final PrivacyProfileApi profile : privacyProfileList) {
                initProfiles.put(profile.getName(), profile);
            }
        }
        // Registration always notifies, even if the profile is not enabled. The call happens
        // outside the lock.
        notifyChanged();
    }

    @Override
    public void registerUserProfile(@NonNull final PrivacyProfileApi privacyProfile)
    {
        synchronized (this) {
            userProfiles.put(privacyProfile.getName(), privacyProfile);
        }
        notifyChanged();
    }

    @Override
    public void setProfileEnabled(@NonNull final String profileName, final boolean enabledState)
    {
        final boolean changed;
        synchronized (this) {
            // Set.add and Set.remove report whether the set changed, so enabling a name that is
            // already enabled sends no notification.
            changed = enabledState ? enabledNames.add(profileName) : enabledNames.remove(profileName);
        }
        if (changed) {
            notifyChanged();
        }
    }

    @Override
    public synchronized void shutdown()
    {
        // Clears all state without notifying. A task already posted keeps its own listener copy
        // and still runs.
        listeners.clear();
        initProfiles.clear();
        userProfiles.clear();
        enabledNames.clear();
    }

    private void notifyChanged()
    {
        final List<PrivacyProfileManagerChangedListener> copy;
        synchronized (this) {
            if (listeners.isEmpty()) {
                return;
            }
            // Listeners are copied under the lock and called on the primary thread without it. A
            // listener can therefore call back into the manager, and changes to the listener list
            // after this point do not affect this round.
            copy = new ArrayList<>(listeners);
        }
        taskManager.runOnPrimaryThread(() -> {
            for (final PrivacyProfileManagerChangedListener listener : copy) {
                listener.onPrivacyDenyListChanged();
                listener.onPrivacySleepChanged();
            }
        });
    }
}
