/*
 * Groups browser events with a neuron id, publication and token.
 */
package app.neuron

data class NeuronSendRequest(
    val browserEvents: List<*>
    , val neuronId: String
    , val publication: String
    , val token: String
)
