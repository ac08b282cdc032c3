/*
 * Creates an AdView with the banner unit id from resources, puts it in place of whatever the
 * container held, and requests an ad at once. All the work happens in the constructor.
 */
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralnevex.animalringtone.R;

/**
 * Puts a banner into the container and loads it.
 */
public class BannerAdHelper {

    public BannerAdHelper(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        // Clearing first means the container holds one banner, even when the helper runs again on
        // it.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
