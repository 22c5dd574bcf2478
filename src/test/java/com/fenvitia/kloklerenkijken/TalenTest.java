/*
 * Checks, under Dutch, English, German and French resource qualifiers, the written time and the
 * sequence of word clips the play button gives for chosen times. zegt opens the reading screen at
 * a level and presses next until the predicate matches the shown time. It then compares the text
 * and the played clips. Times are picked by hand angles from wijzers, or by the digital text.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Predicate;

/** Text and speech of the same times in each language, through KlokKijken's Play. */
@RunWith(RobolectricTestRunner.class)
public class TalenTest {

    /**
     * The time 3:35: the hour hand sits at 3*30 plus 35/60 of 30, which is 17.5 and truncates to
     * 17, giving 107; the minute hand sits at 35*6 = 210.
     */
    private static final Predicate<KlokKijken> VIJF_OVER_HALF_VIER = wijzers(3 * 30 + 17, 35 * 6);

    @Test
    public void dutch() {
        zegt(4, VIJF_OVER_HALF_VIER, "5 over half 4", "vijf", "over", "half", "vier");
    }

    @Test
    @Config(qualifiers = "en")
    public void english() {
        // English writes 3:35 as "25 to 4" but plays the same clip names the other languages use.
        zegt(4, VIJF_OVER_HALF_VIER, "25 to 4", "vijfentwintig", "voor", "vier");
        // 3:30: hour hand at 90+15 degrees, minute hand at 180.
        zegt(2, wijzers(3 * 30 + 15, 180), "half past 3", "half", "over", "drie");
        zegt(4, wijzers(3 * 30 + 10, 120), "20 past 3", "twintig", "over", "drie");
    }

    @Test
    @Config(qualifiers = "de")
    public void german() {
        zegt(4, VIJF_OVER_HALF_VIER, "5 nach halb 4", "vijf", "over", "half", "vier");
    }

    @Test
    @Config(qualifiers = "fr")
    public void french() {
        zegt(4, VIJF_OVER_HALF_VIER, "3 heures 35", "drie", "vijfendertig");
        // The French digital level is matched by its text, and no written time is checked. 13:15
        // is spoken as the treizeheures clip followed by kwart.
        zegt(5, klok -> Apps.text(klok, R.id.digitaleklok).equals("13:15"), null, "treizeheures", "kwart");
    }

    private static Predicate<KlokKijken> wijzers(int uren, int minuten) {
        return klok -> Apps.draaiing(klok, R.id.uren) == uren && Apps.draaiing(klok, R.id.minuten) == minuten;
    }

    /** Asks for new times until the clock shows the one wanted, then reads its text (if given) and plays it. */
    private static void zegt(int nivo, Predicate<KlokKijken> tijd, String tekst, String... woorden) {
        KlokKijken klok = Apps.open(Apps.menu(nivo), R.id.button1);
        // Tries up to 5000 new times; if none matches, the loop ends and the asserts run on
        // whatever time is shown.
        for (int i = 0; i < 5000 && !tijd.test(klok); i++) Apps.click(klok, R.id.buttonVolgende);
        if (tekst != null) assertEquals(tekst, Apps.text(klok, R.id.textTijd));
        // clips is called after the search so that the search's clicks are not recorded.
        Apps.Clips clips = Apps.clips(klok);
        Apps.click(klok, R.id.button90);
        assertEquals(List.of(woorden), clips.played());
    }
}
