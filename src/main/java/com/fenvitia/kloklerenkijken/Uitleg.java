/*
 * Shows an explanation passed as an HTML string in the EXTRA_MESSAGE extra, rendered into the
 * uitlegText view.
 */
package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.TextView;

public class Uitleg extends Activity {

    public final static String EXTRA_MESSAGE = "umans.com";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String message = intent.getStringExtra(EXTRA_MESSAGE);

        setContentView(R.layout.activity_uitleg);

        TextView textView = findViewById(R.id.uitlegText);
        // Tags in the message, such as bold or line breaks, become styled text instead of being
        // shown as literal markup.
        textView.setText(Html.fromHtml(message));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

}
