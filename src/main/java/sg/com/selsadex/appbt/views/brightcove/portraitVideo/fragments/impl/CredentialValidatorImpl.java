package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl;

import accessprotocol.CredentialValidator;

/**
 * The base of a host app's credential validator, as
 * CCIAccessProtocolManager.setCciCredentialValidator takes it. This app registers none.
 */
public abstract class CredentialValidatorImpl implements CredentialValidator {
}
