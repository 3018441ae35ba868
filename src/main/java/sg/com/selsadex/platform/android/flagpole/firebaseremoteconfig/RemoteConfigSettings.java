package sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig;

import durations.DurationDefaults;

import kotlin.time.DurationUnit;

public final class RemoteConfigSettings {
    public long fetchTimeout;
    public long cacheExpiry;

    public RemoteConfigSettings() {
        // Reading the field makes sure its class is initialized.
        int defaultValue = DurationDefaults.defaultValue;
        // The defaults are 60 seconds and 30 minutes, and the setters below overwrite them without
        // any checks.
        this.fetchTimeout = com.bumptech.glide.c_2.W(60, DurationUnit.SECONDS);
        this.cacheExpiry = com.bumptech.glide.c_2.W(30, DurationUnit.MINUTES);
    }

    public final void setFetchTimeout(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public final void setCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
    }
}
