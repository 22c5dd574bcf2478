/*
 * Main menu activity that keeps a difficulty level and opens the clock exercises at that level.
 * onCreate reads the level as one byte from a private file, falling back to 1 when the file is
 * missing, shows it on a RatingBar, and setText changes the background image and the labels of
 * three buttons to match. A rating change from the bar listener or from the Nivo handler clamps
 * the value to at least 1, writes the floored level back to the file and refreshes the labels. The
 * launcher handlers pass the level minus one as a string extra, so a level of 1 to 6 arrives in
 * the exercise screens as 0 to 5.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class HoofdMenuKlokKijken extends Activity {

    /**
     * The same key string is declared in Test and Uitleg, which read their extra back under it.
     */
    public final static String EXTRA_MESSAGE = "umans.com";
    /**
     * Bundle key for the rating across activity recreation; it is separate from the file, which
     * outlives the process.
     */
    private final static String NIVO_STORAGE_KEY = "floatnivo";
    /**
     * Whole level used for the labels; starts at 1 and is overwritten by the stored byte in
     * onCreate.
     */
    private int nivo = 1;
    /**
     * Raw rating from the bar; the launcher handlers compute the extra from this field, not from
     * nivo.
     */
    private float floatnivo;
    String FILENAME = "nivo";
    FileInputStream fis;
    FileOutputStream fos;
    /**
     * Floored level last handed to the file, kept from writeToFile.
     */
    int nivo_w = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);



        // The completion listener is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        setContentView(R.layout.activity_hoofdmenu_klokkijken);

        AdView av = findViewById(R.id.adView);

        AdRequest.Builder builder = new AdRequest.Builder();

        // The single keyword is passed to the ad request to help ad targeting.
        av.loadAd(builder.addKeyword("toys").build());

        String language = Locale.getDefault().getLanguage();

        Button reclame = findViewById( R.id.buttonR );

        // getLanguage gives a lowercase ISO 639 code, so the shop button stays visible only when
        // the device language is Dutch ("nl").
        if (!language.equals("nl")){

            reclame.setVisibility(View.GONE);

        }


        try {
            // The file lives in app-private storage and holds one byte written by writeToFile.
            fis = openFileInput(FILENAME);

            // read returns the byte as 0 to 255, or -1 for an empty file; -1 matches no case in
            // setText, so the views keep their layout defaults.
            nivo = fis.read();

            fis.close();

        } catch (FileNotFoundException e) {

            // First run: no file exists yet, so the level starts at 1.
            nivo = 1;

        } catch (IOException e) {
            e.printStackTrace();
        }



         floatnivo = nivo;

        RatingBar appRating;
        appRating = findViewById(R.id.nivoBar);
        appRating.setRating(floatnivo);

        appRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A RatingBar can be dragged down to zero stars; level 0 has no case in setText
                // and would send "-1" to the exercises, so the bar is pushed back to 1.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    rating = 1;
                }

                floatnivo = rating;

                // The file is written before nivo changes, so a later onCreate restores this same
                // value.
                writeToFile(floatnivo);

                // Floor keeps whole levels, e.g. a rating of 3.5 becomes 3 and a rating of 3.0
                // stays 3.
                nivo = (int) Math.floor(floatnivo);

                setText(nivo);
            }
        });



        // Applies the labels for the level read from the file.
        setText(nivo);


   }


      public void onConfigChange(Configuration newConfig) { }

    /**
     * Picks the analog background for levels 1 to 4 and the digital one for 5 and 6, then sets
     * three button labels: 1 hours, 2 half hours, 3 and 5 quarter hours, 4 and 6 minutes. Levels
     * outside 1 to 6 match no case and leave all four views unchanged.
     */
    private void setText(int niveau){




        ImageView imgAchtergrond;

        imgAchtergrond = findViewById(R.id.imageView2);


        switch (niveau){

            case 1:
            case 2:
            case 3:
            case 4:

            // Get the resource ID to be set
            int resId = this.getBaseContext().getResources().getIdentifier( "klok_achtergrond2" , "drawable" , getPackageName() );

            // Determine if the ID is valid (exists in resources)
            if( resId != 0 ) {

                // Update the image resource
                imgAchtergrond.setImageResource( resId );
            }

            break;


            case 5:
            case 6:

                // Get the resource ID to be set
                int resId2 = this.getBaseContext().getResources().getIdentifier( "digitaleklok" , "drawable" , getPackageName() );

                // Determine if the ID is valid (exists in resources)
                if( resId2 != 0 ) {

                    // Update the image resource
                    imgAchtergrond.setImageResource( resId2 );
                }

                break;


        }

        // Button1 opens KlokKijken through the Urenkijken handler; its label names the kind of
        // times at this level.
        Button button1 = findViewById(R.id.button1);

        switch (niveau){

            case 1:

                button1.setText(R.string.urenkijken);

                break;

            case 2:

                button1.setText(R.string.halveurenkijken);

                break;

            case 3:
            case 5:

                button1.setText(R.string.kwartierenkijken);

                break;

            case 4:
            case 6:

                button1.setText(R.string.minutenkijken);

                break;

        }



        Button button5 = findViewById(R.id.button5);

        switch (niveau){

            case 1:

                button5.setText(R.string.urenraden);

                break;

            case 2:

                button5.setText(R.string.halveurenraden);

                break;

            case 3:
            case 5:

                button5.setText(R.string.kwartierenraden);

                break;

            case 4:
            case 6:

                button5.setText(R.string.minutenraden);

                break;

        }



        Button button8 = findViewById(R.id.button8);

        switch (niveau){

            case 1:

                button8.setText(R.string.tijdradenuren);

                break;

            case 2:

                button8.setText(R.string.tijdradenhalf);

                break;

            case 3:
            case 5:

                button8.setText(R.string.tijdradenkwartier);

                break;

            case 4:
            case 6:

                button8.setText(R.string.tijdradenminuten);

                break;

        }

    }



    /**
     * write(int) keeps only the low 8 bits, and MODE_PRIVATE replaces the file. Errors are only
     * logged, so the level then lives only in memory.
     */
    private void writeToFile(float waarde){

        // Worked example: a rating of 4.0 floors to 4, and write(4) stores the single byte 0x04
        // that onCreate reads back as 4.
        nivo_w = (int) Math.floor(waarde);

        try {
            fos = openFileOutput(FILENAME, MODE_PRIVATE);

            // Stores the level as a single byte
            fos.write(nivo_w);


            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {

        // The value is taken from the bar itself, so whatever the bar currently shows is what gets
        // saved.
        RatingBar rb = findViewById(R.id.nivoBar);

        float rating = rb.getRating();

        floatnivo = rating;
        outState.putFloat(NIVO_STORAGE_KEY, floatnivo);

        super.onSaveInstanceState(outState);

    }






    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        // The superclass call restores view state first; the rating is then set again from the
        // Bundle.
        super.onRestoreInstanceState(savedInstanceState);

        floatnivo = savedInstanceState.getFloat(NIVO_STORAGE_KEY);

        RatingBar rb = findViewById(R.id.nivoBar);
        rb.setRating(floatnivo);
        // The labels come from nivo, which onCreate has already set from the file on this
        // recreation.
        setText(nivo);

        // The same clamp, write and refresh listener as in onCreate is registered again on the
        // bar.
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1) {
                    ratingBar.setRating(1);
                    rating = 1;
                }

                floatnivo = rating;

                writeToFile(floatnivo);


                nivo = (int) Math.floor(floatnivo);

                setText(nivo);
            }
        });
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Opens VoorOuders without passing any level.
     */
    public void VoorOuders(View view){

        Intent intent = new Intent(this, VoorOuders.class);

        startActivity(intent);

    }

    public void Urenkijken(View view){

        Intent intent = new Intent(this, KlokKijken.class);

        // Example: a rating of 3.0 gives floor(2.0) = 2, sent as "2"; the receiving screen parses
        // it back with Integer.parseInt.
        String message = String.valueOf((int) Math.floor(floatnivo - 1));

        intent.putExtra(EXTRA_MESSAGE, message);

        startActivity(intent);

    }
    /**
     * Opens KlokRaden with the same level-minus-one extra.
     */
    public void HalveUrenraden(View view){

        Intent intent = new Intent(this, KlokRaden.class);

        String message = String.valueOf((int) Math.floor(floatnivo - 1));

        intent.putExtra(EXTRA_MESSAGE, message);

        startActivity(intent);

    }


    /**
     * Opens TijdRaden with the same level-minus-one extra.
     */
    public void Tijdraden(View view){

        Intent intent = new Intent(this, TijdRaden.class);

        String message = String.valueOf((int) Math.floor(floatnivo - 1));

        intent.putExtra(EXTRA_MESSAGE, message);

        startActivity(intent);

    }

    /**
     * Opens the Test exercise; below 4 it shows the analog clock, from 4 the digital one.
     */
    public void Test(View view){

        Intent intent = new Intent(this, Test.class);

        String message = String.valueOf((int) Math.floor(floatnivo - 1));

        intent.putExtra(EXTRA_MESSAGE, message);

        startActivity(intent);

    }


    /**
     * Opens Uitlegkaart with the same level-minus-one extra.
     */
    public void Uitlegkaart(View view){

        Intent intent = new Intent(this, Uitlegkaart.class);

        String message = String.valueOf((int) Math.floor(floatnivo - 1));

        intent.putExtra(EXTRA_MESSAGE, message);

        startActivity(intent);

    }




    /**
     * Reads the bar directly and applies the same clamp, file write and label refresh that the
     * rating listener performs.
     */
    public void Nivo(View view){

        RatingBar appRating;
        appRating = findViewById(R.id.nivoBar);


        // get rating from rating bar
        floatnivo = appRating.getRating();

        if (floatnivo < 1){
            floatnivo = 1;
            appRating.setRating(1);
        }

        writeToFile(floatnivo);

        nivo = (int) Math.floor(floatnivo);

        setText(nivo);

    }

    /**
     * Opens a shop page link in a browser picked through a chooser; the button for it is hidden
     * outside Dutch locales.
     */
    public void Reclame(View view){


        try
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://partnerprogramma.bol.com/click/click?p=1&t=url&s=PARTNER_SITE_ID&f=TXL&url=https%3A%2F%2Fwww.bol.com%2Fnl%2Fp%2Fgoula-houten-kalenderklok-leerklok%2F1004004007958351&name=klokn&subid=hout"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent chooserIntent = Intent.createChooser(browserIntent, "Continue");

            // The check uses the plain VIEW intent, because a chooser intent resolves even when no
            // browser is installed; without a browser nothing happens.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                this.startActivity(chooserIntent);
            }

        } catch(ActivityNotFoundException e){

            // A failed start is reported with a short toast and the stack trace is printed.
            Toast.makeText(this, "Oohpsie, try again", Toast.LENGTH_LONG).show();

            e.printStackTrace();

        }

    }

}
