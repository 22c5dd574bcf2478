/*
 * Exercise screen that shows a time on an analog or digital clock with a matching sentence, and
 * speaks it aloud on request. The level arrives as a string extra: below 4 the analog layout is
 * used, otherwise the digital one. The time starts at 11:00, and each step (the first kiesUur in
 * onCreate, then each volgendeUur) adds five minutes and wraps from 12 back to 1, so minutes stay
 * multiples of five. showUur draws the hands or digits together with the sentence from
 * tijdNaarString. Play stops the button animation, and speeltijd turns the time into word and
 * number codes for AudioPlayer, with a different word order for English and for the other
 * languages.
 */
package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class Test extends Activity {

    /**
     * The same key string the main menu uses when it sends the level.
     */
    public final static String EXTRA_MESSAGE = "umans.com";
    private final static String UUR_STORAGE_KEY = "uur";
    private final static String NIEUWUUR_STORAGE_KEY = "nieuwuur";
    private final static String MINUUT_STORAGE_KEY = "minuut";
    /**
     * Replaced by a new AudioPlayer on every playback.
     */
    private AudioPlayer mPlayer = null;
    private Random mRandom = new Random();

    float y;
    /**
     * Hour on a 12-hour dial, 1 to 12; starts at 11, and onCreate advances it to 11:05.
     */
    private int uur = 11;
    private int minuut = 0;
    /**
     * Passed to kiesUur, which does not read it.
     */
    private int lastUur = 20;
    /**
     * Level minus one, 0 to 5, taken from the intent extra.
     */
    private int type = 0;
    /**
     * True at construction, so each fresh onCreate advances once; after a recreation
     * onRestoreInstanceState then overwrites the time with the saved values.
     */
    private boolean newUur = true;

    /**
     * Language code taken when the object is built and taken again in onCreate; tijdNaarString and
     * speeltijd branch on "en", "nl" and "de".
     */
    String sysLanguage = Locale.getDefault().getLanguage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sysLanguage = Locale.getDefault().getLanguage();



        Intent intent = getIntent();


        String message = intent.getStringExtra(EXTRA_MESSAGE);

        // parseInt throws NumberFormatException when the extra is missing or not a number, so this
        // screen must be started with the level extra.
        type = Integer.parseInt(message);

        if (type < 4) {
            setContentView(R.layout.klok);
        }else {
            setContentView(R.layout.digitaleklok);
        }


        // Fresh start: 11:00 plus five minutes gives 11:05 as the first time shown.
        if (newUur){

            kiesUur(lastUur);

            newUur = false;

        }
        showUur();
        // The rotating button prompts the user to press play; Play stops it and volgendeUur starts
        // it again.
        StartAnimation();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {

        // Saving the time lets a rotation keep the current exercise instead of returning to 11:05.
        outState.putBoolean(NIEUWUUR_STORAGE_KEY, newUur);
        outState.putInt(UUR_STORAGE_KEY, uur);
        outState.putInt(MINUUT_STORAGE_KEY, minuut);

        super.onSaveInstanceState(outState);

    }




    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        newUur = savedInstanceState.getBoolean(NIEUWUUR_STORAGE_KEY);
        uur = savedInstanceState.getInt(UUR_STORAGE_KEY);
        minuut = savedInstanceState.getInt(MINUUT_STORAGE_KEY);
        // The redraw is needed because onCreate already drew 11:05; on the digital clock the
        // afternoon choice is drawn again at random.
        showUur();

    }





    public void StartAnimation(){
        ImageButton imgView = findViewById(R.id.button90);


        Animation r= AnimationUtils.loadAnimation(this, R.anim.rotator);

        imgView.startAnimation(r);


    }


    public void StopAnimation(){
        ImageButton imgView = findViewById(R.id.button90);




        imgView.clearAnimation();


    }

    // Advances the clock by five minutes; the argument is not used
    private void kiesUur(int pUur){



        // Minutes step by 5 from 0, so they reach exactly 60, e.g. 11:55 becomes 12:00 and 12:55
        // becomes 13:00, which the next check wraps to 1:00.
        minuut = minuut + 5;

        if (minuut == 60){
            minuut = 0;
            uur = uur + 1;
        }


        if (uur == 13){
            uur = 1;
        }

    }




    private int randomUur(){

        return 12;

    }

    private int randomMinuut(){

        return 0;

    }



    /**
     * Sets the sentence text, then either rotates the clock hands or writes zero-padded digits,
     * depending on type.
     */
    private void showUur()
    {

        TextView timeText = findViewById(R.id.textTijd);

        String display = tijdNaarString(uur, minuut);

        timeText.setText(display);


        if (type < 4){

            ImageView imgUren = this.findViewById(R.id.uren);
            ImageView imgMinuten = this.findViewById(R.id.minuten);

            // 30 degrees per hour plus half a degree per minute, using integer division; e.g. 3:25
            // gives 90 + 12 = 102 degrees for the hour hand and 25 × 6 = 150 for the minute hand.
            int rotatieUren = uur * 30 + minuut/2;
            int rotatieMinuten = minuut*6;

            imgUren.setRotation(rotatieUren);
            imgMinuten.setRotation(rotatieMinuten);
        }else{

            TextView textView = findViewById(R.id.digitaleklok);

            // The font is loaded from the app's assets on every redraw.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");

            textView.setTypeface(font);

            // From level 5 on, the hour is shown at random as afternoon time
            int randomInt = mRandom.nextInt(2);

            // Examples: hour 3 at level index 4 gives "03:"; at index 5 with randomInt 1 it gives
            // "15:"; hour 12 with randomInt 1 gives 24, which is written as "00:".
            String tijd = "00:";
            if (uur < 10){
                if ((type >= 5) && (randomInt != 0)){
                    if (uur+12 == 24){
                        tijd = "00:";
                    }else
                        tijd = String.valueOf(uur+12) + ":";
                } else {
                    tijd = "0"+ String.valueOf(uur) + ":";
                }

            }else {


                if ((type >= 5) && (randomInt != 0)){
                    if (uur+12 == 24){
                        tijd = "00:";
                    }else
                    tijd = String.valueOf(uur+12) + ":";
                } else {
                    tijd = String.valueOf(uur) + ":";
                }
            }



            // Pads single-digit minutes, so 5 minutes past 3 becomes "03:05".
            if (minuut < 10){
                tijd+="0"+String.valueOf(minuut);
            }else
                tijd+=String.valueOf(minuut);



            textView.setText(tijd);


        }
    }


    /**
     * Builds the spoken-style sentence from string resources, using "before half" and "after half"
     * forms for 20 to 40 minutes, and replaces it with an English "past" or "to" form when the
     * language is "en". A minute value that is not a multiple of five falls to the default case
     * and leaves just the hour number.
     */
    private String  tijdNaarString(int uur, int minuut){

        String display = Integer.toString(uur);

        switch (minuut){

            case 0:
                display =  Integer.toString(uur) + getResources().getString(R.string.uur);
                break;
            case 5:
                display = Integer.toString(minuut) + getResources().getString(R.string.minuutover) + Integer.toString(uur);
                break;
            case 10:
                display = Integer.toString(minuut) + getResources().getString(R.string.minuutover) + Integer.toString(uur);
                break;
            case 15:
                display = getResources().getString(R.string.kwartover) + Integer.toString(uur);
                break;
            case 20:

                // Example 4:20: uur2 is 5 and minuut2 is 10, giving 10 + minuutvoorhalf + 5; in
                // English minuut2 goes back to 20 and uur3 to 4, giving 20 + minuutover + 4.
                int uur2 = uur + 1;
                if (uur2 == 13){
                    uur2 = 1;
                }
                int minuut2 = minuut - 10;
                display = Integer.toString(minuut2) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(uur2);

                int uur3 = uur2 - 1;
                if (uur3 ==  0) uur3 = 12;

                minuut2 = minuut2 + 10;

                if (sysLanguage.equals("en")) {
                    display = Integer.toString(minuut2) + getResources().getString(R.string.minuutover) + Integer.toString(uur3);
                }

                break;
            case 25:

                uur2 = uur + 1;
                if (uur2 == 13){
                    uur2 = 1;
                }

                // 25 minutes is 5 before half of the next hour, or 25 past the current hour in
                // English.
                minuut2 = minuut - 20;
                display = Integer.toString(minuut2) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(uur2);

                uur3 = uur2 - 1;
                if (uur3 ==  0) uur3 = 12;

                minuut2 = minuut2 + 20;

                if (sysLanguage.equals("en")) {
                    display = Integer.toString(minuut2) + getResources().getString(R.string.minuutover) + Integer.toString(uur3);
                }

                break;
            case 30:

                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }

                // Example 4:30: half + 5 for the next hour; English uses half + Over + 4.
                display = getResources().getString(R.string.half) + Integer.toString(uur2);

                uur3 = uur2 - 1;
                if (uur3 ==  0) uur3 = 12;

                if (sysLanguage.equals("en")) {
                    display = getResources().getString(R.string.half) + getResources().getString(R.string.Over) + Integer.toString(uur3);
                }

                break;
            case 35:

                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }
                // Example 4:35: 5 + minuutoverhalf + 5; in English 5 + 20 = 25 + minuutvoor + 5.
                minuut2 = minuut - 30;
                display = Integer.toString(minuut2)+getResources().getString(R.string.minuutoverhalf) + Integer.toString(uur2);

                minuut2 = minuut2 + 20;

                uur3 = uur2;
                if (uur3 ==  0) uur3 = 12;

                if (sysLanguage.equals("en")) {
                    display = Integer.toString(minuut2) + getResources().getString(R.string.minuutvoor) + Integer.toString(uur3);
                }
                break;
            case 40:

                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }
                minuut2 = minuut - 30;

                display = Integer.toString(minuut2)+getResources().getString(R.string.minuutoverhalf) + Integer.toString(uur2);

                // 40 minutes gives 10 after half, and 10 + 10 = 20 to the next hour in English.
                minuut2 = minuut2 + 10;

                uur3 = uur2;
                if (uur3 ==  0) uur3 = 12;

                if (sysLanguage.equals("en")) {
                    display = Integer.toString(minuut2) + getResources().getString(R.string.minuutvoor) + Integer.toString(uur3);
                }
                break;
            case 45:

                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }

                // The quarter-to form is the same in every language and always names the next
                // hour, so 12:45 names 1.
                display = getResources().getString(R.string.kwartvoor) + Integer.toString(uur2);
                break;


            case 50:
                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }

                uur3 = uur2;
                if (uur3 ==  0) uur3 = 12;

                // Example 12:50: uur2 wraps from 13 to 1 and minuut2 is 10, giving 10 + minuutvoor
                // + 1.
                minuut2 = minuut - 40;
                display = Integer.toString(minuut2)+getResources().getString(R.string.minuutvoor) + Integer.toString(uur2);
                break;

            case 55:
                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }

                uur3 = uur2;
                if (uur3 ==  0) uur3 = 12;

                // 55 minutes is read as 5 before the next hour.
                minuut2 = minuut - 50;
                display = Integer.toString(minuut2)+getResources().getString(R.string.minuutvoor) + Integer.toString(uur2);
                break;

            default:

                break;

        }



        // Unmatched minutes return the bare hour set at the top.
        return display;

    }



    /**
     * Moves to the next time and redraws it; newUur ends false, which is the value saved for the
     * next onCreate.
     */
    public void goedeUurGekozen(){

        newUur = true;

        lastUur = uur;

        kiesUur(lastUur);

        newUur = false;

        showUur();



    }

    /**
     * Plays up to four sound codes in order; 999 fills the slots that are not used.
     */
    public void speelwoord(int woord1, int woord2, int woord3, int woord4){
        mPlayer = new AudioPlayer();
        mPlayer.playSound(this, woord1, woord2, woord3, woord4);
    }

    // Maps a spoken word to its sound code for AudioPlayer
    public int woordNaarGetal(String woord){

        // An unknown word returns 0; the codes start at 100, above the hour and minute values (at
        // most 55) that speeltijd passes unchanged.
        switch (woord){

            case "uur":
                return 100;

            case "half":
                return 101;

            case "voor":
                return 102;

            case "over":
                return 103;

            case "kwart":
                return 104;
        }

        return 0;

    }

    /**
     * Mirrors tijdNaarString, but as sound codes: numbers go through as they are and words through
     * woordNaarGetal.
     */
    public void speeltijd(int uur, int minuut){

        mPlayer = new AudioPlayer();

int uur2;
int minuut2;

int uur3;



        switch (minuut){

            case 0:

                // Whole hours: Dutch and English add the "uur" word, German plays the hour alone,
                // and any other language plays nothing.
                if (sysLanguage.equals("nl") || sysLanguage.equals("en")) {
                    speelwoord(uur, woordNaarGetal("uur") , 999, 999);
                } else if (sysLanguage.equals("de")) {
                    speelwoord(uur, 999, 999, 999);
                }
                break;
            case 5:
                speelwoord(minuut, woordNaarGetal("over"), uur, 999);
                break;
            case 10:
                speelwoord(minuut, woordNaarGetal("over"), uur, 999);
                break;
            case 15:
                speelwoord(woordNaarGetal("kwart"), woordNaarGetal("over"), uur, 999);
                break;
            case 20:

                uur2 = uur + 1;
                if (uur2 == 13){
                    uur2 = 1;
                }
                minuut2 = minuut - 10;

                if (sysLanguage.equals("en")) {

                    uur3 = uur2 - 1;
                    if (uur3 == 0) uur3 = 12;

                    minuut2 = minuut2 + 10;

                    speelwoord(minuut2, woordNaarGetal("over"), uur3, 999);
                }else{
                    // Example 4:20 outside English: 10, voor, half, 5; in English: 20, over, 4.
                    speelwoord(minuut2, woordNaarGetal("voor"), woordNaarGetal("half"), uur2);
                }


                break;
            case 25:

                uur2 = uur + 1;
                if (uur2 == 13){
                    uur2 = 1;
                }
                minuut2 = minuut - 20;


                if (sysLanguage.equals("en")) {

                    uur3 = uur2 - 1;
                    if (uur3 == 0) uur3 = 12;

                    minuut2 = minuut2 + 20;

                    speelwoord(minuut2, woordNaarGetal("over"), uur3, 999);
                }else {
                    speelwoord(minuut2, woordNaarGetal("voor"), woordNaarGetal("half"), uur2);
                }

                break;
            case 30:


                uur2 = uur+1;


                if (sysLanguage.equals("en")) {

                    uur3 = uur2 - 1;
                    if (uur3 ==  0) uur3 = 12;

                    // English plays half, over and the current hour; 12:30 gives uur2 13 and uur3
                    // 12, so no wrap is needed in this branch.
                    speelwoord(woordNaarGetal("half"), woordNaarGetal("over"), uur3, 999);
                }else {

                    if (uur2 == 13){
                        uur2 = 1;
                    }

                    speelwoord(woordNaarGetal("half"), uur2, 999, 999);
                }

                break;
            case 35:

                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }
                minuut2 = minuut - 30;

                if (sysLanguage.equals("en")) {

                    minuut2 = minuut2 + 20;

                    uur3 = uur2;
                    if (uur3 == 0) uur3 = 12;

                    // Example 4:35: English plays 25, voor, 5; other languages play 5, over, half,
                    // 5.
                    speelwoord(minuut2, woordNaarGetal("voor"), uur3, 999);
                }else {

                    speelwoord(minuut2, woordNaarGetal("over"), woordNaarGetal("half"), uur2);
                }
                break;
            case 40:


                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }
                minuut2 = minuut - 30;

                if (sysLanguage.equals("en")) {


                    minuut2 = minuut2 + 10;

                    uur3 = uur2;
                    if (uur3 == 0) uur3 = 12;

                    // 40 minutes in English becomes 20 before the next hour.
                    speelwoord(minuut2, woordNaarGetal("voor"), uur3, 999);
                }else {

                    speelwoord(minuut2, woordNaarGetal("over"), woordNaarGetal("half"), uur2);
                }
                break;
            case 45:


                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }

                // Quarter to always names the next hour, so 12:45 names 1.
                speelwoord(woordNaarGetal("kwart"), woordNaarGetal("voor"), uur2, 999);

                break;
            case 50:


                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }

                // 50 minutes is played as 10 before the next hour, e.g. 10, voor, 1 at 12:50.
                speelwoord(minuut - 40, woordNaarGetal("voor"), uur2, 999);
                break;
            case 55:


                uur2 = uur+1;

                if (uur2 == 13){
                    uur2 = 1;
                }
                minuut2 = minuut-50;

                speelwoord(minuut2, woordNaarGetal("voor"), uur2, 999);
                break;
            default:

                break;

        }


    }

/**
 * Advances five minutes, redraws the clock and restarts the play prompt.
 */
public void volgendeUur(View view){

    goedeUurGekozen();
    StartAnimation();
}


    /**
     * Stops the prompt animation and speaks the current time; any exception during playback is
     * only printed.
     */
    public void Play(View view){

        try{

            StopAnimation();
            speeltijd(uur, minuut);



        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }
}
