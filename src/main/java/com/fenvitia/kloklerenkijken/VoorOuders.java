/*
 * A menu screen: it loads one layout, hides button18 unless the device language is Dutch, and
 * offers three click handlers. Two open other screens of the app, one of them passing an
 * explanation string under EXTRA_MESSAGE; the third hands a web address to any app that can view
 * it.
 */
package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.Locale;

public class VoorOuders extends Activity {
    /**
     * Intent extra key used by Uitleg(View); a screen reading the text must look it up under this
     * same key.
     */
    public static final String EXTRA_MESSAGE   = "umans.com";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		if (getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_voor_ouders);
        } else if (getResources().getConfiguration().orientation  == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_voor_ouders);
       }
        
        String language = Locale.getDefault().getLanguage();
        // Read once per creation; for any language but "nl", GONE removes button18 and the space
        // it took from the layout.
        if (!language.equals("nl")) {
        	Button button = findViewById(R.id.button18);
        	button.setVisibility(View.GONE);
        }
        
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void Uitleg(View view) {
		Intent intent = new Intent(this, Uitleg.class); 
		String uitlegtekst = getString(R.string.uitlegtekst);
		intent.putExtra(EXTRA_MESSAGE, uitlegtekst);
		startActivity(intent);
    }
    
    public void ZelfGeluid(View view) {
		Intent intent = new Intent(this, ZelfGeluid.class); 
		startActivity(intent);
    }

    public void Reclame(View view) {
        try {
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://partnerprogramma.bol.com/click/click?p=1&t=url&s=PARTNER_ID&f=TXL&url=https%3A%2F%2Fwww.bol.com%2Fnl%2Fp%2Fgoula-houten-kalenderklok-leerklok%2F1004004007958351&name=klokn&subid=hout"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(intent, "Continue");
        // Checked on the plain intent: when no app can open the address, nothing is started and no
        // message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooserIntent);
        }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Oohpsie, try again", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
