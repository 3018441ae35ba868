package sg.com.selsadex.platform.android.epaper.repo.retrofitimpl

import kotlinx.serialization.json.JsonBuilder

/**
 * Json configurations for deserializing response data in error request
 */
internal object DecodeErrorJsonConfig : Function1<JsonBuilder, Unit> {

    /**
     * Extra fields in error bodies are skipped rather than failing the decode.
     */
    override fun invoke(builder: JsonBuilder): Unit = builder.run {
        ignoreUnknownKeys = true
    }
}
