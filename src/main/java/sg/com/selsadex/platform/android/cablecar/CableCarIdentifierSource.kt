/*
 * Lets CableCarEvent and InternalCableCarEvent events be handled alike by identifier.
 */
package sg.com.selsadex.platform.android.cablecar

interface CableCarIdentifierSource {
    /**
     * The name sent to Neuron; both enums pass their constant's name.
     */
    val identifier: String
}
