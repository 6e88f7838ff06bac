package info.live7.plus7.free.utility;

/**
 * LivePlusPrefStore keys of the ad unit ids from api/app/ad.
 */
public class Constants {
    public static final String BANNER_AD1_KEY = "banner_ad1";
    public static final String REWARDED_VIDEO_ADS1_KEY = "rewarded_video_ads1";
    public static final String INTERSTITIAL_ADS1_KEY = "interstitial_ads1";
    public static final String INTERSTITIAL_ADS2_KEY = "interstitial_ads2";
}
