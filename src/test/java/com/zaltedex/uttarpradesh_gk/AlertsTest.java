/*
 * Robolectric tests drive the message service and the alert, list and About screens inside an
 * emulated framework. They check what lands in the SQLite table, the notification manager, the
 * started intents and the toasts. Helpers build a message from positional values matched to
 * FIELDS, read stored rows back in FIELDS order, and take started intents from the activity's
 * shadow. The row counts assume each test begins with an empty database, as Robolectric's per-test
 * environment gives.
 */
package com.zaltedex.uttarpradesh_gk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zaltedex.uttarpradesh_gk.activity.AboutActivity;
import com.zaltedex.uttarpradesh_gk.alerts.AlertActivity;
import com.zaltedex.uttarpradesh_gk.alerts.AlertListActivity;
import com.zaltedex.uttarpradesh_gk.alerts.MyFirebaseMessagingService;

import common.app.lib.db.DatabaseHelper;
import common.app.lib.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    private static final String[] FIELDS = {"title", "message", "link", "type", "dated"};
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Only the first values.length keys are added, so receive() sends an empty map and
     * receive("t", "m") leaves link, type and dated absent; more than five values would overrun
     * FIELDS.
     */
    private MyFirebaseMessagingService receive(String... values) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("to");
        for (int i = 0; i < values.length; i++) {
            message.addData(FIELDS[i], values[i]);
        }
        // create() runs the service's onCreate before the message arrives, and the service is
        // returned so a test can also call onNewToken on it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message.build());
        return service;
    }

    private Cursor stored() {
        return new DatabaseHelper(app, AppUtils.getDatabaseName()).openDatabase().query("alerts", FIELDS, null, null, null, null, null);
    }

    private static String extras(Intent intent) {
        String[] values = new String[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = intent.getStringExtra(FIELDS[i]);
        }
        // Absent extras join as "null", so "second|c||other|2-1-26" shows an empty link that was
        // passed, not a missing one.
        return String.join("|", values);
    }

    private AlertActivity alert(boolean withExtras) {
        Intent intent = new Intent(app, AlertActivity.class);
        if (withExtras) {
            // The padded, mixed-case title exercises the screen's formatting, and no type extra is
            // given.
            intent.putExtra("title", " exam QUIZ ").putExtra("message", "a\nb").putExtra("dated", "1-1-26").putExtra("link", "http://e.com");
        }
        return Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent started(Activity activity) {
        // Each call takes one started intent off the shadow's list, newest first, so repeated
        // calls walk back through earlier starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushAlertIsStoredAndNotified() {
        // The <b> tag is expected to be stripped before both storing and notifying, leaving "Exam
        // news".
        receive("Exam <b>news</b>", "a\nb", "http://e.com", "Alert", "1-1-26");
        Cursor row = stored();
        assertTrue(row.moveToFirst());
        assertEquals(1, row.getCount());
        assertEquals("Exam news|a\nb|http://e.com|Alert|1-1-26", String.join("|", row.getString(0), row.getString(1),
                row.getString(2), row.getString(3), row.getString(4)));

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("alerts", notification.getChannelId());
        assertEquals("Exam news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("a\nb", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The tap intent must carry the same five extras that were stored, so the notification
        // opens AlertActivity on this alert.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlertActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Exam news|a\nb|http://e.com|Alert|1-1-26", extras(tap));
    }

    @Test
    public void onlyTheListedTypesAreStoredButAllAreNotified() {
        // Only the first four types are expected to be stored, while "alerts" and "news" are not.
        String[] types = {"alert", "DAILYMSG", "Inspirational", "other", "alerts", "news"};
        for (int i = 0; i < types.length; i++) {
            // Clearing first makes a size of 1 mean that this message was notified; the stored
            // count is cumulative, so at i = 4 it stays min(5, 4) = 4.
            notifications.cancelAll();
            receive("t", "m", "", types[i], "");
            assertEquals(1, shadowOf(notifications).size());
            assertEquals(Math.min(i + 1, 4), stored().getCount());
        }
    }

    @Test
    public void emptyPayloadNotifiesDefaultsAndStoresNothing() {
        // With no data, the notification falls back to the default title and text, and nothing is
        // stored because no listed type is given.
        receive();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Alerts|You have a new alert", notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(0, stored().getCount());
    }

    @Test
    public void payloadMissingKeysIsNotifiedAndOpens() {
        // The first message has no type and is not stored; the second has a null title, message
        // and link with type "alert", which gives the single row.
        receive("t", "m");
        receive(null, null, null, "alert");
        assertEquals(1, stored().getCount());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The opened alert has no usable link, so its link row must be hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(AlertActivity.class, tap).setup().get().findViewById(R.id.linktext).getVisibility());
    }

    @Test
    public void startCreatesTheChannelAndNewTokenIsReceived() {
        // No message has arrived yet in this test, so the channel must already exist from
        // application start.
        NotificationChannel channel = notifications.getNotificationChannel("alerts");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("android.resource://com.zaltedex.uttarpradesh_gk/raw/noti_sound", String.valueOf(channel.getSound()));
        receive().onNewToken("token");
        // The tag "MIK" is the one the service logs under.
        assertEquals("Refreshed token received", ShadowLog.getLogsForTag("MIK").get(0).msg);
    }

    @Test
    public void alertShowsItsFieldsAndOpensTheLink() {
        AlertActivity activity = alert(true);
        // The title shows trimmed with its first letters raised: " exam QUIZ " becomes "Exam
        // QUIZ".
        assertEquals("Exam QUIZ|a\nb|1-1-26", text(activity.findViewById(R.id.title_text)) + "|"
                + text(activity.findViewById(R.id.detail_text)) + "|" + text(activity.findViewById(R.id.dated)));
        // No "ads" preference is set here, so the default true shows the ad view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adnew).getVisibility());
        activity.findViewById(R.id.linktext).performClick();
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW + " http://e.com", view.getAction() + " " + view.getDataString());
        // After this, Robolectric throws ActivityNotFoundException for intents that no activity
        // matches, so the second click must catch it and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.linktext).performClick();
        assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alertWithoutExtrasShowsPlaceholdersAndAdsCanBeOff() {
        // "Alerts_prefs" is the name AppPreferences derives from app_name, which is "Alerts" in
        // the test build; commit writes the value before the activity reads it.
        app.getSharedPreferences("Alerts_prefs", Context.MODE_PRIVATE).edit().putBoolean("ads", false).commit();
        AlertActivity activity = alert(false);
        // Without extras, the screen falls back to fixed placeholder title and date texts.
        assertEquals("......|01-11-2017", text(activity.findViewById(R.id.title_text)) + "|" + text(activity.findViewById(R.id.dated)));
        assertEquals(View.GONE, activity.findViewById(R.id.linktext).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adnew).getVisibility());
    }

    @Test
    public void okOpensTheListOnTopWhileBackAndUpClearTheTask() {
        AlertActivity activity = alert(true);
        // The click handlers are called directly with a null view.
        activity.okayalert(null);
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        for (int expected : new int[]{clear, clear, 0}) { // Up, Back, then OK: the newest start comes first
            Intent list = started(activity);
            assertEquals(AlertListActivity.class.getName(), list.getComponent().getClassName());
            // OK starts the list with no flags, while Back and Up start it as a new, cleared task.
            assertEquals(expected, list.getFlags());
        }
    }

    @Test
    public void shareSendsTheAlertText() {
        AlertActivity activity = alert(true);
        activity.sharenow(null);
        // Share wraps the send intent in a chooser, so the text sits in the EXTRA_TEXT of the
        // chooser's EXTRA_INTENT.
        String shared = started(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("a\nb") && shared.contains("http://e.com")
                && shared.endsWith("https://play.google.com/store/apps/details?id=com.zaltedex.uttarpradesh_gk"));
    }

    @Test
    public void menuOpensMarketAboutAndContact() {
        AlertActivity activity = alert(true);
        shadowOf(activity).clickMenuItem(R.id.apps);
        assertEquals("market://search?q=pub:example_publisher", started(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.about);
        // The About intent is passed to a real AboutActivity, whose only content view is the
        // TextView with name and version.
        Activity about = Robolectric.buildActivity(AboutActivity.class, started(activity)).setup().get();
        assertEquals("Alerts\nVersion 1.0", text(((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)));
        shadowOf(activity).clickMenuItem(R.id.contact);
        // Contact also wraps its mail intent in a chooser; once activities are checked, no mail
        // app resolves and a toast appears instead.
        Intent mail = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.contact);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsStoredAlertsNewestFirstAndOpensOne() {
        receive("first", "a\nb", "http://e.com", "alert", "1-1-26");
        // Both types are listed types, so both rows are stored and "second", inserted last, is row
        // 0.
        receive("second", "c", "", "other", "2-1-26");
        Activity activity = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("second|2-1-26", text(row.findViewById(android.R.id.text1)) + "|" + text(row.findViewById(android.R.id.text2)));
        // The click moves the adapter's cursor to row 0, whose empty link passes as "" rather than
        // null.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        Intent open = started(activity);
        assertEquals(AlertActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("second|c||other|2-1-26", extras(open));
    }
}
