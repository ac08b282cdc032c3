package z2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: the initialisation status.
 */
public class b_2 {
}
