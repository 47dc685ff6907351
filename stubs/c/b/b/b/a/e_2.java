package c.b.b.b.a;

/**
 * Stands in for the Mobile Ads SDK's ad size; i is the 320x50 dp banner.
 */
public class e_2 {

    public static final e_2 i = new e_2(320, 50);

    final int width, height;

    e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
