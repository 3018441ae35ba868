package app.pixel

/**
 * Hands the device's advertising ID to the carbon pixel.
 */
interface AaidSubmitterApi {
    fun submitAaid(aaid: String)
}
