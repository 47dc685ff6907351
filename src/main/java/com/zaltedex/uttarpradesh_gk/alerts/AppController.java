package com.zaltedex.uttarpradesh_gk.alerts;

import android.app.Application;
import android.content.Context;

import b.s.a_2;

public class AppController extends Application
{

    /**
     * Calls a_2.d on the application as soon as the base context is attached, before onCreate.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.d(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();


    }

}
