/*
 * Drives the app under Robolectric much as a user would. launch starts the activity named by the
 * package's launch intent. menu also sets the level bar. open and start click a view, take the
 * intent that click started, and build the activity it names, so tests follow real navigation
 * instead of naming screens. text, draaiing and click read or press a view by id, and idle
 * advances the main looper's clock. clips must be called before the click that plays sound: only
 * players created afterwards are recorded, and played idles and maps them back to clip or file
 * names.
 */
package com.fenvitia.kloklerenkijken;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and follows its screens; records the clips it plays. */
final class Apps {

    /**
     * Dutch number words indexed by value, so GETAL[3] is "drie"; index 0 is empty because hours
     * run 1 to 12. Tests compare entries with the clip names played for an hour.
     */
    static final String[] GETAL = {"", "een", "twee", "drie", "vier", "vijf", "zes", "zeven", "acht",
            "negen", "tien", "elf", "twaalf"};

    /** The manifest's launcher activity, started from the launch intent. */
    static ActivityController<HoofdMenuKlokKijken> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component, so this follows whatever activity
        // the manifest marks as launcher; setup takes it through create, start and resume.
        return Robolectric.buildActivity(Apps.<HoofdMenuKlokKijken>started(intent), intent).setup();
    }

    static HoofdMenuKlokKijken menu(int nivo) {
        HoofdMenuKlokKijken menu = launch().get();
        ((RatingBar) menu.findViewById(R.id.nivoBar)).setRating(nivo);
        return menu;
    }

    /** Clicks a view and opens the screen that the click starts. */
    static <T extends Activity> T open(Activity from, int id) {
        return Apps.<T>start(from, id).get();
    }

    static <T extends Activity> ActivityController<T> start(Activity from, int id) {
        click(from, id);
        // getNextStartedActivity takes the intent the click started off the queue, so each started
        // screen is opened once. If the click started nothing, it returns null and started throws
        // a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Apps.<T>started(intent), intent).setup();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> started(Intent intent) {
        try {
            // The cast is not checked against the caller's T; a mismatch shows up only as a
            // ClassCastException where the caller uses the result.
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An intent naming a class missing from the classpath fails the test as an assertion
            // rather than as a checked exception.
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static int draaiing(Activity a, int id) {
        // getRotation returns degrees as a float, and the cast truncates to whole degrees. For
        // example, an hour hand at 97.5 reads as 97, which divided by 30 gives hour 3.
        return (int) a.findViewById(id).getRotation();
    }

    static void idle(long millis) {
        // Advances the main looper's virtual clock, running every delayed message that falls due
        // within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * From now on every clip plays for half a second, and an own recording that is missing fails
     * to load, as on a device.
     */
    static Clips clips(Context context) {
        // Every string resource is treated as a possible recording name. For each one with no
        // <name>.3gp in the files dir, that path is made to throw IOException when set as a data
        // source, so code that tries the file first sees the failure a device would give.
        for (Field f : R.string.class.getFields()) {
            try {
                File own = new File(context.getFilesDir() + "/" + context.getString(f.getInt(null)) + ".3gp");
                if (!own.exists()) ShadowMediaPlayer.addException(DataSource.toDataSource(own.getPath()), new IOException());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        Clips clips = new Clips(context);
        // Every source reports a 500 ms duration, so a clip completes half a second after it
        // starts and chained clips advance as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Players are recorded in creation order, and that is the order played reports.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.players.add(shadow));
        return clips;
    }

    static final class Clips {
        private final List<ShadowMediaPlayer> players = new ArrayList<>();
        private final Context context;

        private Clips(Context context) {
            this.context = context;
        }

        /** Lets the chains finish; the raw clips' names, or the recordings' file names, in order. */
        List<String> played() {
            // Five seconds of looper time leaves room for about ten back-to-back 500 ms clips
            // before the players are read.
            idle(5000);
            List<String> names = new ArrayList<>();
            for (ShadowMediaPlayer p : players) {
                // A player set from a raw resource has a nonzero id. Otherwise its data source is
                // matched against each file in the files dir to recover the file name, for example
                // drie.3gp.
                if (p.getSourceResId() != 0) {
                    names.add(context.getResources().getResourceEntryName(p.getSourceResId()));
                } else if (p.getDataSource() != null) {
                    for (File f : context.getFilesDir().listFiles()) {
                        if (p.getDataSource().equals(DataSource.toDataSource(f.getPath()))) names.add(f.getName());
                    }
                }
            }
            return names;
        }

        /** Whether every player made so far has been released. */
        boolean released() {
            // END is the state after release, so this holds only when each recorded player was
            // released; with no players recorded it is true.
            return players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END);
        }
    }
}
