package c.b.b.b.a;

/**
 * Stands in for the Mobile Ads SDK's ad request; a_2 builds it. The stand-in requests nothing, so
 * the test device ids go unused.
 */
public class d_2 {

    public static class a_2 {

        public a_2 b(String deviceId) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
