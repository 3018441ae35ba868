package sg.com.selsadex.appbt.views.brightcove.portraitVideo;

import accessprotocol.AuthenticationEndPoint;

/**
 * The base of a host app's authentication end point, as
 * CCIAccessProtocolManager.setCciAuthenticationEndPoint takes it. This app registers none.
 */
public abstract class AuthenticationEndPointImpl implements AuthenticationEndPoint {
}
