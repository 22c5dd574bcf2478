/*
 * Checks the guessing screen opened from menu button5, which shows a clock and three buttons that
 * each carry a written time. Each test finds the right button by comparing its label with the hour
 * read off the hour hand, clicks, and checks the spoken feedback through Apps.clips. LOF holds the
 * praise clip names and NOG_EENS the try-again clip names; TijdRadenTest reuses both lists.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KlokRadenTest {

    static final List<String> LOF = List.of("goed", "fantastisch", "gazodoor", "supergoed");
    static final List<String> NOG_EENS = List.of("nogkeer", "helaas");

    @Test
    public void rightButtonPraisesAndNewRoundFollowsWrongOneKeepsRound() {
        KlokRaden raden = Apps.open(Apps.menu(1), R.id.button5);
        // From level 1 the menu passes the decimal string "0" as the screen's type.
        assertEquals("0", raden.getIntent().getStringExtra(HoofdMenuKlokKijken.EXTRA_MESSAGE));
        int[] knoppen = {R.id.button1, R.id.button2, R.id.button3};
        String goed = Apps.draaiing(raden, R.id.uren) / 30 + " uur";
        int juist = 0;
        while (!Apps.text(raden, knoppen[juist]).equals(goed)) juist++;
        // Any index other than the right one is wrong: (juist+1)%3 wraps index 2 to 0.
        int fout = (juist + 1) % 3;
        Apps.Clips clips = Apps.clips(raden);

        Apps.click(raden, knoppen[fout]);
        // After a wrong answer the round is kept, so the right label is still in place.
        Apps.idle(2000);
        assertEquals(goed, Apps.text(raden, knoppen[juist]));

        ((TextView) raden.findViewById(knoppen[juist])).setText("");
        Apps.click(raden, knoppen[juist]);
        // At 900 ms the new round has not appeared yet, and by 1100 ms it has, so its delay lies
        // between the two.
        Apps.idle(900);
        assertEquals("", Apps.text(raden, knoppen[juist]));
        Apps.idle(200);
        assertNotEquals("", Apps.text(raden, knoppen[juist]));

        List<String> played = clips.played();
        // One try-again clip for the wrong click, then one praise clip for the right one, in that
        // order.
        assertEquals(2, played.size());
        assertTrue(played.toString(), NOG_EENS.contains(played.get(0)) && LOF.contains(played.get(1)));
    }

    @Test
    public void rightButtonStaysRightAfterRotation() {
        ActivityController<KlokRaden> controller = Apps.start(Apps.menu(1), R.id.button5);
        int[] knoppen = {R.id.button1, R.id.button2, R.id.button3};
        for (int i = 0; i < 20; i++) {
            // recreate rebuilds the activity as a rotation does; the restored labels must still
            // match the restored clock.
            KlokRaden raden = controller.recreate().get();
            String goed = Apps.draaiing(raden, R.id.uren) / 30 + " uur";
            int juist = 0;
            while (!Apps.text(raden, knoppen[juist]).equals(goed)) juist++;
            Apps.Clips clips = Apps.clips(raden);
            Apps.click(raden, knoppen[juist]);
            // The first clip after the right click must be a praise clip.
            assertTrue(LOF.contains(clips.played().get(0)));
        }
    }

    @Test
    public void digitalLevelShowsDigitalClockAndThreeTimes() {
        KlokRaden raden = Apps.open(Apps.menu(6), R.id.button5);
        // Level 6 shows a digital clock written as two-digit hh:mm.
        assertTrue(Apps.text(raden, R.id.digitaleklok).matches("\\d\\d:\\d\\d"));
        for (int knop : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
            assertNotEquals("", Apps.text(raden, knop));
        }
    }
}
