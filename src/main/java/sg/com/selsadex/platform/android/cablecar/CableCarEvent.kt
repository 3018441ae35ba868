package sg.com.selsadex.platform.android.cablecar

/**
 * The Neuron events the app sends; the rulesets give these names for Neuron.
 */
enum class CableCarEvent(override val identifier: String) : CableCarIdentifierSource {
    ScreenLoad("ScreenLoad"),
    ScreenUnload("ScreenUnload"),
    CustomAction("CustomAction"),
    ScrollDepth("ScrollDepth"),
    ;

    fun toDescription(): String = "$name ($identifier)"
}

/**
 * Neuron events that CableCar sends by itself.
 */
enum class InternalCableCarEvent(override val identifier: String) : CableCarIdentifierSource {
    InitSession("InitSession"),
}
