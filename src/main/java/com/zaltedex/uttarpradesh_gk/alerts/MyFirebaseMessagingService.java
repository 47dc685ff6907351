/*
 * Receives Firebase Cloud Messaging pushes, turns each one into a notification that opens
 * AlertActivity, and stores some of them in the local alerts table. onMessageReceived resets five
 * shared fields to defaults, overwrites them from the data payload and strips HTML from title and
 * message. It then calls saveAlert, which reads those fields, and showNotification, which takes
 * them as arguments. The notification's tap intent carries the five values as extras under the
 * keys AlertActivity reads. Token refreshes are logged and handed to sendRegistrationToServer.
 */
package com.zaltedex.uttarpradesh_gk.alerts;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zaltedex.uttarpradesh_gk.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import common.app.lib.db.DatabaseHelper;
import common.app.lib.util.AppUtils;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * This is computed once, when the class loads, and every saveAlert call opens the same
     * database name.
     */
    public static final String dbName= AppUtils.getDatabaseName();
    private static final String TAG = "MIK";
    public SQLiteDatabase database;
    /**
     * These are instance state that each incoming message overwrites, and saveAlert reads them
     * directly.
     */
    public String title, message, dated, link, type;

@Override
public void onMessageReceived(RemoteMessage remoteMessage) {
        // The defaults survive only when the data payload is empty, as with a notification-only
        // message.
        title = getString(R.string.app_name);
        message = getString(R.string.default_noti);
        type = "";
        dated = "";
        link = "";

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Each get returns null for an absent key. formatText later turns a null title or
            // message into "", but type, dated and link stay null.
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            type = remoteMessage.getData().get("type");
            dated = remoteMessage.getData().get("dated");
            link = remoteMessage.getData().get("link");
        }

        title = formatText(title);
        message = formatText(message);

        // matches needs the whole string to fit, and (?i) ignores case. "Alert" or "DAILYMSG" is
        // saved, while "alerts", "promo" or a null type is not. Every message is still shown as a
        // notification.
        if(type != null && type.matches("(?i)alert|dailymsg|inspirational|other")) {
            saveAlert();
        }

        showNotification(title, message, type, link, dated);

        Log.d("mik -data", remoteMessage.getData().toString());
        Log.d("mik", title+message+type+link+dated);
        }

public final void showNotification(String title, String message, String type, String link, String dated) {
    // nextInt(9999) + 1 gives an id from 1 to 9999. The same id serves as the PendingIntent
    // request code and the notification id, so two messages that draw the same number share both,
    // and the later notification replaces the earlier one.
    int num = 9999;
    Random r = new Random();
    int id = r.nextInt(num) + 1;
    Intent intent = new Intent(this, AlertActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("message", message);
    intent.putExtra("dated", dated);
    intent.putExtra("link", link);
    intent.putExtra("type", type);
    // CLEAR_TOP finishes any activities above an existing AlertActivity in the task, so the tap
    // shows one alert screen rather than stacking another copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // A distinct request code keeps each notification's extras apart
    PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT);

    // This is the file named after the app plus "_prefs", where "sound" defaults to true. From API
    // 26 the channel's sound set in AppController is played, so the setting affects only older
    // devices.
    SharedPreferences settings = getApplicationContext().getSharedPreferences(getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);

    Boolean soundenabled = settings.getBoolean("sound", true);
    Uri defaultSoundUri = soundenabled ? Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/noti_sound") : null;

    Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.CHANNEL_ID));
    notificationBuilder.setSmallIcon(R.drawable.ic_noti);
    notificationBuilder.setLargeIcon(largeIcon);
    notificationBuilder.setLights(3, 200, 200);
    notificationBuilder.setContentTitle(title);
    notificationBuilder.setTicker(title);
    notificationBuilder.setContentText(message);
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(message);
    notificationBuilder.setStyle(bigTextStyle);
    // PRIORITY_MAX applies before API 26; from then on the channel's IMPORTANCE_HIGH decides how
    // prominent the notification is.
    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
    notificationBuilder.setAutoCancel(true);
    notificationBuilder.setTicker(title);
    notificationBuilder.setSound(defaultSoundUri);
    notificationBuilder.setContentIntent(pendingIntent);


    NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // getSystemService can return null, and in that case the notification is silently skipped.
    if (null != notificationManager) {
        notificationManager.notify(id /* ID of notification */, notificationBuilder.build());
    }
}

/**
 * This reads the shared fields, so it must run after onMessageReceived has filled them. It opens
 * the database through DatabaseHelper on every call, and ContentValues stores null fields as SQL
 * NULL.
 */
public void saveAlert() {

    database = new DatabaseHelper(this, dbName).openDatabase();

    ContentValues values = new ContentValues();
    values.put("title", title);
    values.put("message", message);
    values.put("link", link);
    values.put("type", type);
    values.put("dated", dated);

    database.insert("alerts", null, values);
}

/**
 * FCM calls this when the registration token is issued or rotated. The log line records only that
 * a refresh happened, not the token.
 */
@Override
public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(token);
        }

public final void sendRegistrationToServer(String token) {
        }

/**
 * A null input returns "", so the string handling that follows never meets null. Newlines become
 * <br /> before parsing because HTML collapses raw newlines; for example, "<b>Hi</b>\nall" comes
 * back as "Hi\nall".
 */
public String formatText(String replaceText) {
        if (replaceText == null) {
        return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // for Android 7 or newer OS

        replaceText = replaceText.replace("\n", "<br />");
        replaceText = Html.fromHtml(replaceText, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
        replaceText = replaceText.replace("\n", "<br />");
        replaceText = Html.fromHtml(replaceText).toString();
        }
        return replaceText;
        }
        }
