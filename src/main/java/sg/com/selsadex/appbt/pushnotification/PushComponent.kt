package sg.com.selsadex.appbt.pushnotification

/**
 * The push layer's dependencies (see [PushUserCaseImpl]).
 */
typealias PushComponent = PushUserCaseImpl
