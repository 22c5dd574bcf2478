/*
 * Checks the own-recording screen reached through the parents' screen. With the permissions
 * granted, a word is chosen, recorded with start and stop, and saved as <name>.3gp in the files
 * dir. It is then played in place of the raw clip until the original is put back. RECHTEN lists
 * the three permissions the screen requests, in that order. The last test shows that without them
 * the screen sets no layout until the answer comes.
 */
package com.fenvitia.kloklerenkijken;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZelfGeluidTest {

    static final String[] RECHTEN = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static ZelfGeluid open() {
        // Menu, then buttonVoorOuders, then buttonZelfGeluid, each opened from the intent its
        // click starts.
        return Apps.open(Apps.open(Apps.launch().get(), R.id.buttonVoorOuders), R.id.buttonZelfGeluid);
    }

    @Test
    public void ownRecordingReplacesTheWordAndTheOriginalComesBack() throws Exception {
        // Granted before opening, so the screen builds its layout at once instead of waiting for a
        // permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECHTEN);
        ZelfGeluid zelf = open();
        assertTrue(((RadioButton) zelf.findViewById(R.id.radioGoed)).isChecked());

        // Picks the drie word. button1 toggles between recording and stop, as its label shows.
        Apps.click(zelf, R.id.radioDrie);
        Apps.click(zelf, R.id.button1);
        assertEquals(zelf.getString(R.string.Stop), Apps.text(zelf, R.id.button1));
        Apps.click(zelf, R.id.button1);
        assertEquals(zelf.getString(R.string.Opnemen), Apps.text(zelf, R.id.button1));
        // Saving the recording leaves drie.3gp in the files dir.
        Apps.click(zelf, R.id.buttonVervangen);
        assertTrue(new File(zelf.getFilesDir(), "drie.3gp").exists());

        Apps.Clips clips = Apps.clips(zelf);
        Apps.click(zelf, R.id.buttonBeluisteren);
        // drie.3gp plays twice, once from the listen button and once from playSound, while vier
        // has no file and plays from raw.
        new AudioPlayer().playSound(zelf, 3, 4, 999, 999);
        assertEquals(List.of("drie.3gp", "drie.3gp", "vier"), clips.played());

        // Restoring the original leaves drie.3gp byte for byte equal to the raw drie resource.
        Apps.click(zelf, R.id.buttonTerugNaarOrigineel);
        try (InputStream origineel = zelf.getResources().openRawResource(R.raw.drie)) {
            assertArrayEquals(origineel.readAllBytes(), Files.readAllBytes(new File(zelf.getFilesDir(), "drie.3gp").toPath()));
        }
    }

    @Test
    @Config(qualifiers = "fr")
    public void frenchQuarterToButtonRecordsTheQuarterToWord() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECHTEN);
        ZelfGeluid zelf = open();
        // In French the radioVoor label is the kwartvoor string.
        assertEquals(zelf.getString(R.string.kwartvoor), Apps.text(zelf, R.id.radioVoor));

        Apps.click(zelf, R.id.radioVoor);
        Apps.click(zelf, R.id.button1);
        Apps.click(zelf, R.id.button1);
        Apps.click(zelf, R.id.buttonVervangen);
        // The file is named after the kwartvoorfrans string, not the kwartvoor one.
        assertTrue(new File(zelf.getFilesDir(), zelf.getString(R.string.kwartvoorfrans) + ".3gp").exists());
    }

    @Test
    public void permissionAnswerOpensTheScreenOrClosesIt() {
        // Without granted permissions both screens ask and wait; the two requests are answered
        // differently below.
        ZelfGeluid toegestaan = open();
        ZelfGeluid geweigerd = open();
        ShadowActivity.PermissionsRequest vraag = shadowOf(toegestaan).getLastRequestedPermission();
        assertEquals(1, vraag.requestCode);
        assertArrayEquals(RECHTEN, vraag.requestedPermissions);
        // Until the answer arrives no layout is set, so the radio button cannot be found.
        assertNull(toegestaan.findViewById(R.id.radioGoed));

        // With all three granted, the layout is set and the first radio button is checked.
        toegestaan.onRequestPermissionsResult(1, RECHTEN, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(((RadioButton) toegestaan.findViewById(R.id.radioGoed)).isChecked());
        assertFalse(toegestaan.isFinishing());

        // A single denial is enough to finish the screen and show a toast.
        geweigerd.onRequestPermissionsResult(1, RECHTEN, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        assertTrue(geweigerd.isFinishing());
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());
    }
}
