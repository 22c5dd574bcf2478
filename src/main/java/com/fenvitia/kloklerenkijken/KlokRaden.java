/*
 * Runs a clock-reading quiz: it shows one time on an analog clock face or as digital text, and
 * three buttons with written-out times, one of which matches. An integer type read from the
 * launching intent picks the layout and how fine the minutes are. kiesUur fills the shared fields
 * uur1..uur3 and minuut1..minuut3 with three nearby times and then draws which one becomes
 * goedeUur/goedeMinuut. showUur draws that time and labels the buttons through tijdNaarString. A
 * tap goes through tijd1..tijd3 to playResultaat, and on a right answer a new round starts after
 * one second.
 */
package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

/**
 * Every round's state lives in instance fields, and those fields are written to the Bundle and
 * read back, so the shown round survives the activity being recreated.
 */
public class KlokRaden extends Activity {

    /**
     * Created in onCreate and shared by every answer; playResultaat stops it before each new sound
     * so sounds do not overlap.
     */
    private AudioPlayer mPlayer;

    float y;

    // Random getallen
    private Random mRandom = new Random();

    /**
     * Bundle keys for onSaveInstanceState and onRestoreInstanceState; each key must stay the same
     * in both methods or the restored field falls back to the Bundle default.
     */
    private static final String NIEUWUUR_STORAGE_KEY = "nieuwuur";
    private static final String GOEDE_UUR_STORAGE_KEY = "goedeUur";
    private static final String GOEDE_MINUUT_STORAGE_KEY = "goedeMinuut";
    private static final String UUR1_STORAGE_KEY = "uur1";
    private static final String MINUUT1_STORAGE_KEY = "minuut1";
    private static final String UUR2_STORAGE_KEY = "uur2";
    private static final String MINUUT2_STORAGE_KEY = "minuut2";
    private static final String UUR3_STORAGE_KEY = "uur3";
    private static final String MINUUT3_STORAGE_KEY = "minuut3";
    private static final String KNOPSELECTIE_STORAGE_KEY = "knopselectie";


    // De te kiezen tijden
    private int uur1 = 0, minuut1 = 0, uur2 = 0, minuut2 = 0, uur3 = 0, minuut3 = 0, lastUur = 20, goedeUur = 0, goedeMinuut = 0;
    private int type = 0; // type=0 en type=1: analoge klok met hele uren
                          // type=2: analoge klok met kwartieren
                          // type=3: analoge klok met vijf minuten
                          // type=4: digitale klok met kwartieren
                          // type=5: digitale klok met vijf minuten
    private boolean newUur = true;
    /**
     * Set by showUur for a digital clock and read by tijdNaarString, which labels hour 12 in
     * French as midnight when true and as midday when false.
     */
    private boolean middernacht = false;
    /**
     * Either 0 or 1; tijdNaarString adds plus12*12 to French hour numbers, so a digital time shown
     * as 15:30 is also labelled with 15 rather than 3.
     */
    private int plus12 = 0;

    /**
     * Holds two values in turn inside kiesUur: first the layout of the three times, then which
     * button (0, 1 or 2) is right; only the second value is kept and compared by playResultaat.
     */
    private int knopselectie;

    /**
     * True from a right tap until the next round shows, so further taps start no second round.
     */
    private boolean nieuweRonde = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read again here so the language matches the locale at the moment the activity is
        // created.
        sysLanguage = Locale.getDefault().getLanguage();

        // Welk type uren gaan we spelen? Uurtype moet tussen 0 en 5 zitten.
        Intent intent = getIntent();
        String stringuurType = intent.getStringExtra(EXTRA_MESSAGE);
        // The extra must hold a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text; the comment on the type field lists
        // the values 0 to 5.
        type = Integer.parseInt(stringuurType);

        // Created before any tap can reach playResultaat, which uses it.
        mPlayer = new AudioPlayer();

        // Types 0 to 3 use the analog layout with hand images, and types 4 and 5 use the digital
        // layout; showUur makes the same split, so the two checks must agree.
        if(type < 4)
            setContentView(R.layout.klok_raden);
        else
            setContentView(R.layout.digitaleklokraden);

