package u2;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: the request configuration, with its test device ids.
 */
public class q_2 {

    private final List<String> testDeviceIds;

    q_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {

        private List<String> testDeviceIds;

        public a_2 b(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public q_2 a() {
            return new q_2(testDeviceIds);
        }
    }
}
