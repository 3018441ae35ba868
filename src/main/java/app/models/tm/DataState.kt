/*
 * A load state that carries the loaded entries as an untyped list.
 */
package app.models.tm

class DataState(val data: List<Any?>) : LoadState()