        // newUur starts true, so every fresh creation draws a round; lastUur starts at 20, which
        // randomUur (1 to 12) never returns, so the first round excludes no hour.
        if(newUur) {
            kiesUur(lastUur); // gebruik de lastUur niet als het uur straks het goede uur is.
            newUur = false;
        }

        showUur();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // type, plus12 and middernacht are not stored: type comes back from the intent, and
        // showUur draws the last two again, so after recreation a digital time may switch between
        // its 12-hour and 24-hour form.
        outState.putBoolean(NIEUWUUR_STORAGE_KEY, newUur);
        outState.putInt(GOEDE_UUR_STORAGE_KEY, goedeUur);
        outState.putInt(GOEDE_MINUUT_STORAGE_KEY, goedeMinuut);
        outState.putInt(UUR1_STORAGE_KEY, uur1);
        outState.putInt(MINUUT1_STORAGE_KEY, minuut1);
        outState.putInt(UUR2_STORAGE_KEY, uur2);
        outState.putInt(MINUUT2_STORAGE_KEY, minuut2);
        outState.putInt(UUR3_STORAGE_KEY, uur3);
        outState.putInt(MINUUT3_STORAGE_KEY, minuut3);
        outState.putInt(KNOPSELECTIE_STORAGE_KEY, knopselectie);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Android calls this after onCreate, so these values overwrite the round that onCreate
        // just drew, and the player sees the same question as before.
        newUur = savedInstanceState.getBoolean(NIEUWUUR_STORAGE_KEY);
        goedeUur = savedInstanceState.getInt(GOEDE_UUR_STORAGE_KEY);
        goedeMinuut = savedInstanceState.getInt(GOEDE_MINUUT_STORAGE_KEY);
        uur1 = savedInstanceState.getInt(UUR1_STORAGE_KEY);
        minuut1 = savedInstanceState.getInt(MINUUT1_STORAGE_KEY);
        uur2 = savedInstanceState.getInt(UUR2_STORAGE_KEY);
        minuut2 = savedInstanceState.getInt(MINUUT2_STORAGE_KEY);
        uur3 = savedInstanceState.getInt(UUR3_STORAGE_KEY);
        minuut3 = savedInstanceState.getInt(MINUUT3_STORAGE_KEY);
        knopselectie = savedInstanceState.getInt(KNOPSELECTIE_STORAGE_KEY);

