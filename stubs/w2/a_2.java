package w2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import u2.g_2;
import u2.l_2;
import u2.m_2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an app-open ad that loads on the next turn of the main loop, and when shown is
 * closed on the next turn again.
 */
public class a_2 {

    private l_2 callback;

    /**
     * Loads an ad for the ad unit and hands it to the callback's b.
     */
    public static void b(Context context, String adUnitId, g_2 request, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::b);
    }

    /**
     * Hears how a load ended: b with the ad, or a with the error.
     */
    public abstract static class a_3 {

        public void b(Object ad) {
        }

        public void a(m_2 error) {
        }
    }
}
