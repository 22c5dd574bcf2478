/*
 * Checks the screen opened from menu button8, the reverse of KlokRaden: one written time and three
 * clocks to pick from. The right clock is found by matching each clock's hour hand against the
 * text. The play button speaks the text, and the feedback clips are checked against
 * KlokRadenTest's lists.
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
public class TijdRadenTest {

    @Test
    public void rightClockPraisesAndNewRoundFollowsWrongOneKeepsRoundPlaySpeaks() {
        TijdRaden raden = Apps.open(Apps.menu(1), R.id.button8);
        assertEquals("0", raden.getIntent().getStringExtra(HoofdMenuKlokKijken.EXTRA_MESSAGE));
        int[] klokken = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3};
        String tekst = Apps.text(raden, R.id.textTijd);
        int juist = 0;
        while (!tekst.equals(Apps.draaiing(raden, klokken[juist]) / 30 + " uur")) juist++;
        int uur = Apps.draaiing(raden, klokken[juist]) / 30;
        Apps.Clips clips = Apps.clips(raden);

        Apps.click(raden, R.id.button90);
        // Play speaks the hour word followed by uur.
        assertEquals(List.of(Apps.GETAL[uur], "uur"), clips.played());

        // (juist+2)%3 picks a different clock, wrapping index 0 to 2.
        Apps.click(raden, klokken[(juist + 2) % 3]);
        Apps.idle(2000);
        assertEquals(tekst, Apps.text(raden, R.id.textTijd));

        ((TextView) raden.findViewById(R.id.textTijd)).setText("");
        Apps.click(raden, klokken[juist]);
        // At 900 ms the round is unchanged, and by 1100 ms a new text has been dealt.
        Apps.idle(900);
        assertEquals("", Apps.text(raden, R.id.textTijd));
        Apps.idle(200);
        assertNotEquals("", Apps.text(raden, R.id.textTijd));

        List<String> played = clips.played();
        // Two clips come from play, then one try-again and one praise, so indices 2 and 3 hold the
        // feedback.
        assertEquals(4, played.size());
        assertTrue(played.toString(), KlokRadenTest.NOG_EENS.contains(played.get(2)) && KlokRadenTest.LOF.contains(played.get(3)));
    }

    @Test
    public void rightClockStaysRightAfterRotation() {
        ActivityController<TijdRaden> controller = Apps.start(Apps.menu(1), R.id.button8);
        int[] klokken = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3};
        for (int i = 0; i < 20; i++) {
            TijdRaden raden = controller.recreate().get();
            String tekst = Apps.text(raden, R.id.textTijd);
            int juist = 0;
            while (!tekst.equals(Apps.draaiing(raden, klokken[juist]) / 30 + " uur")) juist++;
            Apps.Clips clips = Apps.clips(raden);
            Apps.click(raden, klokken[juist]);
            // After each rebuild, the clock matching the restored text must still earn praise.
            assertTrue(KlokRadenTest.LOF.contains(clips.played().get(0)));
        }
    }

    @Test
    public void digitalLevelShowsThreeDigitalClocks() {
        TijdRaden raden = Apps.open(Apps.menu(5), R.id.button8);
        for (int klok : new int[] {R.id.digitaleklok1, R.id.digitaleklok2, R.id.digitaleklok3}) {
            assertTrue(Apps.text(raden, klok).matches("\\d\\d:\\d\\d"));
        }
        // At level 5 all three clocks show hh:mm, and a time to find is written.
        assertNotEquals("", Apps.text(raden, R.id.textTijd));
    }
}
