/*
 * Fetches the audience profile pid from the CrowdControl client on first demand and caches it in
 * memory.
 */
package app.tracking.lotame

import android.app.Application

import com.lotame.android.CrowdControl
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Responsible for fetching pid.
 */
class LotameProfile(application: Application, @JvmField val key: String) {
    @JvmField val lotameClient = CrowdControl(application)
    private var pid: String = ""

    fun getPid(): String {
        // The client is queried only while pid is empty. A null response, a parse error, or a
        // missing Profile or pid key leaves pid empty, so the next call tries again.
        if (pid.isNullOrEmpty()) {
            lotameClient.getAudienceJSON(TimeUnit.SECONDS)?.let {
                try {
                    with(JSONObject(it)) {
                        getJSONObject("Profile").let {
                            it.getString("pid").let {
                                // A pid equal to this literal is never cached, so later calls
                                // query again.
                                if (it != "Mnull")
                                    pid = it
                            }
                        }
                    }
                } catch (e: Exception) {
                    pid = ""
                }
            }
        }
        return pid
    }

}
