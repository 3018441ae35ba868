package sg.com.selsadex.appbt.data.interceptors

/**
 * A state of the app's HTTP interceptors, as the main screen keeps it
 * (MainActivityViewModel.interceptorState).
 */
open class InterceptorState
