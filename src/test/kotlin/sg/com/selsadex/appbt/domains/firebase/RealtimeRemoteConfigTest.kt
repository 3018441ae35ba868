/*
 * Wires an API key source and a base URL source to one realtime remote config provider backed by a
 * Firebase database instance. It then writes a JSON entry under neuron_api_key and checks what
 * both sources return. Setting useAltKey in the entry is expected to move the key and the address
 * to their alternate values together.
 */
package sg.com.selsadex.appbt.domains.firebase

import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import realtimedb.FirebaseRealtimeDb
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarApiKeySource
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarBaseUrlSource
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealtimeRemoteConfigTest {

    /**
     * Builds the entry with both the primary and the alternate pair always present, so only the
     * useAltKey switch differs between writes.
     */
    private fun neuronEntry(useAltKey: Boolean) =
        """{"apiKey":"key-1","baseUrl":"https://neuron.example/","apiKeyAlt":"key-2",""" +
            """"baseUrlAlt":"https://neuron-alt.example/","useAltKey":$useAltKey}"""

    @Test
    fun theNeuronKeyAndAddressComeFromTheRealtimeEntryAndSwitchTogetherToTheAlternatePair() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Both sources share this provider, so one value that is set is seen by both.
        val provider = RealtimeRemoteConfigProvider(
            FirebaseRealtimeDb(FirebaseDatabase.getInstance("https://app-database.example/"))
        )
        val keySource = CableCarApiKeySource(context, provider)
        val urlSource = CableCarBaseUrlSource(context, provider)

        provider.setValue(neuronEntry(useAltKey = false), "neuron_api_key")
        assertEquals("key-1", keySource.fetchApiKey())
        assertEquals("https://neuron.example/", urlSource.getBaseUrl())

        // This overwrites the same entry, and the assertions expect the sources to read the new
        // value, not a remembered first answer.
        provider.setValue(neuronEntry(useAltKey = true), "neuron_api_key")
        assertEquals("key-2", keySource.fetchApiKey())
        assertEquals("https://neuron-alt.example/", urlSource.getBaseUrl())
    }
}
