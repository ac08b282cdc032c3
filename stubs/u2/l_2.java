package u2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: hears a full-screen ad being dismissed (b), failing to show (c) and shown (e).
 */
public abstract class l_2 {

    public void b() {
    }

    public void c(b_2 error) {
    }

    public void e() {
    }
}
