/*
 * Resolves the device identifier once, on first access, through a lazy property. It reads the
 * stored value and, if there is none, generates an id, stores it and returns it, so later reads
 * and later instances reuse the same id.
 */
package com.welredor.android.engine

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter

internal class DeviceIdProviderImpl(
    repository: NamedRepositoryAdapter<String>,
    deviceIdGeneratorFunc: () -> String,
) : DeviceIdProvider {

    override val deviceId: DeviceId by lazy {
        // toOption turns a null stored value into None, which selects the generate-and-store
        // branch.
        when (val someDeviceId = repository.get().toOption()) {
            None -> {
                val generatedDeviceId = deviceIdGeneratorFunc()
                repository.store(generatedDeviceId)

                DeviceId(generatedDeviceId)
            }
            is Some -> {
                DeviceId(someDeviceId.value)
            }
        }
    }
}
