package z2;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: hears that initialisation is complete.
 */
public interface c_2 {

    void a(b_2 initializationStatus);
}
