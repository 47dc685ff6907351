/*
 * Shows one alert in full: onCreate reads title, message, date and link from the launching
 * intent's extras, or uses placeholders when there are none, turns the message's HTML into plain
 * text and fills four text views. The same fields back sharing and the link's click handler, so
 * onCreate must set them before either can run. A banner ad is requested and added to its
 * container, and the container is hidden when the ads preference is off. The back key and the
 * toolbar's up arrow both restart the alert list as a fresh task, while the other menu items open
 * the store, the about screen or an email composer.
 */
package com.zaltedex.uttarpradesh_gk.alerts;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.zaltedex.uttarpradesh_gk.R;
import com.zaltedex.uttarpradesh_gk.activity.AboutActivity;

import common.app.lib.prefs.AppPreferences;
import common.app.lib.util.AppUtils;

public class AlertActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * These are set only in onCreate; sharenow and the link's click listener read them later.
     */
    public String title, message, dated, link;
    public AppUtils titleFormatter;
    public Boolean adsEnabled = false;
    public AppPreferences preferences;
    public AdView adView;

    /**
     * Its single View parameter matches the signature Android needs for a click handler declared
     * in layout XML. Unlike openAlertList, it starts the list without clearing the current task.
     */
    public void okayalert(View view) {
        startActivity(new Intent(AlertActivity.this, AlertListActivity.class));
    }

    /**
     * Back does not just finish this screen; it routes through openAlertList so the list is
     * rebuilt as the only screen in the task.
     */
    @Override
    public void onBackPressed() {
        openAlertList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertlayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The SDK is initialised with the app id before any ad view is created or loaded below.
        MobileAds.initialize(this, getString(R.string.app_id));

        preferences = new AppPreferences(this.getApplicationContext());
        adsEnabled = preferences.isAdsEnabled();

        // Create an ad.
        adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(this.getResources().getString(R.string.ad_unit_id));


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.adnew);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // The request is built and loaded whatever the ads preference says; only the container's
        // visibility depends on it.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = adRequestBuilder.build();

        adView.loadAd(adRequest);

        if (adsEnabled) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        titleFormatter = new AppUtils();

        adsEnabled = preferences.isAdsEnabled();

        // The key names here must match the extras MyFirebaseMessagingService puts on its
        // notification intent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            message = getIntent().getExtras().getString("message");
            dated = getIntent().getExtras().getString("dated");
            // The two-argument getString returns the default when the key is absent or mapped to
            // null. So a push with no "link" arrives here as "", and the equals check below never
            // meets null.
            link = getIntent().getExtras().getString("link", "");

        } else {
            // These are used when the activity is opened with no extras, and show a placeholder
            // title and a fixed date.
            title = "......";
            message = "";
            dated = "01-11-2017";
            link = "";
        }


        // Newlines become <br /> first because HTML parsing turns raw newlines into spaces. For
        // example, "a\nb" becomes "a<br />b" and then plain "a\nb", since toString keeps line
        // breaks but drops markup. API 24 and later need the flags argument;
        // older versions have only the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // for Android 7 or newer OS
            message = message.replace("\n", "<br />");
            message = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            message = message.replace("\n", "<br />");
            message = Html.fromHtml(message).toString();
        }

        TextView titletext = findViewById(R.id.title_text);
        TextView messagetext = findViewById(R.id.detail_text);
        TextView dateText = findViewById(R.id.dated);
        TextView linkTextview = findViewById(R.id.linktext);


        titletext.setText(titleFormatter.formatTitle(title));
        messagetext.setText(message);
        dateText.setText(dated);

        linkTextview.setText(link);

        // An empty link hides the view, so the click listener can only fire when there is
        // something to parse.
        if (link.equals("")) {
            linkTextview.setVisibility(View.GONE);
        } else {
            linkTextview.setVisibility(View.VISIBLE);
        }
        // The link is opened exactly as received; the system picks whichever app handles its
        // scheme, and a toast says so when none does.
        linkTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(link);
                Intent webintent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(webintent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(AlertActivity.this, "No app can open this link.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // This is the up arrow enabled on the action bar in onCreate, and it behaves the same
            // as the back key.
            case android.R.id.home:
                openAlertList();
                return true;
            case R.id.apps:
                openMarket();
                return true;
            case R.id.about:
                openAbout();
                return true;

            case R.id.contact:
                sendFeedback();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    public void openMarket() {

        // A market URI is handled by an installed store app, which runs the publisher search given
        // in the query.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://search?q=pub:example_publisher"));
        startActivity(marketIntent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards every activity in the current task, including
     * this one, so the list becomes the root and pressing back from it leaves the app.
     */
    public void openAlertList() {
        Intent listIntent = new Intent(this, AlertListActivity.class);
        listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(listIntent);
    }

    public void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");

        // The chooser throws ActivityNotFoundException when nothing matches, and the toast reports
        // that instead of crashing.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(AlertActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Its View parameter lets it serve as a layout click handler. It shares the alert through a
     * chooser, with the title as subject.
     */
    public void sharenow(View view) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared body is the message, a line break, the app name directly followed by the
        // link, a Hindi "from the app" phrase, and the store listing address built from this
        // package name. For an empty link the name is followed directly by the phrase.
        sendIntent.putExtra(Intent.EXTRA_TEXT, message + "  \n " + getString(R.string.app_name) + link + " एप से - \n https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share with friends!"));


    }
}
