/*
 * Declares a final class with no declared fields or methods.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases;

public final class EpaperDetailHelper {}
