package sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.di.koin

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.koin.dsl.module
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigClient
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigSettings

/**
 * Creates module for koin DI
 * @param settings settings applied to the remote config client
 * @return Module containing all required dependencies
 */
fun firebaseFlagpoleAppModule(
    settings: RemoteConfigSettings,
) =
    module {
        // The client and the reader both use the default Firebase.remoteConfig instance.
        single {
            RemoteConfigClient(
                remoteConfig = Firebase.remoteConfig,
            ).apply {
                // Settings are applied once, when Koin first resolves the client. Koin creates
                // single definitions lazily by default.
                applySettings(settings)
            }
        }
        single {
            // The reader gets no settings of its own here.
            RemoteConfigReader(
                remoteConfig = Firebase.remoteConfig,
            )
        }
    }