        // Needed because onCreate already drew the fresh round; without it the screen would show
        // the discarded round.
        showUur();
    }

    /**
     * Chooses the next question. It draws a right time whose hour differs from vorigeUur and
     * builds three answer times around it in one of three layouts. It then picks one of those
     * three as the shown time, and calls itself again until that hour also differs.
     */
    private void kiesUur(int vorigeUur) {
        goedeUur = randomUur();
        goedeMinuut = randomMinuut();

        // Kies een ander uur zolang het gelijk is aan het vorige uur
        while (goedeUur == vorigeUur) {
            goedeUur = randomUur();
            goedeMinuut = randomMinuut();
        }

        // Kies willekeurig de indeling van de tijden op de knoppen
        knopselectie = mRandom.nextInt(3);

        // The first knopselectie value only picks which layout of neighbouring times goes on the
        // buttons; the value that decides the answer is drawn again further down.
        switch (knopselectie) {

            case 1:
                // Kies de tijden op de verschillende knoppen
                switch (type) {
                    // Whole hours: the buttons get hour-1, hour, hour+1 with wrap-around, e.g.
                    // goedeUur 12 gives 11, 12, 1.
                    case 0:
                        uur1 = goedeUur - 1;
                        if (uur1 == 0) uur1 = 12;
                        uur2 = goedeUur;
                        uur3 = goedeUur + 1;
                        if (uur3 == 13) uur3 = 1;
                        break;
                    // Half hours: one button gets the next hour at the same minute, one the same
                    // time, and one the time 30 minutes later with the minute wrapped from 60 to
                    // 0.
                    case 1:
                        uur1 = goedeUur + 1;
                        if (uur1 == 13) uur1 = 1;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut;
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut + 30;
                        if (minuut3 == 60) {
                            minuut3 = 0;
                            if (goedeUur == 13) uur3 = 1;
                        }
                        break;
                        // Quarters: the buttons are a quarter later, the same time, and a quarter
                        // earlier, all at the same hour; e.g. 4:45 gives 4:00, 4:45, 4:30.
                        case 2:
                        case 4:
                            uur1 = goedeUur;
                            minuut1 = goedeMinuut + 15;
                            if (minuut1 == 60)
                                minuut1 = 0;
                            uur2 = goedeUur;
                            minuut2 = goedeMinuut;
                            uur3 = goedeUur;
                            if (goedeMinuut == 0)
                                minuut3 = 45;
                            else
                                minuut3 = goedeMinuut - 15;
                            break;

                    // Five-minute steps: the same pattern with plus and minus 5 minutes and a wrap
                    // within 0 to 59, e.g. 9:55 gives 9:00, 9:55, 9:50.
                    case 3:
                        case 5:
                            uur1 = goedeUur;
                            minuut1 = goedeMinuut + 5;
                            if (minuut1 >= 60)
                                minuut1 = minuut1 - 60;
                            uur2 = goedeUur;
                            minuut2 = goedeMinuut;
                            uur3 = goedeUur;
                            if (goedeMinuut == 0)
                                minuut3 = 55;
                            else
                                minuut3 = goedeMinuut - 5;
                            break;
                }
                // Geen break: de tijden worden hieronder opnieuw gekozen
            case 2:
                // Kies de tijden op de verschillende knoppen
                switch (type) {
                    // Whole hours in a different order: next hour, previous hour, then the right
                    // hour, e.g. goedeUur 1 gives 2, 12, 1.
                    case 0:
                        uur2 = goedeUur - 1;
                        if (uur2 == 0) uur2 = 12;
                        uur1 = goedeUur + 1;
                        if (uur1 == 13) uur1 = 1;
                        uur3 = goedeUur;
                        break;
                    // Here the hour follows the minute: with 6:30 the second button becomes 7:00
                    // because 30+30 reaches 60 and the hour moves on.
                    case 1:
                        uur1 = goedeUur + 1;
                        if (uur1 == 13) uur1 = 1;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 30;
                        if(minuut2 == 60) {
                            minuut2 = 0;
                            uur2 = goedeUur + 1;
                            if (uur2 == 13) uur2 = 1;
                        }
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut;
                        break;
                    // Trace for 7:30: button 3 is 7:30, button 2 is 7:45, and button 1 is 6:15
                    // because a non-zero minute also moves that button one hour back.
                    case 2:
                    case 4:
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 15;
                        if(minuut2 == 60) {
                            minuut2 = 0;
                            uur2 = goedeUur + 1;
                            if (uur2 == 13) uur2 = 1;
                        }
                        uur1 = goedeUur;
                        if(goedeMinuut == 0)
                            minuut1 = 45;
                        else {
                            minuut1 = goedeMinuut - 15;
                            uur1 = goedeUur - 1;
                            if (uur1 == 0)
                                uur1 = 12;
                        }
                        break;

                    // Button 1 gets five minutes earlier and button 2 five minutes later; e.g.
                    // 3:20 gives button 1 hour 2 minute 15, button 2 3:25, button 3 3:20.
                    case 3:
                    case 5:
                        uur1 = goedeUur;
                        if (goedeMinuut > 0)
                            minuut1 = goedeMinuut - 5;
                        else
                            minuut1 = 55;
                        uur1 = goedeUur - 1;
                        if (uur1 == 0) uur1 = 12;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 5;
                        if (minuut2 > 60) {
                            minuut2 = minuut2 - 60;
                            uur2 = goedeUur + 1;
                            if(uur2 == 13) uur2 = 1;
                        }
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut;
                        break;

                }
                    break;

            // The layout reached with knopselectie 0 puts the base time on the first button.
            case 0:
                // Kies de tijden op de verschillende knoppen
                switch (type) {
                    // Trace for goedeUur 1: buttons 1, 12, 2.
                    case 0:
                        uur1 = goedeUur;
                        uur2 = goedeUur - 1;
                        if (uur2 == 0) uur2 = 12;
                        uur3 = goedeUur + 1;
                        if (uur3 == 13) uur3 = 1;
                        break;
                    // Trace for 1:00: button 1 is 1:00, button 2 is 12:30 because the minus-30
                    // step crosses back over the hour, button 3 is 1:30.
                    case 1:
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        if (goedeMinuut == 0) {
                            minuut2 = 30;
                            uur2 = goedeUur - 1;
                            if (uur2 == 0) uur2 = 12;
                        }
                        else
                            minuut2 = goedeMinuut - 30;
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut + 30;
                        if(minuut3 == 60) {
                            minuut3 = 0;
                            uur3 = goedeUur + 1;
                            if (uur3 == 13) uur3 = 1;
                        }
                        break;
                    // Trace for 5:45: minuut2 wraps to 0 while the hour stays 5, so the buttons
                    // show 5:45, 5:00 and 5:30.
                    case 2:
                    case 4:
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 15;
                        if(minuut2 == 60) {
                            minuut2 = 0;

                        }
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut;
                        uur3 = goedeUur;
                        if(goedeMinuut == 0)
                            minuut3 = 45;
                        else
                            minuut3 = goedeMinuut - 15;
                        break;

                    // Same time first, then five minutes later and five earlier, with the minute
                    // wrapped within 0 to 59 and the hour kept.
                    case 3:
                    case 5:
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 5;
                        if (minuut2 >= 60)
                            minuut2 = minuut2 - 60;
                        uur3 = goedeUur;
                        if (goedeMinuut == 0)
                            minuut3 = 55;
                        else
                            minuut3 = goedeMinuut - 5;
                        break;
                }
                break;
        }

        // Kies willekeurig welke het juiste uur is.
        knopselectie = mRandom.nextInt(3);

        // This draw sets which button is right, and its value stays in knopselectie for
        // playResultaat, where tijd1, tijd2 and tijd3 pass 0, 1 and 2.
        switch (knopselectie) {
            case 0: {
                goedeUur = uur1;
                goedeMinuut = minuut1;
                break;
            }
            case 1: {
                goedeUur = uur2;
                goedeMinuut = minuut2;
                break;
            }
            case 2: {
                goedeUur = uur3;
                goedeMinuut = minuut3;
                break;
            }
        }
        // The drawn time is always one of the three, so a redraw ends once the hour differs.
        if (goedeUur == vorigeUur) kiesUur(vorigeUur);
    }

    /**
     * Shows goedeUur/goedeMinuut on the clock and writes the three candidate times on the buttons.
     * It must run after kiesUur or a restore, because it reads only fields. For digital types it
     * also sets plus12 and middernacht before the labels are built, because tijdNaarString reads
     * both.
     */
    private void showUur() {
        Button knop1 = findViewById(R.id.button1);
        Button knop2 = findViewById(R.id.button2);
        Button knop3 = findViewById(R.id.button3);

        if(type < 4) {
            ImageView uren = findViewById(R.id.uren);
            // Rotations are in degrees: 30 per hour plus half a degree per minute, using integer
            // division; e.g. 3:30 turns the hour hand 30*3+15 = 105 and the minute hand 6*30 =
            // 180.
            uren.setRotation(30 * goedeUur + goedeMinuut / 2);

            ImageView minuten = findViewById(R.id.minuten);
            minuten.setRotation(6 * goedeMinuut);
        }
        else {
            TextView digitaleklok = findViewById(R.id.digitaleklok);
            // The font is loaded from the app assets on every call to showUur.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
            digitaleklok.setTypeface(font);

            // Kies willekeurig of de tijd als middag- of avondtijd (12 uur later) wordt getoond
            middernacht = false;
            plus12 = 0;
            // 0 keeps the 12-hour form and 1 shows the time 12 hours later; a new value is drawn
            // each time showUur runs.
            int tussen12en24 = mRandom.nextInt(2);

            String tijd = "00:";
            if(goedeUur < 10) {
                if(type >= 4 && tussen12en24 != 0) {
                    // Trace: goedeUur 3 with tussen12en24 1 gives "15:" and plus12 1; goedeUur 12
                    // with 1 gives 12+12 = 24, so the text stays "00:" and middernacht is true;
                    // with 0, 12 gives "12:" and middernacht false.
                    if(goedeUur + 12 == 24) {
                        middernacht = true;
                    }
                    else {
                        tijd = String.valueOf(goedeUur + 12) + ":";
                        plus12 = 1;
                        if (goedeUur == 11)
                            middernacht = true;

                    }
                }
                else {
                    tijd = "0" + String.valueOf(goedeUur) + ":";
                    if(goedeUur == 0)
                        middernacht = true;
                }
            }
            else{
                if(type >= 4 && tussen12en24 != 0) {
                    if (goedeUur + 12 == 24) {
                        middernacht = true;
                    }
                    else {
                        if(goedeUur == 11)
                            middernacht = true;
                        tijd = String.valueOf(goedeUur + 12) + ":";
                        plus12 = 1;
                    }

                }
                else {
                    tijd = String.valueOf(goedeUur) + ":";
                    if(goedeUur == 0)
                        middernacht = true;
                }
            }
            // Pads single-digit minutes, so 5 minutes shows as "05" and the text always has two
            // minute digits.
            if(goedeMinuut < 10)
                tijd = tijd + "0" + String.valueOf(goedeMinuut);
            else
                tijd = tijd + String.valueOf(goedeMinuut);

            digitaleklok.setText(tijd);
        }

        // The buttons use uur1..uur3 as drawn, even though the digital face may show the same time
        // plus 12 hours.
        knop1.setText(tijdNaarString(uur1, minuut1));
        knop2.setText(tijdNaarString(uur2, minuut2));
        knop3.setText(tijdNaarString(uur3, minuut3));
    }

    // Deze functie zet een uur en minuut om in de tekst die op een knop komt te staan
    private String tijdNaarString(int uur, int minuut){
        // Fallback for a minute value with no case below: the label is just the hour number.
        String tekst = Integer.toString(uur);

        switch (minuut) {
            case 0:
            {
                // Whole hour: the hour number followed by the R.string.uur resource.
                tekst = Integer.toString(uur) + getResources().getString(R.string.uur);
                // French labels use the 24-hour number uur + plus12*12. Hour 1 uses the
                // R.string.uurenkel form only when plus12 is 0, and hour 12 on a digital clock
                // uses the minuit or middag string, chosen by middernacht. Trace: 00:00 shown (12
                // with plus12 1) reads minuit.
                if(sysLanguage.equals("fr")) {
                    tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uur);
                    if(uur==1) {
                        if (plus12 == 0)
                            tekst = Integer.toString(uur + plus12 * 12) + getResources().getString(R.string.uurenkel);
                        else
                            tekst = Integer.toString(uur + plus12 * 12) + getResources().getString(R.string.uur);
                    }
                    if(uur==12) {
                        tekst = Integer.toString(uur + plus12 * 12) + getResources().getString(R.string.uur);
                        if(type > 3) {
                            if (middernacht)
                                tekst = getResources().getString(R.string.minuit);
                            else
                                tekst = getResources().getString(R.string.middag);
                        }
                    }
                }
                break;
            }
            case 5:
            {
                // Minutes past: number of minutes, the minuutover string, then the hour; in
                // French, hour, uur string and minutes, with the same 12 and 1 special cases as
                // for whole hours.
                tekst = Integer.toString(minuut) + getResources().getString(R.string.minuutover) + Integer.toString(uur);
                if(sysLanguage.equals("fr")) {
                        if(uur==12) {
                            tekst = Integer.toString(uur) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                            if (type > 3) {
                                if (middernacht)
                                    tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                                else
                                    tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                        }

                        else
                            tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if(uur==1)
                            tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                }


                break;
            }
            case 10: {
                tekst = Integer.toString(minuut) + getResources().getString(R.string.minuutover) + Integer.toString(uur);
                if (sysLanguage.equals("fr")) {
                        if(uur==12) {
                            tekst = Integer.toString(uur) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                            if (type > 3) {
                                if (middernacht)
                                    tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                                else
                                    tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                        }

                        else
                            tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if(uur==1)
                            tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                }

                break;
            }
            case 15:
            {
                    // Quarter past uses the kwartover string before the hour, or after the hour
                    // and uur string in French.
                    tekst = getResources().getString(R.string.kwartover) + Integer.toString(uur);
                    if (sysLanguage.equals("fr")) {
                            if(uur==12) {
                                tekst = Integer.toString(uur) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartover);
                                if (type > 3) {
                                    if (middernacht)
                                        tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.kwartover);
                                    else
                                        tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.kwartover);
                                }
                            }

                            else
                                tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartover);
                            if(uur==1)
                                tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.kwartover);
                    }

                break;
                }
            case 20: {
                // Default form counts back from half of the next hour: 4:20 gives x = 10 and "10"
                // + minuutvoorhalf + "5", with 12 wrapping the next hour to 1.
                int volgendUur = (uur + 1);
                if (volgendUur == 13) volgendUur = 1;
                int x = minuut - 10;
                tekst = Integer.toString(x) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(volgendUur);
                // Moving 1 to 13 makes volgendUur-1 yield 12 again: for uur 12, volgendUur wraps
                // to 1 and back to 13, so English reads "20" + minuutover + "12".
                if(volgendUur - 1 == 0) volgendUur = 13;
                    if (sysLanguage.equals("en")) tekst = Integer.toString(x + 10) + getResources().getString(R.string.minuutover) + Integer.toString(volgendUur - 1);
                    if (sysLanguage.equals("fr")) {
                            if(volgendUur-1==12) {
                                tekst = Integer.toString(volgendUur-1) + getResources().getString(R.string.uur) + Integer.toString(x+10);
                                if (type > 3) {
                                    if (middernacht)
                                        tekst = getResources().getString(R.string.minuit) + Integer.toString(x+10);
                                    else
                                        tekst = getResources().getString(R.string.middag) + Integer.toString(x+10);
                                }
                            }

                            else
                                tekst = Integer.toString(volgendUur + plus12*12-1) + getResources().getString(R.string.uur) + Integer.toString(x+10);
                            if(volgendUur-1==1)
                                tekst = Integer.toString(volgendUur + plus12*12-1) + getResources().getString(R.string.uurenkel) + Integer.toString(x+10);
                    }


                break;
            }
            case 25:
                {
                    // The same scheme with 5 minutes before half: 4:25 gives x = 5 and "5" +
                    // minuutvoorhalf + "5", while English adds the 20 back and reads 25 past 4.
                    int volgendUur = (uur + 1);
                    if (volgendUur == 13) volgendUur = 1;
                    int x= minuut - 20;
                    tekst = Integer.toString(x) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(volgendUur);
                    if (volgendUur - 1 == 0) volgendUur = 13;
                    if (sysLanguage.equals("en")) tekst = Integer.toString(x + 20) + getResources().getString(R.string.minuutover) + Integer.toString(volgendUur - 1);
                    if (sysLanguage.equals("fr")) {
                            if(volgendUur-1==12) {
                                tekst = Integer.toString(volgendUur-1) + getResources().getString(R.string.uur) + Integer.toString(x+20);
                                if (type > 3) {
                                    if (middernacht)
                                        tekst = getResources().getString(R.string.minuit) + Integer.toString(x+20);
                                    else
                                        tekst = getResources().getString(R.string.middag) + Integer.toString(x+20);
                                }
                            }

                            else
                                tekst = Integer.toString(volgendUur + plus12*12-1) + getResources().getString(R.string.uur) + Integer.toString(x+20);
                            if(volgendUur-1==1)
                                tekst = Integer.toString(volgendUur + plus12*12-1) + getResources().getString(R.string.uurenkel) + Integer.toString(x+20);
                    }


                    break;
                }
            case 30:
                {
                    // Default form names half of the next hour, so 4:30 gives half + "5"; English
                    // reads half + Over + 4, and French reads the current hour, the uur string and
                    // half.
                    int volgendUur = (uur + 1);
                    if (volgendUur == 13) volgendUur = 1;
                    tekst = getResources().getString(R.string.half) + Integer.toString(volgendUur);
                    if (volgendUur - 1 == 0) volgendUur = 13;
                    if (sysLanguage.equals("en"))
                        tekst = getResources().getString(R.string.half) + getResources().getString(R.string.Over) + Integer.toString(volgendUur - 1);
                    if (sysLanguage.equals("fr")) {
                            if(volgendUur-1==12) {
                                tekst = Integer.toString(volgendUur-1) + getResources().getString(R.string.uur) + getResources().getString(R.string.half);
                                if (type > 3) {
                                    if (middernacht)
                                        tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.half);
                                    else
                                        tekst = getResources().getString(R.string.middag)  + getResources().getString(R.string.half);
                                }
                            }

                            else
                                tekst = Integer.toString(volgendUur + plus12*12-1) + getResources().getString(R.string.uur) + getResources().getString(R.string.half);
                            if(volgendUur-1==1)
                                tekst = Integer.toString(volgendUur + plus12*12-1) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.half);
                    }


                    break;
                }
            case 35: {
                // French keeps counting minutes past the hour; the other languages count from half
                // or towards the next hour.
                if (sysLanguage.equals("fr")) {
                        if(uur==12) {
                            tekst = Integer.toString(uur) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                            if (type > 3) {
                                if (middernacht)
                                    tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                                else
                                    tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                        }

                        else
                            tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if(uur==1)
                            tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                }
                else {
                    // Trace for 4:35: x = 5 gives "5" + minuutoverhalf + "5", and English turns x
                    // + 20 = 25 into "25" + minuutvoor + "5".
                    int volgendUur = (uur + 1);
                    if (volgendUur == 13) volgendUur = 1;
                    int x = minuut - 30;
                    tekst = Integer.toString(x) + getResources().getString(R.string.minuutoverhalf) + Integer.toString(volgendUur);
                    if (volgendUur == 0) volgendUur = 12;
                    if (sysLanguage.equals("en")) tekst = Integer.toString(x + 20) + getResources().getString(R.string.minuutvoor) + Integer.toString(volgendUur);
                }
                break;
            }
            case 40:
            {
                        if (sysLanguage.equals("fr")) {
                                if(uur==12) {
                                    tekst = Integer.toString(uur) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                                    if (type > 3) {
                                        if (middernacht)
                                            tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                                        else
                                            tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                                    }
                                }

                                else
                                    tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                                if(uur==1)
                                    tekst = Integer.toString(uur + plus12*12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                        }
                        else {
                            // Trace for 4:40: x = 10 gives "10" + minuutoverhalf + "5", and
                            // English turns x + 10 = 20 into "20" + minuutvoor + "5".
                            int volgendUur = (uur + 1);
                            if (volgendUur == 13) volgendUur = 1;
                            int x = minuut - 30;
                            tekst = Integer.toString(x) + getResources().getString(R.string.minuutoverhalf) + Integer.toString(volgendUur);
                            if (volgendUur == 0) volgendUur = 12;
                            if (sysLanguage.equals("en")) tekst = Integer.toString(x + 10) + getResources().getString(R.string.minuutvoor) + Integer.toString(volgendUur);

                        }
                    break;
                }

            case 45: {
                    // Quarter to names the next hour in every language. In French that next hour
                    // decides the 12 and 1 cases: 11:45 shown as 23:45 has volgendUur 12 and
                    // middernacht true, so it reads minuit + kwartvoor.
                    int volgendUur = (uur + 1);
                    if (volgendUur == 13) volgendUur = 1;
                    tekst = getResources().getString(R.string.kwartvoor) + Integer.toString(volgendUur);
                    if (sysLanguage.equals("fr")) {
                        if(volgendUur ==12) {
                            tekst = Integer.toString(volgendUur) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartvoor);
                            if (type > 3) {
                                if (middernacht)
                                    tekst = getResources().getString(R.string.minuit)  + getResources().getString(R.string.kwartvoor);
                                else
                                    tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.kwartvoor);
                            }
                        }

                        else
                            tekst = Integer.toString(volgendUur + plus12*12) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartvoor);
                        if(volgendUur==1)
                            tekst = Integer.toString(volgendUur + plus12*12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.kwartvoor);
                    }

                    break;
                }
            case 50: {
                    // Trace for 4:50: x = 10 and "10" + minuutvoor + "5". French puts the moins
                    // string and 10 after the next hour.
                    int volgendUur = (uur + 1);
                    if (volgendUur == 13) volgendUur = 1;
                    int x = minuut - 40;
                    tekst = Integer.toString(x) + getResources().getString(R.string.minuutvoor) + Integer.toString(volgendUur);
                    if (sysLanguage.equals("fr")) {
                        if(volgendUur==12) {
                            tekst = Integer.toString(volgendUur) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(x);
                            if (type > 3) {
                                if (middernacht)
                                    tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.moins) + Integer.toString(x);
                                else
                                    tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.moins) + Integer.toString(x);
                            }
                        }

                        else
                            tekst = Integer.toString(volgendUur + plus12*12) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(x);
                        if(volgendUur==1)
                            tekst = Integer.toString(volgendUur + plus12*12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.moins) + Integer.toString(x);
                    }


                    break;
                }
            case 55: {
                    // Trace for 4:55: x = 5 and "5" + minuutvoor + "5", with the same French form
                    // as for 50 minutes.
                    int volgendUur = (uur + 1);
                    if (volgendUur == 13) volgendUur = 1;
                    int x = minuut - 50;
                    tekst = Integer.toString(x) + getResources().getString(R.string.minuutvoor) + Integer.toString(volgendUur);
                    if (sysLanguage.equals("fr")) {
                        if(volgendUur==12) {
                                tekst = Integer.toString(volgendUur) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(x);
                            if (type > 3) {
                                if (middernacht)
                                    tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.moins) + Integer.toString(x);
                                else
                                    tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.moins) + Integer.toString(x);
                            }
                        }

                        else
                            tekst = Integer.toString(volgendUur + plus12*12) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(x);
                        if(volgendUur==1)
                            tekst = Integer.toString(volgendUur + plus12*12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.moins) + Integer.toString(x);
                    }


                    break;
                }

        }
        // The label depends on sysLanguage, type, plus12 and middernacht as well as on the
        // arguments, so the same time can read differently from round to round.
        return tekst;
    }

    // Functie om een uur tussen 1 en 12 uit te kiezen
    private int randomUur(){
        // nextInt(12) gives 0 to 11, so hours run from 1 to 12 and never 0.
        return mRandom.nextInt(12)+1;
    }

    // Functie om een minuut uit te kiezen, afhankelijk van het type
    private int randomMinuut() {
        // Type 0 and any value outside 1 to 5 keep 0, so whole-hour rounds always have minute 0.
        int x = 0;
        switch (type) {
            case 1:
                // Gives 0 or 30 minutes.
                x = mRandom.nextInt(2)*30;
                break;
            case 2:
            case 4:
                x = mRandom.nextInt(3)*15;
                break;
            case 3:
            case 5:
                // nextInt(11) gives 0 to 10, so the minute is one of 0, 5, ... 50.
                x = mRandom.nextInt(11)*5;
                break;
        }

        return(x);
    }
    /**
     * Starts a new round at once and excludes the current hour.
     */
    public void goedeUurGekozen() {
        // Unlike a right tap in playResultaat, this starts the round with no sound and no
        // one-second delay.
        newUur = true;
        lastUur = goedeUur;
        kiesUur(lastUur);
        newUur = false;
        showUur();
    }

    private void playResultaat(Context context, int i) {
        // Ignores taps during the one-second wait after a right answer, so no second round is
        // drawn and no extra sound plays.
        if (nieuweRonde) return;
        mPlayer.stop();
        // i is the button index passed by tijd1..tijd3 and knopselectie holds the right index from
        // kiesUur, e.g. knopselectie 2 means only tijd3 is right.
        if(i == knopselectie) {
            nieuweRonde = true;
            mPlayer.playSound(this, 91);
            // The new round is drawn only when the one-second timer finishes, so the right-answer
            // sound plays while the old question is still shown.
            new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    lastUur = goedeUur; // Voorkom dat het zojuist verkregen uur geraden wordt.
                    kiesUur(lastUur);
                    showUur();
                    // Cleared only after the new round is on screen, which lets the next tap count
                    // again.
                    nieuweRonde = false;
                }
            }.start();
        }
        else {
            // A wrong tap only plays a sound; the round, the shown time and the buttons stay as
            // they are, so the player can try again.
            mPlayer.playSound(this, 92);
        }
    }

    /**
     * Language code of the default locale; tijdNaarString compares it with "en" and "fr", and any
     * other code uses the default resource wording.
     */
    String sysLanguage = Locale.getDefault().getLanguage();

    public void tijd1(View view) {
        // The three handlers differ only in the index they pass, which must match the order uur1,
        // uur2, uur3 on the buttons.
        playResultaat(view.getContext(), 0);
    }

    public void tijd2(View view) {
        playResultaat(view.getContext(), 1);
    }

    public void tijd3(View view) {
        playResultaat(view.getContext(), 2);
    }
    /**
     * Key of the intent extra that onCreate parses as the game type; the sender must put a numeric
     * string under this same key.
     */
    public final static String EXTRA_MESSAGE = "umans.com";
}
