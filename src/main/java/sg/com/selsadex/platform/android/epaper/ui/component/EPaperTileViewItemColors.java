package sg.com.selsadex.platform.android.epaper.ui.component;

import androidx.compose.animation.B_2;
import androidx.compose.ui.graphics.x_2;
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors;

/**
 * Colors for one tile: the downloaded button, the weekday text and the date text, each with a
 * light and a dark value.
 */
public final class EPaperTileViewItemColors {

    public final long dateTextColorDark;

    public final long dateTextColorLight;

    public final long dayOfWeekTextColorDark;

    public final long dayOfWeekTextColorLight;

    public final long downloadedButtonColorDark;

    public final long downloadedButtonColorLight;

    public EPaperTileViewItemColors(long downloadedButtonColorLight, long downloadedButtonColorDark, long dayOfWeekTextColorLight, long dayOfWeekTextColorDark, long dateTextColorLight, long dateTextColorDark) {
        this.downloadedButtonColorLight = downloadedButtonColorLight;
        this.downloadedButtonColorDark = downloadedButtonColorDark;
        this.dayOfWeekTextColorLight = dayOfWeekTextColorLight;
        this.dayOfWeekTextColorDark = dayOfWeekTextColorDark;
        this.dateTextColorLight = dateTextColorLight;
        this.dateTextColorDark = dateTextColorDark;
    }

    public EPaperTileViewItemColors() {
        // In the defaults, the downloaded button uses the accent colors. Weekday and date text are
        // both x_2.b in light and x_2.f in dark.
        this(EPaperColors.accentLight, EPaperColors.accentDark, x_2.b, x_2.f, x_2.b, x_2.f);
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
        boolean sameDownloadedButtonColorLight = x_2.c(this.downloadedButtonColorLight, epaperTileViewItemColors.downloadedButtonColorLight);
        if (!sameDownloadedButtonColorLight) {
            return false;
        }
        boolean sameDownloadedButtonColorDark = x_2.c(this.downloadedButtonColorDark, epaperTileViewItemColors.downloadedButtonColorDark);
        if (!sameDownloadedButtonColorDark) {
            return false;
        }
        boolean sameDayOfWeekTextColorLight = x_2.c(this.dayOfWeekTextColorLight, epaperTileViewItemColors.dayOfWeekTextColorLight);
        if (!sameDayOfWeekTextColorLight) {
            return false;
        }
        boolean sameDayOfWeekTextColorDark = x_2.c(this.dayOfWeekTextColorDark, epaperTileViewItemColors.dayOfWeekTextColorDark);
        if (!sameDayOfWeekTextColorDark) {
            return false;
        }
        boolean sameDateTextColorLight = x_2.c(this.dateTextColorLight, epaperTileViewItemColors.dateTextColorLight);
        if (!sameDateTextColorLight) {
            return false;
        }
        boolean sameDateTextColorDark = x_2.c(this.dateTextColorDark, epaperTileViewItemColors.dateTextColorDark);
        if (!sameDateTextColorDark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int unused = x_2.k;
        // Starts from downloadedButtonColorLight times 31 and adds the hash of dateTextColorDark
        // last. This uses the same six fields as equals.
        return Long.hashCode(this.dateTextColorDark) + B_2.e(B_2.e(B_2.e(B_2.e(Long.hashCode(this.downloadedButtonColorLight) * 31, 31, this.downloadedButtonColorDark), 31, this.dayOfWeekTextColorLight), 31, this.dayOfWeekTextColorDark), 31, this.dateTextColorLight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EPaperTileViewItemColors(downloadedButtonColorLight=");
        B_2.z(this.downloadedButtonColorLight, ", downloadedButtonColorDark=", sb);
        B_2.z(this.downloadedButtonColorDark, ", dayOfWeekTextColorLight=", sb);
        B_2.z(this.dayOfWeekTextColorLight, ", dayOfWeekTextColorDark=", sb);
        B_2.z(this.dayOfWeekTextColorDark, ", dateTextColorLight=", sb);
        B_2.z(this.dateTextColorLight, ", dateTextColorDark=", sb);
        return sb.append((Object) x_2.i(this.dateTextColorDark)).append(')').toString();
    }
}
