package u2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad request.
 */
public class g_2 {

    public static class a_2 {

        public g_2 k() {
            return new g_2();
        }
    }
}
