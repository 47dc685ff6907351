package com.zaltedex.uttarpradesh_gk.alerts;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.zaltedex.uttarpradesh_gk.R;

public class AppController extends Application
{

    /**
     * Calls MultiDex.install on the application as soon as the base context is attached, before onCreate.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // MyFirebaseMessagingService posts to this channel; from API 26 its sound is the one played.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.CHANNEL_ID),
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/noti_sound"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

    }

}
