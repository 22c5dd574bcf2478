/*
 * Checks how the main menu handles the level. The level is kept as one byte in the app-private
 * file "nivo", read at launch and written when the rating bar changes, and it selects the
 * background picture and the button labels. writeNivo seeds that file before launch and nivoFile
 * reads back what the menu stored. achtergrond reports which drawable resource the background
 * ImageView was built from, so pictures are compared by id.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HoofdMenuKlokKijkenTest {

    @Test
    public void startsAtLevelOneWithoutLevelFile() {
        // No level file is written here, so the bar is expected to start at level 1.
        HoofdMenuKlokKijken menu = Apps.launch().get();

        assertEquals(1f, ((RatingBar) menu.findViewById(R.id.nivoBar)).getRating(), 0);
        assertEquals(menu.getString(R.string.urenkijken), Apps.text(menu, R.id.button1));
        assertEquals(R.drawable.klok_achtergrond2, achtergrond(menu));
        assertEquals(AdView.class, menu.findViewById(R.id.adView).getClass());
        // Without a language qualifier the shop button is visible; shopButtonOnlyInDutch expects
        // it gone under en.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonR).getVisibility());
    }

    @Test
    public void levelFileFiveShowsDigitalLevel() throws Exception {
        writeNivo(5);
        HoofdMenuKlokKijken menu = Apps.launch().get();

        assertEquals(5f, ((RatingBar) menu.findViewById(R.id.nivoBar)).getRating(), 0);
        // Level 5 switches to the digital background and the quarter-hour labels.
        assertEquals(R.drawable.digitaleklok, achtergrond(menu));
        assertEquals(menu.getString(R.string.kwartierenkijken), Apps.text(menu, R.id.button1));
        assertEquals(menu.getString(R.string.kwartierenraden), Apps.text(menu, R.id.button5));
        assertEquals(menu.getString(R.string.tijdradenkwartier), Apps.text(menu, R.id.button8));
    }

    @Test
    @Config(qualifiers = "en")
    public void shopButtonOnlyInDutch() {
        assertEquals(View.GONE, Apps.launch().get().findViewById(R.id.buttonR).getVisibility());
    }

    @Test
    public void ratingBarStoresLevelClampsItAndKeepsIt() throws Exception {
        ActivityController<HoofdMenuKlokKijken> controller = Apps.launch();
        HoofdMenuKlokKijken menu = controller.get();
        RatingBar bar = (RatingBar) menu.findViewById(R.id.nivoBar);

        bar.setRating(6);
        // The stored level changes as soon as the bar does, not only when the screen is left.
        assertEquals(6, nivoFile());
        assertEquals(R.drawable.digitaleklok, achtergrond(menu));
        assertEquals(menu.getString(R.string.minutenkijken), Apps.text(menu, R.id.button1));
        assertEquals(menu.getString(R.string.minutenraden), Apps.text(menu, R.id.button5));
        assertEquals(menu.getString(R.string.tijdradenminuten), Apps.text(menu, R.id.button8));

        // A rating of 0 is clamped: the bar goes back to 1, 1 is stored, and the analog background
        // returns.
        bar.setRating(0);
        assertEquals(1f, bar.getRating(), 0);
        assertEquals(1, nivoFile());
        assertEquals(R.drawable.klok_achtergrond2, achtergrond(menu));

        bar.setRating(2);
        // recreate rebuilds the activity, so level 2 must come back from the file; the new launch
        // below checks the same for a fresh start.
        menu = controller.recreate().get();
        assertEquals(2f, ((RatingBar) menu.findViewById(R.id.nivoBar)).getRating(), 0);
        assertEquals(menu.getString(R.string.halveurenkijken), Apps.text(menu, R.id.button1));
        assertEquals(2f, ((RatingBar) Apps.launch().get().findViewById(R.id.nivoBar)).getRating(), 0);
    }

    @Test
    public void clickOnBarClampsAndStoresLevel() throws Exception {
        writeNivo(0);
        HoofdMenuKlokKijken menu = Apps.launch().get();

        // A click on the bar by itself also corrects the 0 read from the file to 1 and stores it.
        Apps.click(menu, R.id.nivoBar);
        assertEquals(1f, ((RatingBar) menu.findViewById(R.id.nivoBar)).getRating(), 0);
        assertEquals(1, nivoFile());
        assertEquals(menu.getString(R.string.urenkijken), Apps.text(menu, R.id.button1));
    }

    private static void writeNivo(int nivo) throws Exception {
        try (FileOutputStream file = RuntimeEnvironment.getApplication().openFileOutput("nivo", 0)) {
            // write(int) keeps only the low byte, so level 5 is stored as the single byte 0x05.
            file.write(nivo);
        }
    }

    private static int nivoFile() throws Exception {
        try (FileInputStream file = RuntimeEnvironment.getApplication().openFileInput("nivo")) {
            // read returns that byte as a value from 0 to 255, or -1 when the file is empty.
            return file.read();
        }
    }

    static int achtergrond(HoofdMenuKlokKijken menu) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the test can
        // compare it with R.drawable constants.
        return shadowOf(((ImageView) menu.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId();
    }
}
