/*
 * Final, empty subclass that inherits all behaviour from AnalyticManager unchanged.
 */
package app.bt;

import sg.com.selsadex.appbt.domains.AnalyticManager;

public final class BtDomain extends AnalyticManager {
}
