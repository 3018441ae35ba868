package sg.com.selsadex.appbt.views.aaid

/**
 * The Koin-provided handle that RetrieveAdsIdUseCase takes before asking Huawei's advertising id
 * client; it holds nothing.
 */
class AaidMarker
