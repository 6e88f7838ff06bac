package info.live7.plus7.free.utility;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A screen's ads: an interstitial, and a banner when the screen has a holder for one.
 */
public class AdsConfigController {
    /**
     * The unit ids stored under Constants keys, handed over by Util.updateAdsUnitsIds.
     */
    static String bannerUnitId, interstitialUnitId;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private Runnable adsRunnable;

    /**
     * closeAd is shown once a banner loads; tapping it hides its parent, the ad container.
     */
    public void configureAds(Activity activity, RelativeLayout adHolder, final ImageButton closeAd) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitialUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (adsRunnable != null)
                    adsRunnable.run();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

        if (adHolder != null) {
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerUnitId);
            adHolder.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    closeAd.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) closeAd.getParent()).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Run when the interstitial is closed.
     */
    public void setAdsRunnable(Runnable adsRunnable) {
        this.adsRunnable = adsRunnable;
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public void show() {
        interstitialAd.show();
    }

    /**
     * Asks for the next interstitial.
     */
    public void reload() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void destroy() {
        if (adView != null)
            adView.destroy();
    }
}
