package sg.com.selsadex.appbt.flagpole;

public interface PrebidAdsConfigProvider extends flagpole.FeatureConfig
{
    /**
     * Implementations supply the prebid ad settings through the feature config contract.
     */
    PrebidAdsConfigData getPrebidAdsConfigData();

    /**
     * When the remote list cannot be read at all: an empty slot, which shows no ad.
     */
    @Override
    default Object getDefaultValue() {
        return new PrebidAdsConfig();
    }
}
