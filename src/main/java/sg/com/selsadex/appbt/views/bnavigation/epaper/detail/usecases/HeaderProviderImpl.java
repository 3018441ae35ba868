package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases;

import accessheaders.AccessHandler;

/**
 * The base of a host app's provider of access headers for issue downloads, as
 * CCIAccessProtocolManager.setHeaderProvider takes it. This app registers none.
 */
public abstract class HeaderProviderImpl implements AccessHandler {
}
