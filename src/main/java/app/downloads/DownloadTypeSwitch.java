/*
 * Holds a lookup table sized to the number of DownloadedAdapterType constants, for use by a switch
 * over that type. Slots 1 and 2 get the case numbers 1 and 2, and every other slot stays 0.
 */
package app.downloads;

import app.ui.holders.PodcastCallback;

import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedAdapterType;

public abstract class DownloadTypeSwitch
{
    public static final int[] $SwitchMap$sg$com$sph$appbt$views$bnavigation$epaper$downloaded$model$DownloadedAdapterType;

    static
    {
        int[] switchMap = new int[DownloadedAdapterType.values().length];
        // A NoSuchFieldError thrown inside this block is swallowed. The slot then stays 0 instead
        // of class initialization failing.
        try
        {
            PodcastCallback companion = DownloadedAdapterType.Companion;
            switchMap[1] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            PodcastCallback companion = DownloadedAdapterType.Companion;
            switchMap[2] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$sg$com$sph$appbt$views$bnavigation$epaper$downloaded$model$DownloadedAdapterType = switchMap;
    }

    public DownloadTypeSwitch()
    {
    }
}
