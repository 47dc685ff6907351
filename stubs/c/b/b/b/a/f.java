package c.b.b.b.a;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for the Mobile Ads SDK's banner view. It requests nothing over a network: loading shows a
 * solid strip of the ad size with the word "Ad".
 */
public class f extends FrameLayout {

    private e_2 adSize;
    private String adUnitId;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request) {
        Log.d("Ads", "Placeholder banner for " + adUnitId);
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFFFFE082);
        banner.setTextColor(0xFF212121);
        float dp = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(banner, new LayoutParams((int) (adSize.width * dp), (int) (adSize.height * dp), Gravity.CENTER));
    }
}
