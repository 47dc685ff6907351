package c.b.b.b.a;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for the Mobile Ads SDK's ad request; a_2 builds it with the test device ids.
 */
public class d_2 {

    final Set<String> testDevices;

    d_2(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a_2 {

        private final Set<String> testDevices = new LinkedHashSet<>();

        public a_2 b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public d_2 a() {
            return new d_2(testDevices);
        }
    }
}
