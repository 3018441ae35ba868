package sg.com.selsadex.appbt.flagpole;

public interface PrebidAdsConfigProvider extends features.FeatureConfig
{
    /**
     * Implementations supply the prebid ad settings through the feature config contract.
     */
    PrebidAdsConfigData getPrebidAdsConfigData();
}
