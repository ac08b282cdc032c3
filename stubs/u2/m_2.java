package u2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: an error loading an ad.
 */
public class m_2 extends b_2 {

    public m_2(String message) {
        super(message);
    }
}
