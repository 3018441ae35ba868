package sg.com.selsadex.appbt.views.bnavigation.account.listeners

/** What a web logout reports to (WebLogoutResponseHandler): the settings screen's AccountViewModel. */
interface AccountListenerMarker
