/*
 * Reads every row of the alerts table, with the highest _id first, through a cursor taken straight
 * from the database that MyFirebaseMessagingService.dbName names. The cursor feeds a
 * SimpleCursorAdapter over the two-line system row layout. A tap copies five columns of that row
 * into intent extras and starts AlertActivity, so the detail screen never queries the database
 * itself.
 */
package com.zaltedex.uttarpradesh_gk.alerts;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;

import common.app.lib.db.DatabaseHelper;

/**
 * The start screen: the stored alerts, newest first, each with its title and date. A tapped alert
 * opens in AlertActivity.
 */
public class AlertListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sorting by _id DESC puts the last inserted row first, since SQLite gives an INTEGER
        // PRIMARY KEY an increasing id on insert.
        Cursor cursor = new DatabaseHelper(this, MyFirebaseMessagingService.dbName).openDatabase()
                .query("alerts", null, null, null, null, null, "_id DESC");

        ListView list = new ListView(this);
        // SimpleCursorAdapter needs a column named _id, which the all-columns query includes;
        // title and dated fill the first and second text lines.
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"title", "dated"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a cursor adapter the item is the shared cursor moved to this row, so the
                // columns must be read here, before anything else moves it.
                Cursor alert = (Cursor) parent.getItemAtPosition(position);
                Intent intent = new Intent(AlertListActivity.this, AlertActivity.class);
                for (String field : new String[]{"title", "message", "dated", "link", "type"}) {
                    // A NULL column gives a null extra, and a name missing from the table makes
                    // getColumnIndexOrThrow throw.
                    intent.putExtra(field, alert.getString(alert.getColumnIndexOrThrow(field)));
                }
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
