/*
 * Checks the clock-reading screen opened from menu button1. At level 1 the hands show a whole
 * hour, and the written text and the spoken clips must match it; next must change the hour. At
 * level 5 the digital time and the written time are compared over thirty new times.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KlokKijkenTest {

    @Test
    public void showsSpeaksAndChangesTheHour() {
        KlokKijken klok = Apps.open(Apps.menu(1), R.id.button1);
        // At 30 degrees per hour, an hour hand at 90 gives hour 3; the minute hand at 0 confirms a
        // whole hour.
        int uur = Apps.draaiing(klok, R.id.uren) / 30;

        assertEquals(0, Apps.draaiing(klok, R.id.minuten));
        assertEquals(uur + " uur", Apps.text(klok, R.id.textTijd));
        // Recording starts here, so only the players created by the play click are counted.
        Apps.Clips clips = Apps.clips(klok);
        Apps.click(klok, R.id.button90);
        assertEquals(List.of(Apps.GETAL[uur], "uur"), clips.played());
        assertTrue(clips.released());

        Apps.click(klok, R.id.buttonVolgende);
        assertNotEquals(uur, Apps.draaiing(klok, R.id.uren) / 30);
    }

    @Test
    public void digitalClockAndTextAgree() {
        KlokKijken klok = Apps.open(Apps.menu(5), R.id.button1);
        for (int i = 0; i < 30; i++) {
            String[] tijd = Apps.text(klok, R.id.digitaleklok).split(":");
            // Maps a 24-hour field to 1..12 with (h+11)%12+1: 00 and 12 give 12, and 13 gives 1.
            int uur = (Integer.parseInt(tijd[0]) + 11) % 12 + 1;
            // The following hour, wrapping 12 to 1, is needed for the half and quarter-to
            // phrasings.
            int volgend = uur % 12 + 1;
            // Any minute other than 00, 15 or 30 is taken as 45, so this level is expected to show
            // only quarter hours.
            String tekst = tijd[1].equals("00") ? uur + " uur"
                    : tijd[1].equals("15") ? "kwart over " + uur
                    : tijd[1].equals("30") ? "half " + volgend
                    : "kwart voor " + volgend;
            assertEquals(tekst, Apps.text(klok, R.id.textTijd));
            Apps.click(klok, R.id.buttonVolgende);
        }
    }
}
