/*
 * Checks which card the explanation screen from menu buttonUitlegkaart shows: the analog drawable
 * at level 2 and the digital one at level 5, compared by the resource id the ImageView's drawable
 * was loaded from.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UitlegkaartTest {

    @Test
    public void analogCardBelowLevelFiveDigitalCardFromIt() {
        assertEquals(R.drawable.uitlegkaart_analoog, kaart(Apps.open(Apps.menu(2), R.id.buttonUitlegkaart)));
        // Level 5 is the level this test expects to give the digital card.
        assertEquals(R.drawable.uitlegkaart_digitaal, kaart(Apps.open(Apps.menu(5), R.id.buttonUitlegkaart)));
    }

    private static int kaart(Activity kaart) {
        return shadowOf(((ImageView) kaart.findViewById(R.id.uitlegkaart)).getDrawable()).getCreatedFromResId();
    }
}
