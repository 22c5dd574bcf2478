package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

/**
 * Shows the explanation card: the analog card for types below 4, the digital card otherwise.
 */
public class Uitlegkaart extends Activity {

    public final static String EXTRA_MESSAGE = "umans.com";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Like the other screens, the type must be sent as a decimal string.
        int type = Integer.parseInt(intent.getStringExtra(EXTRA_MESSAGE));

        setContentView(R.layout.activity_uitlegkaart);

        ImageView kaart = findViewById(R.id.uitlegkaart);
        if (type < 4) {
            kaart.setImageResource(R.drawable.uitlegkaart_analoog);
        } else {
            kaart.setImageResource(R.drawable.uitlegkaart_digitaal);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

}
