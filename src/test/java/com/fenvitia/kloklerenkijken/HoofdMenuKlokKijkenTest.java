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
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HoofdMenuKlokKijkenTest {

    @Test
    public void startsAtLevelOneWithoutLevelFile() {
        HoofdMenuKlokKijken menu = Apps.launch().get();

        assertEquals(1f, ((RatingBar) menu.findViewById(R.id.nivoBar)).getRating(), 0);
        assertEquals(menu.getString(R.string.urenkijken), Apps.text(menu, R.id.button1));
        assertEquals(R.drawable.klok_achtergrond2, achtergrond(menu));
        assertEquals(AdView.class, menu.findViewById(R.id.adView).getClass());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonR).getVisibility());
    }

    @Test
    public void levelFileFiveShowsDigitalLevel() throws Exception {
        try (FileOutputStream nivo = org.robolectric.RuntimeEnvironment.getApplication().openFileOutput("nivo", 0)) {
            nivo.write(5);
        }
        HoofdMenuKlokKijken menu = Apps.launch().get();

        assertEquals(5f, ((RatingBar) menu.findViewById(R.id.nivoBar)).getRating(), 0);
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

    static int achtergrond(HoofdMenuKlokKijken menu) {
        return shadowOf(((ImageView) menu.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId();
    }
}
