/*
 * Holds six colour values for a tile item: downloaded button, day-of-week text and date text, each
 * in light and dark. The full constructor takes them positionally. The no-argument one uses the
 * EPaperColors accent colours for the button, and black on light with white on dark for both
 * texts. Equality, hashing and toString cover all six fields.
 */
package sg.com.selsadex.platform.android.epaper.ui.component;

import app.compose.ColorValues;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

public final class EPaperTileViewItemColors {

    /**
     * Fields are declared alphabetically, not in the constructor's role order.
     */
    public final long dateTextColorDark;

    public final long dateTextColorLight;

    public final long dayOfWeekTextColorDark;

    public final long dayOfWeekTextColorLight;

    public final long downloadedButtonColorDark;

    public final long downloadedButtonColorLight;

    /**
     * Each role comes as a light then dark pair; all six are long, so a swapped pair compiles and
     * only shows as wrong colours.
     */
    public EPaperTileViewItemColors(long downloadedButtonColorLight, long downloadedButtonColorDark, long dayOfWeekTextColorLight, long dayOfWeekTextColorDark, long dateTextColorLight, long dateTextColorDark) {
        this.downloadedButtonColorLight = downloadedButtonColorLight;
        this.downloadedButtonColorDark = downloadedButtonColorDark;
        this.dayOfWeekTextColorLight = dayOfWeekTextColorLight;
        this.dayOfWeekTextColorDark = dayOfWeekTextColorDark;
        this.dateTextColorLight = dateTextColorLight;
        this.dateTextColorDark = dateTextColorDark;
    }

    public EPaperTileViewItemColors() {
        // Day-of-week and date text get identical defaults, so a caller wanting distinct texts
        // must use the full constructor.
        this(EPaperColors.accentLight, EPaperColors.accentDark, ColorValues.BLACK, ColorValues.WHITE, ColorValues.BLACK, ColorValues.WHITE);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EPaperTileViewItemColors)) {
            return false;
        }
        EPaperTileViewItemColors epaperTileViewItemColors = (EPaperTileViewItemColors) other;
        // Checks fields in constructor order and returns false on the first difference; null or
        // other classes fail the instanceof test first.
        boolean sameDownloadedButtonColorLight = this.downloadedButtonColorLight == epaperTileViewItemColors.downloadedButtonColorLight;
        if (!sameDownloadedButtonColorLight) {
            return false;
        }
        boolean sameDownloadedButtonColorDark = this.downloadedButtonColorDark == epaperTileViewItemColors.downloadedButtonColorDark;
        if (!sameDownloadedButtonColorDark) {
            return false;
        }
        boolean sameDayOfWeekTextColorLight = this.dayOfWeekTextColorLight == epaperTileViewItemColors.dayOfWeekTextColorLight;
        if (!sameDayOfWeekTextColorLight) {
            return false;
        }
        boolean sameDayOfWeekTextColorDark = this.dayOfWeekTextColorDark == epaperTileViewItemColors.dayOfWeekTextColorDark;
        if (!sameDayOfWeekTextColorDark) {
            return false;
        }
        boolean sameDateTextColorLight = this.dateTextColorLight == epaperTileViewItemColors.dateTextColorLight;
        if (!sameDateTextColorLight) {
            return false;
        }
        boolean sameDateTextColorDark = this.dateTextColorDark == epaperTileViewItemColors.dateTextColorDark;
        if (!sameDateTextColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplier-31 fold from downloadedButtonColorLight to dateTextColorDark; e.g.
        // dateTextColorLight hashing to 1 and dateTextColorDark to 2, all else 0, gives 1*31 + 2 =
        // 33, and int overflow wraps.
        return Long.hashCode(this.dateTextColorDark) + ((((Long.hashCode(this.downloadedButtonColorLight) * 31 + Long.hashCode(this.downloadedButtonColorDark)) * 31 + Long.hashCode(this.dayOfWeekTextColorLight)) * 31 + Long.hashCode(this.dayOfWeekTextColorDark)) * 31 + Long.hashCode(this.dateTextColorLight)) * 31;
    }

    @Override
    public final String toString() {
        // Lists fields in constructor order, boxing each colour with ColorValues.box.
        StringBuilder sb = new StringBuilder("EPaperTileViewItemColors(downloadedButtonColorLight=");
        sb.append(ColorValues.box(this.downloadedButtonColorLight)).append(", downloadedButtonColorDark=");
        sb.append(ColorValues.box(this.downloadedButtonColorDark)).append(", dayOfWeekTextColorLight=");
        sb.append(ColorValues.box(this.dayOfWeekTextColorLight)).append(", dayOfWeekTextColorDark=");
        sb.append(ColorValues.box(this.dayOfWeekTextColorDark)).append(", dateTextColorLight=");
        sb.append(ColorValues.box(this.dateTextColorLight)).append(", dateTextColorDark=");
        return sb.append(ColorValues.box(this.dateTextColorDark)).append(')').toString();
    }
}
