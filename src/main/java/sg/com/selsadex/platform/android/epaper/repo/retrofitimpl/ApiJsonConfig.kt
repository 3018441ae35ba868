package sg.com.selsadex.platform.android.epaper.repo.retrofitimpl

import kotlinx.serialization.json.JsonBuilder

/**
 * Json configurations for deserializing response data in success request
 */
internal object ApiJsonConfig : Function1<JsonBuilder, Unit> {

    /**
     * Unknown keys are ignored so decoding keeps working when the API adds fields.
     */
    override fun invoke(builder: JsonBuilder): Unit = builder.run {
        ignoreUnknownKeys = true
    }
}
