/*
 * Forces the lazily created session and passes it to initializeAndConfigureNeuron.
 */
package sg.com.selsadex.appbt.domains

internal suspend fun PanoptesInitializer.initializeSession() {
    initializeAndConfigureNeuron(this.sessionLazy.value)
}
