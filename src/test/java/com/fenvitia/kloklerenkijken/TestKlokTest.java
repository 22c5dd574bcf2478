/*
 * Checks the Test screen opened from menu buttonTest. It starts at 11:05, and each next click adds
 * five minutes, with the hands, text, digital time and spoken clips following.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Test screen: a clock that steps five minutes from 11:05. */
@RunWith(RobolectricTestRunner.class)
public class TestKlokTest {

    @Test
    public void startsAt1105StepsFiveMinutesAndSpeaks() {
        Activity test = Apps.open(Apps.menu(1), R.id.buttonTest);
        assertEquals("5 over 11", Apps.text(test, R.id.textTijd));
        // For 11:05 the hour hand sits at 11*30 plus 5/60 of 30, which is 2.5 and truncates to 2;
        // the minute hand sits at 5*6 = 30.
        assertEquals(11 * 30 + 2, Apps.draaiing(test, R.id.uren));
        assertEquals(30, Apps.draaiing(test, R.id.minuten));

        // Nine steps of five minutes take 11:05 to 11:50, written as "10 voor 12".
        for (int i = 0; i < 9; i++) Apps.click(test, R.id.buttonVolgende);
        assertEquals("10 voor 12", Apps.text(test, R.id.textTijd));
        Apps.Clips clips = Apps.clips(test);
        Apps.click(test, R.id.button90);
        assertEquals(List.of("tien", "voor", "twaalf"), clips.played());

        Apps.click(test, R.id.buttonVolgende);
        assertEquals("5 voor 12", Apps.text(test, R.id.textTijd));
        Apps.click(test, R.id.buttonVolgende);
        assertEquals("12 uur", Apps.text(test, R.id.textTijd));
        // At 12:00 the hour hand reads 360 rather than 0, so its angle keeps growing past 11
        // o'clock instead of wrapping.
        assertEquals(360, Apps.draaiing(test, R.id.uren));
        assertEquals(0, Apps.draaiing(test, R.id.minuten));
    }

    @Test
    public void digitalLevelShowsDigitalTime() {
        Activity test = Apps.open(Apps.menu(5), R.id.buttonTest);
        assertEquals("11:05", Apps.text(test, R.id.digitaleklok));
    }
}
