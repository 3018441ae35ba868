package sg.com.selsadex.platform.android.panoptes.core

/**
 * Requests a dispatcher answers with a value of its service.
 */
enum class PanoptesAction {
    GetPseudoUserId,
    GetLotameVISTAId,
    GetWelredorInstance,
}
