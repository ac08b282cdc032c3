package u2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an ad error; c() is its message.
 */
public class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
