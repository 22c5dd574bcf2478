/*
 * Runs a clock-reading quiz: it draws a target time, fills three candidate times around it on
 * analog clock faces or digital readouts, shows the target as words, and checks which candidate
 * button is tapped. onCreate reads the level from the launching intent, picks the layout and calls
 * kiesUur, which writes the shared candidate fields, the answer and the answer's button index.
 * showUur then draws them and, for digital levels, sets plus12 and middernacht, which
 * tijdNaarString and speeltijd read afterwards. A right tap waits one second before drawing the
 * next question, and the spinning play button speaks the answer as a sequence of word codes passed
 * to AudioPlayer.
 */
package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

/**
 * Each question lives in the instance fields below, written by kiesUur and showUur and read by the
 * display, speech and answer-check methods. Besides type, which onCreate reads again, only the
 * fields written by onSaveInstanceState carry over when the activity is recreated.
 */
public class TijdRaden extends Activity {
    /**
     * Key of the intent extra that must hold the level as decimal text; onCreate parses it with
     * Integer.parseInt.
     */
    public final static String EXTRA_MESSAGE = "umans.com";
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; a value must be
     * written and read under the same key, or the read falls back to the Bundle default of false
     * or 0.
     */
    private static final String NIEUWUUR_STORAGE_KEY = "nieuwuur";
    private static final String UUR1_STORAGE_KEY = "uur1";
    private static final String MINUUT1_STORAGE_KEY = "minuut1";
    private static final String UUR2_STORAGE_KEY = "uur2";
    private static final String MINUUT2_STORAGE_KEY = "minuut2";
    private static final String UUR3_STORAGE_KEY = "uur3";
    private static final String MINUUT3_STORAGE_KEY = "minuut3";
    private static final String GOEDE_UUR_STORAGE_KEY = "goedeUur";
    private static final String GOEDE_MINUUT_STORAGE_KEY = "goedeMinuut";
    private static final String KNOPSELECTIE_STORAGE_KEY = "knopselectie";
    /**
     * Only the String overload of speelwoord uses this player; each call replaces it, and its
     * completion listener stops and releases it before the next word starts.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * One generator serves every random choice: the base time, both draws of knopselectie in
     * kiesUur, and the 12/24-hour choice in showUur.
     */
    private Random mRandom = new Random();
    /**
     * Current AudioPlayer; speeltijd and the int overload of speelwoord replace it, and
     * playResultaat calls stop on it before playing the feedback sound.
     */
    private AudioPlayer mPlayer;
    /**
     * The three candidate times, shown on the first, second and third clock or readout and matched
     * with button indexes 0, 1 and 2; hours stay in 1..12 and minutes are multiples of 5 in 0..55.
     * For level 0 kiesUur never assigns the minute fields, so they keep their start value 0.
     */
    private int uur1 = 0;
    private int minuut1 = 0;
    private int uur2 = 0;
    private int minuut2 = 0;
    private int uur3 = 0;
    private int minuut3 = 0;
    /**
     * Hour of the previous answer, which kiesUur must not repeat; the start value 20 lies outside
     * 1..12, so the very first draw is never rejected.
     */
    private int lastUur = 20;
    /**
     * The answer shown in words and spoken by Play; after kiesUur it always equals one of the
     * three candidates, which is not necessarily the time first drawn.
     */
    private int goedeUur = 0, goedeMinuut = 0;
    /**
     * Level parsed from the intent. It picks the minute step in randomMinuut and the candidate
     * pattern in kiesUur (0 whole hours, 1 halves, 2 and 4 quarters, 3 and 5 five minutes), the
     * layout (analog below 4, digital from 4), the 24-hour option (5 and up) and the middag/minuit
     * texts and midi/minuit sounds (above 3).
     */
    private int type = 0;
    float y;
    /**
     * True asks onCreate to draw a fresh question; it is saved and restored with the question, and
     * goedeUurGekozen sets it only around its own kiesUur call.
     */
    private boolean newUur = true;
    /**
     * Index 0..2 of the candidate that is the answer. kiesUur first uses this field for the layout
     * draw, then overwrites it with a second draw, and playResultaat compares it with the tapped
     * button.
     */
    private int knopselectie;
    /**
     * True from a right tap until the next question shows, so further taps start no second one.
     */
    private boolean nieuweVraag = false;
    private int uur = 0;
    private int minuut = 0;
    /**
     * Set by showUur from the answer hour and the 24-hour choice, then read by tijdNaarString and
     * speeltijd to choose the midnight form over the midday form for hour 12 on digital levels.
     */
    private boolean middernacht = false;
    /**
     * Two-letter language code of the default locale, compared with "nl", "en", "de" and "fr" to
     * choose the sentence pattern; any other code takes the default branches.
     */
    String sysLanguage = Locale.getDefault().getLanguage();
    /**
     * 1 when showUur last wrote any readout in the +12 form, else 0; French texts and sounds add
     * plus12 * 12 to the hour, so 3 becomes 15. Analog levels never set it, so there it stays 0.
     */
    private int plus12 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sysLanguage = Locale.getDefault().getLanguage();
        Intent intent = getIntent();
        String s = intent.getStringExtra(EXTRA_MESSAGE);
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a whole
        // number, so the launching screen must always send it.
        type = Integer.parseInt(s);
        mPlayer = new AudioPlayer();
        // Levels 0 to 3 use the layout with three clock faces and minute hands; 4 and up use the
        // one with three digital buttons, and showUur looks up different views for each.
        if (type < 4) {
            setContentView(R.layout.tijd_raden);
        } else {
            setContentView(R.layout.digitaletijd_raden);
        }
        // newUur is always true in a new instance, so a question is drawn here; when the activity
        // is recreated, onRestoreInstanceState runs after onCreate and replaces this question with
        // the saved one.
        if (newUur) {
            kiesUur(lastUur);
            newUur = false;
        }
        // Must follow kiesUur, since showUur only reads the candidate fields and the answer.
        showUur();
        // The play button spins from here until Play clears the animation.
        StartAnimation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    /**
     * Stores everything that defines the current question so a recreated activity shows the same
     * one; type is not stored because onCreate reads it again from the intent, and showUur
     * rebuilds plus12 and middernacht.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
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

    /**
     * Runs after onCreate, so these values overwrite the freshly drawn question; restoring
     * knopselectie keeps the right button in line with the restored answer. showUur draws a new
     * 12/24-hour choice, so a digital readout may switch form.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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
        showUur();
    }


    /**
     * Loads R.anim.rotator each time and starts it on the play button; called on creation and
     * after each right answer.
     */
    public void StartAnimation() {
        ImageButton kloknop = findViewById(R.id.button90);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotator);
        kloknop.startAnimation(animation);

    }

    /**
     * Clears whatever animation the play button runs; Play calls it before speaking.
     */
    public void StopAnimation() {
        ImageButton kloknop = findViewById(R.id.button90);
        kloknop.clearAnimation();
    }

    /**
     * Draws a new answer whose hour differs from vorige and fills the three candidates around it.
     * A base time is drawn first, then knopselectie picks one of three layouts of neighbouring
     * times for the level, then a second draw picks which candidate becomes the answer. Neighbours
     * differ by the level's step: one hour, 30, 15 or 5 minutes.
     */
    private void kiesUur(int vorige) {
        goedeUur = randomUur();
        goedeMinuut = randomMinuut();
        // Only the base hour is checked here; the answer picked later can still land on vorige,
        // which the recursive call at the end handles.
        while (goedeUur == vorige) {
            goedeUur = randomUur();
            goedeMinuut = randomMinuut();
        }

        // First use of knopselectie: chooses where the base time sits among the three candidates
        // and which neighbours surround it.
        knopselectie = mRandom.nextInt(3);

        switch (knopselectie) {
            // Layout 0 puts the base time on the first candidate. Level 0 example with base 12:
            // 12, 11, 1, the hours wrapped into 1..12.
            case 0:
                switch (type) {
                    case 0:
                        uur1 = goedeUur;
                        uur2 = goedeUur;
                        uur2--;//altijd minuut 0
                        if (uur2 == 0) uur2 = 12;
                        uur3 = goedeUur;
                        uur3++;
                        if (uur3 == 13) uur3 = 1;
                        break;
                    // With base 5:00 the minute 0 makes the second candidate 4:30 in the previous
                    // hour and the third 5:30, giving 5:00, 4:30, 5:30; base 5:30 gives 5:30,
                    // 5:00, 6:00, the minute 60 rolling the hour forward.
                    case 1:
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut;
                        if (goedeMinuut == 0) {
                            minuut2 = 30;
                            uur2--;
                            if (uur2 == 0) uur2 = 12;
                        } else {
                            minuut2 = goedeMinuut - 30;
                        }
                        uur3 = goedeUur;
                        minuut3 = (goedeMinuut + 30);
                        if (minuut3 == 60) {
                            minuut3 = 0;
                            uur3++;
                            if (uur3 == 13) uur3 = 1;
                        }
                        break;
                    // Quarter levels: the second candidate is 15 minutes on and the third 15 back,
                    // both in the same hour; minute 60 wraps to 0 and minute 0 gives 45 without
                    // changing the hour. Base 7:30 gives 7:30, 7:45, 7:15 and base 7:00 gives
                    // 7:00, 7:15, 7:45. Level 4 always arrives with minute 0, since randomMinuut
                    // has no case for it.
                    case 2:
                    case 4:
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 15;
                        if (minuut2 == 60) minuut2 = 0;
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut;
                        uur3 = goedeUur;
                        if (goedeMinuut == 0) {
                            minuut3 = 45;
                        } else {
                            minuut3 = goedeMinuut - 15;
                        }
                        break;
                    // Five-minute levels: the neighbours are 5 minutes on and 5 back within the
                    // same hour. Base 2:00 gives 2:00, 2:05, 2:55 and base 2:50 gives 2:50, 2:55,
                    // 2:45; level 5 always arrives with minute 0.
                    case 3:
                    case 5:
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 5;
                        if (minuut2 >= 60) minuut2 = minuut2 - 60;
                        uur3 = goedeUur;
                        if (goedeMinuut == 0) {
                            minuut3 = 55;
                        } else {
                            minuut3 = goedeMinuut - 5;
                        }
                        break;
                }
                break;
            // Layout 1. For every level, each field set here is assigned again by case 2, which
            // this case runs into, so layouts 1 and 2 end with the same three times.
            case 1:
                switch (type) {
                    case 0:
                        uur2 = goedeUur;
                        uur1 = goedeUur;
                        uur1--;
                        if (uur1 == 0) uur1 = 12;
                        uur3 = goedeUur;
                        uur3++;
                        if (uur3 == 13) uur3 = 1;
                        break;
                    case 1:
                        uur1 = goedeUur;
                        uur1++;
                        if (uur1 == 13) uur1 = 1;
                        minuut1 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut;
                        uur3 = goedeUur;
                        minuut3 = (goedeMinuut + 30);
                        if (minuut3 == 60) {
                            minuut3 = 0;
                            if (uur3 == 13) uur3 = 1;
                        }
                        break;
                    case 2:
                    case 4:
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut;
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut + 15;
                        if (minuut1 == 60) minuut1 = 0;
                        uur3 = goedeUur;
                        if (goedeMinuut == 0) {
                            minuut3 = 45;
                        } else {
                            minuut3 = goedeMinuut - 15;
                        }
                        break;
                    case 3:
                    case 5:
                        uur1 = goedeUur;
                        minuut1 = goedeMinuut + 5;
                        if (minuut1 >= 60) minuut1 = minuut1 - 60;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut;
                        uur3 = goedeUur;
                        if (goedeMinuut == 0) {
                            minuut3 = 55;
                        } else {
                            minuut3 = goedeMinuut - 5;
                        }
                        break;
                }
                // geen break: loopt door in case 2
            case 2:
                switch (type) {
                    case 0:
                        uur3 = goedeUur;
                        uur2 = goedeUur;
                        uur2--;//altijd minuut 0
                        if (uur2 == 0) uur2 = 12;
                        uur1 = goedeUur;
                        uur1++;
                        if (uur1 == 13) uur1 = 1;
                        break;
                    // Half-hour level, base 3:30: the first candidate is 4:30, the second is 3:30
                    // plus 30, which hits 60 and becomes 4:00, the third is 3:30. Base 3:00 gives
                    // 4:00, 3:30, 3:00.
                    case 1:
                        uur1 = goedeUur;
                        uur1++;
                        if (uur1 == 13) uur1 = 1;
                        minuut1 = goedeMinuut;
                        minuut2 = (goedeMinuut + 30);
                        uur2 = goedeUur;
                        if (minuut2 == 60) {
                            minuut2 = 0;
                            uur2++;
                            if (uur2 == 13) uur2 = 1;
                        }
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut;
                        break;
                    // Quarter levels, base 6:30: the second is 6:45, the first 15 back with the
                    // hour lowered as well, 5:15, the third 6:30. Base minute 0, always the case
                    // on level 4, keeps the first in the same hour: 6:45, 6:15, 6:00.
                    case 2:
                    case 4:
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 15;
                        if (minuut2 == 60) {
                            minuut2 = 0;
                            uur2++;
                            if (uur2 == 13) uur2 = 1;
                        }
                        uur1 = goedeUur;
                        if (goedeMinuut == 0) {
                            minuut1 = 45;
                        } else {
                            minuut1 = goedeMinuut - 15;
                            uur1--;
                            if (uur1 == 0) uur1 = 12;
                        }
                        break;
                    // Five-minute levels: the first candidate is always one hour back as well as 5
                    // minutes back, or at :55 when the base minute is 0, and the second is 5
                    // minutes on. Base 1:10 gives 12:05, 1:15, 1:10; base 1:00 gives 12:55, 1:05,
                    // 1:00.
                    case 3:
                    case 5:
                        uur1 = goedeUur;
                        if (goedeMinuut > 0) {
                            minuut1 = goedeMinuut - 5;
                        } else {
                            minuut1 = 55;
                        }
                        uur1--;
                        if (uur1 == 0) uur1 = 12;
                        uur2 = goedeUur;
                        minuut2 = goedeMinuut + 5;
                        if (minuut2 > 60) {
                            minuut2 = minuut2 - 60;
                            uur2++;
                            if (uur2 == 13) uur2 = 1;
                        }
                        uur3 = goedeUur;
                        minuut3 = goedeMinuut;
                        break;
                }
                break;

        }
        // Second draw: picks which of the three candidates becomes the answer and stores that
        // index for playResultaat to compare with the tapped button; the base time from the first
        // draw is not kept.
        knopselectie = mRandom.nextInt(3);
        switch (knopselectie) {
            case 0:
                // Example, level 2, layout 0, base 7:30 and this draw 1: the answer becomes 7:45
                // and the second button is the right one.
                goedeUur = uur1;
                goedeMinuut = minuut1;
                break;
            case 1:
                goedeUur = uur2;
                goedeMinuut = minuut2;
                break;
            case 2:
                goedeUur = uur3;
                goedeMinuut = minuut3;
                break;
        }
        // The drawn time is always one of the three, so a redraw ends once the hour differs.
        if (goedeUur == vorige) kiesUur(vorige);
    }

    /**
     * Draws the three candidates and the answer text. For clocks it rotates hand images; for
     * digital levels it formats each candidate as "HH:MM", optionally in 24-hour form, and sets
     * plus12 and middernacht, which tijdNaarString reads at the end of this method and speeltijd
     * reads later.
     */
    private void showUur() {
        ImageButton imageButton1 = findViewById(R.id.imageButton1);
        ImageButton imageButton2 = findViewById(R.id.imageButton2);
        ImageButton imageButton3 = findViewById(R.id.imageButton3);
        if (type < 4) {
            // The hour hand turns 30 degrees per hour plus half a degree per minute, the minutes
            // halved by integer division; 3:30 gives 90 + 15 = 105 degrees and 12:00 gives 360,
            // the same position as 0.
            imageButton1.setRotation((uur1 * 30 + minuut1 / 2));
            imageButton2.setRotation((uur2 * 30 + minuut2 / 2));
            imageButton3.setRotation((uur3 * 30 + minuut3 / 2));
            ImageView imageView1 = findViewById(R.id.minuten1);
            ImageView imageView2 = findViewById(R.id.minuten2);
            ImageView imageView3 = findViewById(R.id.minuten3);
            // The minute hand turns 6 degrees per minute, so 45 minutes gives 270.
            imageView1.setRotation((minuut1 * 6));
            imageView2.setRotation((minuut2 * 6));
            imageView3.setRotation((minuut3 * 6));

        } else {
            Button digitaleKlok1 = findViewById(R.id.digitaleklok1);
            Button digitaleKlok2 = findViewById(R.id.digitaleklok2);
            Button digitaleKlok3 = findViewById(R.id.digitaleklok3);
            // The font is loaded from assets on every call and set on all three readouts.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
            digitaleKlok1.setTypeface(font);
            digitaleKlok2.setTypeface(font);
            digitaleKlok3.setTypeface(font);
            // Reset so that only readouts written in this call can set it.
            plus12 = 0;
            // 0 keeps the 12-hour form; 1, on level 5 and up, shows every hour with 12 added,
            // except hour 12, which reads "00". Drawn again on each call, including after a
            // restore.
            int keuze24uur = mRandom.nextInt(2);
            // In the 24-hour form the answer's hour 12 shows as "00", and 23 makes the next hour
            // 12 read as midnight.
            middernacht = type >= 5 && keuze24uur != 0 && (goedeUur == 12 || goedeUur == 11);
            String tijd = "";
            // Hour 3 in 12-hour form becomes "03:"; in 24-hour form the prefix is replaced whole
            // by "15:" and plus12 is set.
            if (uur1 < 10) {
                tijd = "0";
                if (type < 5 || keuze24uur == 0) {
                    tijd += String.valueOf(uur1) + ":";
                } else {
                    // 12 + 12 = 24 is written as "00:" and leaves plus12 unchanged.
                    if (uur1 + 12 == 24) {
                        tijd = "00:";
                    } else {
                        tijd = String.valueOf(uur1 + 12) + ":";
                        plus12 = 1;
                    }
                }
            } else {
                // Hours 10 to 12 need no padding: 11 shows as "11:" or "23:", and 12 as "12:" or
                // "00:".
                tijd = "";
                if (type < 5 || keuze24uur == 0) {
                    tijd += String.valueOf(uur1) + ":";
                } else {
                    if (uur1 + 12 == 24) {
                        tijd = "00:";
                    } else {
                        tijd += String.valueOf(uur1 + 12) + ":";
                        plus12 = 1;
                    }
                }
            }
            // Minutes below 10 get a leading zero, so 5 shows as "05" and 0 as "00"; 11:05 in
            // 24-hour form reads "23:05".
            if (minuut1 < 10) {
                digitaleKlok1.setText(tijd + "0" + String.valueOf(minuut1));
            } else {
                digitaleKlok1.setText(tijd + String.valueOf(minuut1));
            }
            // Same formatting as the first readout, reusing tijd; every branch assigns tijd
            // afresh, so nothing from the first readout carries over.
            if (uur2 < 10) {
                tijd = "0";
                if (type < 5 || keuze24uur == 0) {
                    tijd += String.valueOf(uur2) + ":";
                } else {
                    if (uur2 + 12 == 24) {
                        tijd = "00:";
                    } else {
                        tijd = String.valueOf(uur2 + 12) + ":";
                        plus12 = 1;
                    }
                }
            } else {
                tijd = "";
                if (type < 5 || keuze24uur == 0) {
                    tijd += String.valueOf(uur2) + ":";
                } else {
                    if (uur2 + 12 == 24) {
                        tijd = "00:";
                    } else {
                        tijd += String.valueOf(uur2 + 12) + ":";
                        plus12 = 1;
                    }
                }
            }

            if (minuut2 < 10) {
                digitaleKlok2.setText(tijd + "0" + String.valueOf(minuut2));
            } else {
                digitaleKlok2.setText(tijd + String.valueOf(minuut2));
            }
            // Third readout, formatted the same way.
            if (uur3 < 10) {
                tijd = "0";
                if (type < 5 || keuze24uur == 0) {
                    tijd += String.valueOf(uur3) + ":";
                } else {
                    if (uur3 + 12 == 24) {
                        tijd = "00:";
                    } else {
                        tijd = String.valueOf(uur3 + 12) + ":";
                        plus12 = 1;
                    }
                }
            } else {
                tijd = "";
                if (type < 5 || keuze24uur == 0) {
                    tijd += String.valueOf(uur3) + ":";
                } else {
                    if (uur3 + 12 == 24) {
                        tijd = "00:";
                    } else {
                        tijd += String.valueOf(uur3 + 12) + ":";
                        plus12 = 1;
                    }
                }
            }

            if (minuut3 < 10) {
                digitaleKlok3.setText(tijd + "0" + String.valueOf(minuut3));
            } else {
                digitaleKlok3.setText(tijd + String.valueOf(minuut3));
            }
        }

        // Runs last because tijdNaarString reads the plus12 and middernacht values set above.
        String tekst = tijdNaarString(goedeUur, goedeMinuut);
        TextView textTijd = findViewById(R.id.textTijd);
        textTijd.setText(tekst);


    }

    /**
     * Builds the answer sentence from string resources, choosing the pattern by minute and
     * sysLanguage. French sentences name the hour first, add plus12 * 12 to it, use uurenkel for
     * hour 1 and, on digital levels, the middag or minuit text for hour 12; other languages join a
     * minute count, a phrase resource and the current or next hour. Minutes outside the listed
     * cases return the hour number alone.
     */
    private String tijdNaarString(int hour, int minuut) {
        String tekst = Integer.toString(hour);
        switch (minuut) {
            case 0:
                // Whole hour outside French: the hour then the uur text, with no 24-hour
                // adjustment, so 7:00 gives "7" + uur.
                tekst = Integer.toString(hour) + getResources().getString(R.string.uur);
                if (sysLanguage.equals("fr")) {
                    tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur);
                    // Hour 1 gets uurenkel only when no readout used the +12 form; with plus12 = 1
                    // it reads "13" + uur.
                    if (hour == 1) {
                        if (plus12 == 0) {
                            tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uurenkel);
                        } else {
                            tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur);
                        }
                    }
                    // On analog levels hour 12 keeps "12" + uur, since type > 3 fails and plus12
                    // is 0 there.
                    if (hour == 12) {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit);
                            } else {
                                tekst = getResources().getString(R.string.middag);
                            }
                    }

                }
                break;
            // Five past: French gives hour, uur and the minute count, so hour 3 with plus12 = 1
            // gives "15" + uur + "5"; other languages give "5" + minuutover + hour. Unlike minute
            // 0, hour 1 always takes uurenkel here, even when plus12 is 1.
            case 5:
                if (sysLanguage.equals("fr")) {
                    if (hour == 12) {
                        tekst = Integer.toString(hour) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                            } else {
                                tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                    } else {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                    }
                    if (hour == 1) {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                    }
                } else {
                    tekst = Integer.toString(minuut) + getResources().getString(R.string.minuutover) + Integer.toString(hour);
                }


                break;
            // Ten past follows the five-past pattern with the count 10.
            case 10:
                if (sysLanguage.equals("fr")) {
                    if (hour == 12) {
                        tekst = Integer.toString(hour) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                            } else {
                                tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                    } else {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                    }
                    if (hour == 1) {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                    }
                } else {
                    tekst = Integer.toString(minuut) + getResources().getString(R.string.minuutover) + Integer.toString(hour);
                }
                break;
            // The default puts kwartover before the hour; French puts it after the hour and uur,
            // with the same rules for 12 and 1 as five past.
            case 15:
                tekst = getResources().getString(R.string.kwartover) + Integer.toString(hour);
                if (sysLanguage.equals("fr")) {
                    if (hour == 12) {
                        tekst = Integer.toString(hour) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartover);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.kwartover);
                            } else {
                                tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.kwartover);
                            }
                    } else {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartover);
                    }
                    if (hour == 1) {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.kwartover);
                    }
                }
                break;
            // The default counts back from the next half hour: 4:20 gives minuutNieuw 10 and
            // uurNieuw 5, so "10" + minuutvoorhalf + "5". English rebuilds the original values,
            // giving "20" + minuutover + "4"; for 12:20 uurNieuw wraps to 1 and uurLaatste comes
            // back to 12.
            case 20:
                int uurNieuw = hour + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                int minuutNieuw = minuut - 10;
                tekst = Integer.toString(minuutNieuw) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(uurNieuw);
                int minuutLaatste = minuutNieuw + 10;
                int uurLaatste = uurNieuw - 1;
                if (uurLaatste == 0) uurLaatste = 12;
                // Both checks run after the default text, so English and French overwrite it and
                // all other languages keep it.
                if (sysLanguage.equals("en")) {
                    tekst = Integer.toString(minuutLaatste) + getResources().getString(R.string.minuutover) + Integer.toString(uurLaatste);
                }
                if (sysLanguage.equals("fr")) {
                    if (uurLaatste == 12) {
                        tekst = Integer.toString(uurLaatste) + getResources().getString(R.string.uur) + Integer.toString(minuutLaatste);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + Integer.toString(minuutLaatste);
                            } else {
                                tekst = getResources().getString(R.string.middag) + Integer.toString(minuutLaatste);
                            }
                    } else {
                        tekst = Integer.toString(uurLaatste + plus12 * 12) + getResources().getString(R.string.uur) + Integer.toString(minuutLaatste);
                    }
                    if (uurLaatste == 1) {
                        tekst = Integer.toString(uurLaatste + plus12 * 12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuutLaatste);
                    }
                }
                break;
            // Same as twenty past with a 20-minute offset: 4:25 gives "5" + minuutvoorhalf + "5"
            // by default and "25" + minuutover + "4" in English.
            case 25:
                uurNieuw = hour + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                minuutNieuw = minuut - 20;
                tekst = Integer.toString(minuutNieuw) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(uurNieuw);
                minuutLaatste = minuutNieuw + 20;
                uurLaatste = uurNieuw - 1;
                if (uurLaatste == 0) uurLaatste = 12;
                if (sysLanguage.equals("en")) {
                    tekst = Integer.toString(minuutLaatste) + getResources().getString(R.string.minuutover) + Integer.toString(uurLaatste);
                }
                if (sysLanguage.equals("fr")) {
                    if (uurLaatste == 12) {
                        tekst = Integer.toString(uurLaatste) + getResources().getString(R.string.uur) + Integer.toString(minuutLaatste);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + Integer.toString(minuutLaatste);
                            } else {
                                tekst = getResources().getString(R.string.middag) + Integer.toString(minuutLaatste);
                            }
                    } else {
                        tekst = Integer.toString(uurLaatste + plus12 * 12) + getResources().getString(R.string.uur) + Integer.toString(minuutLaatste);
                    }
                    if (uurLaatste == 1) {
                        tekst = Integer.toString(uurLaatste + plus12 * 12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuutLaatste);
                    }
                }
                break;
            // The default names the next hour after the half text, so 11:30 gives half + "12";
            // English gives half, Over and the current hour 11; French gives the current hour, uur
            // and half.
            case 30:
                uurNieuw = hour + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                tekst = getResources().getString(R.string.half) + Integer.toString(uurNieuw);
                uurLaatste = uurNieuw - 1;
                if (uurLaatste == 0) uurLaatste = 12;
                if (sysLanguage.equals("en")) {
                    tekst = getResources().getString(R.string.half) + getResources().getString(R.string.Over) + Integer.toString(uurLaatste);
                }
                if (sysLanguage.equals("fr")) {
                    if (uurLaatste == 12) {
                        tekst = Integer.toString(uurLaatste) + getResources().getString(R.string.uur) + getResources().getString(R.string.half);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.half);
                            } else {
                                tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.half);
                            }
                    } else {
                        tekst = Integer.toString(uurLaatste + plus12 * 12) + getResources().getString(R.string.uur) + getResources().getString(R.string.half);
                    }
                    if (uurLaatste == 1) {
                        tekst = Integer.toString(uurLaatste + plus12 * 12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.half);
                    }
                }
                break;
            // French reads hour, uur and 35 as in five past. Other languages count from the half
            // hour: 8:35 gives "5" + minuutoverhalf + "9", and English replaces it with 5 + 20 =
            // 25, giving "25" + minuutvoor + "9".
            case 35:
                if (sysLanguage.equals("fr")) {
                    if (hour == 12) {
                        tekst = Integer.toString(hour) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                            } else {
                                tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                    } else {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                    }
                    if (hour == 1) {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                    }
                } else {
                    uurNieuw = hour + 1;
                    if (uurNieuw == 13) uurNieuw = 1;
                    minuutNieuw = minuut - 30;
                    tekst = Integer.toString(minuutNieuw) + getResources().getString(R.string.minuutoverhalf) + Integer.toString(uurNieuw);
                    // uurLaatste is the next hour here, not the current one, because the English
                    // text counts up to it.
                    minuutLaatste = minuutNieuw + 20;
                    uurLaatste = uurNieuw;
                    if (uurLaatste == 0) uurLaatste = 12;
                    if (sysLanguage.equals("en")) {
                        tekst = Integer.toString(minuutLaatste) + getResources().getString(R.string.minuutvoor) + Integer.toString(uurLaatste);
                    }
                }
                break;
            // As 35 with offset 10: 8:40 gives "10" + minuutoverhalf + "9", and English "20" +
            // minuutvoor + "9".
            case 40:
                if (sysLanguage.equals("fr")) {
                    if (hour == 12) {
                        tekst = Integer.toString(hour) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + Integer.toString(minuut);
                            } else {
                                tekst = getResources().getString(R.string.middag) + Integer.toString(minuut);
                            }
                    } else {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uur) + Integer.toString(minuut);
                    }
                    if (hour == 1) {
                        tekst = Integer.toString(hour + plus12 * 12) + getResources().getString(R.string.uurenkel) + Integer.toString(minuut);
                    }
                } else {
                    uurNieuw = hour + 1;
                    if (uurNieuw == 13) uurNieuw = 1;
                    minuutNieuw = minuut - 30;
                    tekst = Integer.toString(minuutNieuw) + getResources().getString(R.string.minuutoverhalf) + Integer.toString(uurNieuw);
                    minuutLaatste = minuutNieuw + 10;
                    uurLaatste = uurNieuw;
                    if (uurLaatste == 0) uurLaatste = 12;
                    if (sysLanguage.equals("en")) {
                        tekst = Integer.toString(minuutLaatste) + getResources().getString(R.string.minuutvoor) + Integer.toString(uurLaatste);
                    }
                }
                break;
            // Quarter to names the next hour in every language, so 11:45 gives kwartvoor + "12";
            // French puts the next hour and uur before kwartvoor and applies its hour 12 and hour
            // 1 rules to that next hour.
            case 45:
                uurNieuw = hour + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                tekst = getResources().getString(R.string.kwartvoor) + Integer.toString(uurNieuw);
                if (sysLanguage.equals("fr")) {
                    if (uurNieuw == 12) {
                        tekst = Integer.toString(uurNieuw) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartvoor);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.kwartvoor);
                            } else {
                                tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.kwartvoor);
                            }
                    } else {
                        tekst = Integer.toString(uurNieuw + plus12 * 12) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartvoor);
                    }
                    if (uurNieuw == 1) {
                        tekst = Integer.toString(uurNieuw + plus12 * 12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.kwartvoor);
                    }
                }
                break;
            // 50 is counted back from the next hour: 9:50 gives "10" + minuutvoor + "10", and
            // French with plus12 = 1 gives "22" + uur + moins + "10".
            case 50:
                uurNieuw = hour + 1;
                minuutNieuw = minuut - 40;
                if (uurNieuw == 13) uurNieuw = 1;
                tekst = Integer.toString(minuutNieuw) + getResources().getString(R.string.minuutvoor) + Integer.toString(uurNieuw);
                if (sysLanguage.equals("fr")) {
                    if (uurNieuw == 12) {
                        tekst = Integer.toString(uurNieuw) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                            } else {
                                tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                            }
                    } else {
                        tekst = Integer.toString(uurNieuw + plus12 * 12) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                    }
                    if (uurNieuw == 1) {
                        tekst = Integer.toString(uurNieuw + plus12 * 12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                    }
                }
                break;
            // As 50 with five minutes: 12:55 wraps uurNieuw to 1, giving "5" + minuutvoor + "1",
            // and French uses uurenkel for that 1.
            case 55:
                uurNieuw = hour + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                minuutNieuw = minuut - 50;
                tekst = Integer.toString(minuutNieuw) + getResources().getString(R.string.minuutvoor) + Integer.toString(uurNieuw);
                if (sysLanguage.equals("fr")) {
                    if (uurNieuw == 12) {
                        tekst = Integer.toString(uurNieuw) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                        if (type > 3)
                            if (middernacht) {
                                tekst = getResources().getString(R.string.minuit) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                            } else {
                                tekst = getResources().getString(R.string.middag) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                            }
                    } else {
                        tekst = Integer.toString(uurNieuw + plus12 * 12) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                    }
                    if (uurNieuw == 1) {
                        tekst = Integer.toString(uurNieuw + plus12 * 12) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.moins) + Integer.toString(minuutNieuw);
                    }
                }
                break;


        }
        return tekst;
    }

    /**
     * Returns an hour from 1 to 12 inclusive.
     */
    private int randomUur() {
        return mRandom.nextInt(12) + 1;
    }

    /**
     * Base minute for the level: 0 for level 0, 0 or 30 for 1, 0, 15 or 30 for 2, and 0 to 50 in
     * steps of 5 for 3; levels 4 and 5 have no case and always get 0. The neighbours built in
     * kiesUur supply the remaining minutes such as 45 and 55.
     */
    private int randomMinuut() {
        int minuten = 0;
        switch (type) {
            case 0:
                minuten = 0;
                break;
            case 1:
                minuten = mRandom.nextInt(2) * 30;
                break;
            case 2:
                minuten = mRandom.nextInt(3) * 15;
                break;
            case 3:
                minuten = mRandom.nextInt(11) * 5;
                break;

        }

        return minuten;
    }

    /**
     * Draws and shows a new question whose hour differs from the current answer, recording that
     * hour in lastUur first; unlike playResultaat it neither waits nor restarts the animation.
     */
    public void goedeUurGekozen() {
        newUur = true;
        kiesUur(lastUur = goedeUur);
        newUur = false;
        showUur();
    }

    /**
     * Plays raw resources by name one after another: each finished player is stopped and released,
     * then the call repeats with the names shifted one place left and "niets" appended, so up to
     * four names play and the first "niets" ends the chain. Example: ("a", "b", "niets", "niets")
     * plays a, then b.
     */
    public void speelwoord(String audioLoc, String woord2, String woord3, String woord4) {
        // getIdentifier looks up the raw resource by its name at run time.
        int audioRes = getResources().getIdentifier(audioLoc, "raw", getPackageName());
        mMediaPlayer = MediaPlayer.create(getBaseContext(), audioRes);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The callback uses the field rather than mp; both refer to the same player here,
                // because the field is replaced only by the chained call after these two lines.
                mMediaPlayer.stop();
                mMediaPlayer.release();
                if (!woord2.equals("niets")) {
                    speelwoord(woord2, woord3, woord4, "niets");
                }
            }
        });

        mMediaPlayer.start();


    }

    /**
     * Plays up to four sounds by number through a fresh AudioPlayer; speeltijd fills trailing
     * unused slots with 999. Numbers below 100 are hours or minute counts, and 100 and above are
     * word codes from woordNaarGetal.
     */
    public void speelwoord(int woord1, int woord2, int woord3, int woord4) {
        mPlayer = new AudioPlayer();
        mPlayer.playSound(this, woord1, woord2, woord3, woord4);
    }

    /**
     * Maps 1 to 12 to the Dutch number words; any other value gives an empty string.
     */
    public String getalNaarWoord(int getal) {
        String woord = "";
        switch (getal) {
            case 1:
                woord = "een";
                break;
            case 2:
                woord = "twee";
                break;
            case 3:
                woord = "drie";
                break;
            case 4:
                woord = "vier";
                break;
            case 5:
                woord = "vijf";
                break;
            case 6:
                woord = "zes";
                break;
            case 7:
                woord = "zeven";
                break;
            case 8:
                woord = "acht";
                break;
            case 9:
                woord = "negen";
                break;
            case 10:
                woord = "tien";
                break;
            case 11:
                woord = "elf";
                break;
            case 12:
                woord = "twaalf";
                break;
        }
        return woord;
    }

    /**
     * Maps word keys to sound codes 100 to 111. These sit above every plain number speeltijd
     * passes (hours up to 23 with plus12, minutes up to 55), so a code never equals a count; an
     * unknown key yields 0.
     */
    public int woordNaarGetal(String woord) {
        int getal = 0;
        switch (woord) {
            case "uur":
                getal = 100;
                break;
            case "half":
                getal = 101;
                break;
            case "voor":
                getal = 102;
                break;
            case "over":
                getal = 103;
                break;
            case "kwart":
                getal = 104;
                break;
            case "uurenkel":
                getal = 105;
                break;
            case "midi":
                getal = 106;
                break;
            case "moins":
                getal = 107;
                break;
            case "kwartvoor":
                getal = 108;
                break;
            case "minuit":
                getal = 109;
                break;
            case "vijf":
                getal = 110;
                break;
            case "tien":
                getal = 111;
                break;
        }
        return getal;
    }

    /**
     * Speaks the answer as a list of up to four numbers built per minute and language, using the
     * plus12 and middernacht values left by the last showUur. French speaks the hour first, or
     * midi or minuit for 12 on digital levels. Example: 4:20 outside English and French plays 10,
     * 102, 101, 5, the voor and half codes between the counts.
     */
    public void speeltijd(int uur, int minuut) {
        mPlayer = new AudioPlayer();
        switch (minuut) {
            case 0:
                // Whole hour: Dutch and English play the hour then the uur code (3 gives 3, 100),
                // German the hour alone, French the hour plus plus12 * 12 with no uurenkel code,
                // and any other language the same as Dutch.
                if (sysLanguage.equals("nl") || sysLanguage.equals("en"))
                    speelwoord(uur, woordNaarGetal("uur"), 999, 999);
                else if (sysLanguage.equals("de"))
                    speelwoord(uur, 999, 999, 999);
                else if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), 999, 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), 999, 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), 999, 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), 999, 999, 999);
                            }
                        } else {
                            speelwoord((uur + plus12 * 12), 999, 999, 999);
                        }
                    }
                } else
                    speelwoord(uur, woordNaarGetal("uur"), 999, 999);

                break;
            // French plays the hour then the vijf code, so 3:05 with plus12 = 1 gives 15, 110;
            // other languages play 5, the over code 103 and the hour.
            case 5:
                if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), woordNaarGetal("vijf"), 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("vijf"), 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("vijf"), 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), woordNaarGetal("vijf"), 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), woordNaarGetal("vijf"), 999, 999);
                    }
                } else {
                    speelwoord(minuut, woordNaarGetal("over"), uur, 999);
                }
                break;
            // Same as five past with the tien code 111.
            case 10:
                if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), woordNaarGetal("tien"), 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("tien"), 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("tien"), 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), woordNaarGetal("tien"), 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), woordNaarGetal("tien"), 999, 999);
                    }
                } else {
                    speelwoord(minuut, woordNaarGetal("over"), uur, 999);
                }
                break;
            // Dutch, English and German play kwart, over, hour (104, 103, 7 for 7:15); French
            // plays the hour then kwart; any other language plays hour plus plus12 * 12, uur,
            // kwart.
            case 15:
                if (sysLanguage.equals("nl") || sysLanguage.equals("en") || sysLanguage.equals("de"))
                    speelwoord(woordNaarGetal("kwart"), woordNaarGetal("over"), uur, 999);
                else if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), woordNaarGetal("kwart"), 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("kwart"), 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("kwart"), 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), woordNaarGetal("kwart"), 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), woordNaarGetal("kwart"), 999, 999);
                    }
                } else {
                    speelwoord((uur + plus12 * 12), woordNaarGetal("uur"), woordNaarGetal("kwart"), 999);
                }

                break;
            // French plays the hour then the count 20; English plays 20, over, hour; the rest
            // count back from the half: 10, voor, half and the next hour, with 12 wrapping to 1.
            case 20:
                int uurNieuw, minuutNieuw, minuutLaatste;

                if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), minuut, 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), minuut, 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), minuut, 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    }
                } else {
                    uurNieuw = uur + 1;
                    if (uurNieuw == 13) uurNieuw = 1;
                    minuutNieuw = minuut - 10;

                    if (sysLanguage.equals("en")) {
                        int uurLaatste = uurNieuw - 1;
                        if (uurLaatste == 0) uurLaatste = 12;
                        minuutLaatste = minuutNieuw + 10;
                        speelwoord(minuutLaatste, woordNaarGetal("over"), uurLaatste, 999);
                    } else {
                        speelwoord(minuutNieuw, woordNaarGetal("voor"), woordNaarGetal("half"), uurNieuw);
                    }
                }
                break;
            // Same as twenty past with 25; the default plays 5, voor, half and the next hour.
            case 25:
                if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), minuut, 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), minuut, 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), minuut, 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    }
                } else {
                    uurNieuw = uur + 1;
                    if (uurNieuw == 13) uurNieuw = 1;
                    minuutNieuw = minuut - 20;

                    if (sysLanguage.equals("en")) {
                        int uurLaatste = uurNieuw - 1;
                        if (uurLaatste == 0) uurLaatste = 12;
                        minuutLaatste = minuutNieuw + 20;
                        speelwoord(minuutLaatste, woordNaarGetal("over"), uurLaatste, 999);
                    } else {
                        speelwoord(minuutNieuw, woordNaarGetal("voor"), woordNaarGetal("half"), uurNieuw);
                    }
                }
                break;
            // English plays half, over and the current hour, French the current hour and half; the
            // rest play half and the next hour, which only that branch wraps from 13 to 1, so
            // 12:30 gives 101, 1.
            case 30:
                uurNieuw = uur + 1;
                if (sysLanguage.equals("en")) {
                    int uurLaatste = uurNieuw - 1;
                    if (uurLaatste == 0) uurLaatste = 12;
                    speelwoord(woordNaarGetal("half"), woordNaarGetal("over"), uurLaatste, 999);
                } else if (sysLanguage.equals("fr")) {
                    int uurLaatste = uurNieuw - 1;
                    if (uurLaatste == 0) uurLaatste = 12;
                    if (uurLaatste == 1) {
                        speelwoord((uurLaatste + plus12 * 12), woordNaarGetal("half"), 999, 999);
                    } else {
                        if (uurLaatste == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("half"), 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("half"), 999, 999);
                                }
                            else {
                                speelwoord((uurLaatste + plus12 * 12), woordNaarGetal("half"), 999, 999);
                            }
                        } else
                            speelwoord((uurLaatste + plus12 * 12), woordNaarGetal("half"), 999, 999);
                    }
                } else {
                    if (uurNieuw == 13) uurNieuw = 1;
                    speelwoord(woordNaarGetal("half"), uurNieuw, 999, 999);
                }
                break;
            // French plays the hour then 35; English plays 25, voor and the next hour (8:35 gives
            // 25, 102, 9); the rest play 5, over, half and the next hour.
            case 35:
                if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), minuut, 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), minuut, 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), minuut, 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    }
                } else {
                    uurNieuw = uur + 1;
                    if (uurNieuw == 13) uurNieuw = 1;
                    minuutNieuw = minuut - 30;

                    if (sysLanguage.equals("en")) {
                        minuutLaatste = minuutNieuw + 20;
                        speelwoord(minuutLaatste, woordNaarGetal("voor"), uurNieuw, 999);
                    } else {
                        speelwoord(minuutNieuw, woordNaarGetal("over"), woordNaarGetal("half"), uurNieuw);
                    }
                }
                break;
            // As 35 with 40: English plays 20, voor and the next hour, the rest 10, over, half and
            // the next hour.
            case 40:
                if (sysLanguage.equals("fr")) {
                    if (uur == 1) {
                        speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    } else {
                        if (uur == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), minuut, 999, 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), minuut, 999, 999);
                                }
                            else {
                                speelwoord((uur + plus12 * 12), minuut, 999, 999);
                            }
                        } else
                            speelwoord((uur + plus12 * 12), minuut, 999, 999);
                    }
                } else {
                    uurNieuw = uur + 1;
                    if (uurNieuw == 13) uurNieuw = 1;
                    minuutNieuw = minuut - 30;

                    if (sysLanguage.equals("en")) {
                        minuutLaatste = minuutNieuw + 10;
                        speelwoord(minuutLaatste, woordNaarGetal("voor"), uurNieuw, 999);
                    } else {
                        speelwoord(minuutNieuw, woordNaarGetal("over"), woordNaarGetal("half"), uurNieuw);
                    }
                }
                break;
            // Every language names the next hour: French plays it then the moins and kwartvoor
            // codes 107 and 108, the others kwart, voor and the next hour.
            case 45:
                uurNieuw = uur + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                if (sysLanguage.equals("fr")) {
                    if (uurNieuw == 1) {
                        speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
                    } else {
                        if (uurNieuw == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
                                }
                            else {
                                speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
                            }
                        } else
                            speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
                    }
                } else {
                    speelwoord(woordNaarGetal("kwart"), woordNaarGetal("voor"), uurNieuw, 999);
                }
                break;
            // French plays the next hour, moins and tien; the others play 10, voor and the next
            // hour, so 9:50 gives 10, 102, 10.
            case 50:
                uurNieuw = uur + 1;
                minuutNieuw = minuut - 40;
                if (uurNieuw == 13) uurNieuw = 1;
                if (sysLanguage.equals("fr")) {
                    if (uurNieuw == 1) {
                        speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
                    } else {
                        if (uurNieuw == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
                                }
                            else {
                                speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
                            }
                        } else
                            speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);

                    }
                } else {
                    speelwoord(minuutNieuw, woordNaarGetal("voor"), uurNieuw, 999);
                }
                break;
            // French plays the next hour, moins and vijf; the others play 5, voor and the next
            // hour, so 12:55 names hour 1.
            case 55:
                uurNieuw = uur + 1;
                if (uurNieuw == 13) uurNieuw = 1;
                minuutNieuw = minuut - 50;
                if (sysLanguage.equals("fr")) {
                    if (uurNieuw == 1) {
                        speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
                    } else {
                        if (uurNieuw == 12) {
                            if (type > 3)
                                if (middernacht) {
                                    speelwoord(woordNaarGetal("minuit"), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
                                } else {
                                    speelwoord(woordNaarGetal("midi"), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
                                }
                            else {
                                speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
                            }
                        } else
                            speelwoord((uurNieuw + plus12 * 12), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
                    }
                } else {
                    speelwoord(minuutNieuw, woordNaarGetal("voor"), uurNieuw, 999);
                }
                break;


        }
    }

    /**
     * Handles a tap on candidate button option, 0 to 2. Taps are ignored while a right answer
     * waits for the next question; otherwise the current sound is stopped, a right tap plays sound
     * 91 and schedules the next question, and a wrong tap plays 92.
     */
    private void playResultaat(Context context, int option) {
        if (nieuweVraag) return;
        mPlayer.stop();
        // knopselectie holds the index from the second draw in kiesUur, restored with the question
        // after recreation.
        if (option == knopselectie) {
            nieuweVraag = true;
            mPlayer.playSound(this, 91);
            // One-second timer with a single tick interval; onFinish runs on the main thread about
            // a second later, so the feedback sound starts before the clocks change.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Records the solved hour so the next answer's hour differs from it.
                    lastUur = goedeUur;
                    kiesUur(lastUur);
                    showUur();
                    StartAnimation();
                    // Cleared only after the new question is shown, so a tap during the wait
                    // cannot be judged against the old index or start a second timer.
                    nieuweVraag = false;
                }
            }.start();
        } else {
            // A wrong tap leaves the question and nieuweVraag unchanged, so the user can tap
            // again.
            mPlayer.playSound(this, 92);
        }
    }


    /**
     * Handler for the first candidate; the indexes 0, 1 and 2 passed by these three handlers match
     * uur1, uur2 and uur3.
     */
    public void tijd1(View view) {
        playResultaat(view.getContext(), 0);
    }

    public void tijd2(View view) {
        playResultaat(view.getContext(), 1);
    }

    public void tijd3(View view) {
        playResultaat(view.getContext(), 2);
    }

    /**
     * Stops the spinning play button and speaks the current answer; any exception from speaking is
     * printed and caught, so the activity keeps running.
     */
    public void Play(View view) {
        try {
            StopAnimation();
            speeltijd(goedeUur, goedeMinuut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
