/*
 * Checks the parents' screen reached from the menu: its explanation page and the shop link. The
 * link test first clicks the menu's buttonR and the parents' button18 while no app can open an
 * https link, and expects nothing to start. It then registers an activity for https views with
 * Robolectric's package manager and expects a chooser that wraps a VIEW intent.
 */
package com.fenvitia.kloklerenkijken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class VoorOudersTest {

    @Test
    public void uitlegShowsTheExplanation() {
        VoorOuders ouders = Apps.open(Apps.launch().get(), R.id.buttonVoorOuders);
        assertEquals(View.VISIBLE, ouders.findViewById(R.id.button18).getVisibility());

        Uitleg uitleg = Apps.open(ouders, R.id.buttonUitleg);
        // The explanation string is HTML, so it is compared as Html.fromHtml renders it, without
        // markup.
        assertEquals(Html.fromHtml(uitleg.getString(R.string.uitlegtekst)).toString(), Apps.text(uitleg, R.id.uitlegText));
    }

    @Test
    public void shopLinkOpensChooserOnlyWhenAnAppCanOpenIt() {
        HoofdMenuKlokKijken menu = Apps.launch().get();
        VoorOuders ouders = Apps.open(menu, R.id.buttonVoorOuders);
        Activity[] schermen = {menu, ouders};
        int[] knoppen = {R.id.buttonR, R.id.button18};

        for (int i = 0; i < 2; i++) {
            Apps.click(schermen[i], knoppen[i]);
            // With no activity that can handle the link, neither click starts anything.
            assertNull(shadowOf(schermen[i]).getNextStartedActivity());
        }

        // An invented component that exists only so the package manager can resolve the link to
        // something.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager apps = shadowOf(menu.getPackageManager());
        apps.addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        // An implicit VIEW intent resolves only to filters with the DEFAULT category, so the
        // filter needs that category and the https scheme.
        links.addDataScheme("https");
        apps.addIntentFilterForActivity(browser, links);

        for (int i = 0; i < 2; i++) {
            Apps.click(schermen[i], knoppen[i]);
            Intent chooser = shadowOf(schermen[i]).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the link intent as its EXTRA_INTENT.
            Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https", link.getData().getScheme());
        }
    }

    @Test
    @Config(qualifiers = "en")
    public void shopButtonHiddenOutsideDutch() {
        VoorOuders ouders = Apps.open(Apps.launch().get(), R.id.buttonVoorOuders);
        assertEquals(View.GONE, ouders.findViewById(R.id.button18).getVisibility());
    }
}
