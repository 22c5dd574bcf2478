/*
 * Plays short spoken clips chosen by integer code, either one at a time or as a chain of up to
 * four. Each playSound form maps a code to a raw resource id and a string name, then builds a path
 * to a .3gp file with that name in the app's files directory. It hands both to a player builder
 * that tries the file first and falls back to the bundled resource. The fields mPlayer and
 * isPlaying hold the single current player and are shared by all methods, and isPlaying blocks new
 * requests while a single clip plays. Chains advance from a completion listener that calls
 * playSound again with the remaining codes shifted left and padded with 999.
 */
package com.fenvitia.kloklerenkijken;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class AudioPlayer {

    String sysLanguage = Locale.getDefault().getLanguage();

    /**
     * True only between start in maakMediaPlayer and cleanupMediaPlayer; both playSound forms drop
     * requests while it is set.
     */
    private boolean isPlaying = false;
    /**
     * The one current player, or null when none is built; each new playback assigns a new player
     * to it.
     */
    private MediaPlayer mPlayer = null;

    /**
     * Cleans up the media player
     */
    private void cleanupMediaPlayer() {
        if (mPlayer != null) {
            try {
                // stop is called only for a player that maakMediaPlayer started. A player that
                // failed to prepare reaches here with isPlaying still false, so it is released
                // without being stopped.
                if (isPlaying) {
                    mPlayer.stop();
                }
                mPlayer.release();
            } finally {
                // Cleared in finally so the field never keeps a reference to a released player,
                // even if stop or release throws.
                mPlayer = null;
            }
        }
        // Reset even when there was no player, so after any cleanup the next playSound call is
        // accepted.
        isPlaying = false;
    }

    /**
     * Plays one clip for geluidNummer. Codes 1 to 24 and 100 to 112 each map to one fixed clip, 91
     * picks one of four clips at random, 92 one of two, and any other code reaches default. The
     * switch and its random draw run before the isPlaying check, so they also run for a request
     * that is then dropped.
     */
    public void playSound(Context context, int geluidNummer) {
        // Genereer een random getal voor de verschillende afkeur woorden
        Random rand = new Random();
        String geluidFile = "";
        // Starts as the minuit resource because codes 24 and 109 set only the name and keep this
        // id as their fallback.
        int id = R.raw.minuit;
        switch (geluidNummer) {
            case 1:
                id = R.raw.een;
                geluidFile = context.getString(R.string.Een);
                break;
            case 2:
                id = R.raw.twee;
                geluidFile = context.getString(R.string.Twee);
                break;
            case 3:
                id = R.raw.drie;
                geluidFile = context.getString(R.string.Drie);
                break;
            case 4:
                id = R.raw.vier;
                geluidFile = context.getString(R.string.Vier);
                break;
            case 5:
                id = R.raw.vijf;
                geluidFile = context.getString(R.string.Vijf);
                break;
            case 6:
                id = R.raw.zes;
                geluidFile = context.getString(R.string.Zes);
                break;
            case 7:
                id = R.raw.zeven;
                geluidFile = context.getString(R.string.Zeven);
                break;
            case 8:
                id = R.raw.acht;
                geluidFile = context.getString(R.string.Acht);
                break;
            case 9:
                id = R.raw.negen;
                geluidFile = context.getString(R.string.Negen);
                break;
            case 10:
                id = R.raw.tien;
                geluidFile = context.getString(R.string.Tien);
                break;
            case 11:
                id = R.raw.elf;
                geluidFile = context.getString(R.string.Elf);
                break;
            case 12:
                id = R.raw.twaalf;
                geluidFile = context.getString(R.string.Twaalf);
                break;
            case 13:
                id = R.raw.treizeheures;
                geluidFile = context.getString(R.string.treizeheures);
                break;
            case 14:
                id = R.raw.quatorzeheures;
                geluidFile = context.getString(R.string.quatorzeheures);
                break;
            case 15:
                id = R.raw.quinzeheures;
                geluidFile = context.getString(R.string.quinzeheures);
                break;
            case 16:
                id = R.raw.seizeheures;
                geluidFile = context.getString(R.string.seizeheures);
                break;
            case 17:
                id = R.raw.dixseptheures;
                geluidFile = context.getString(R.string.dixseptheures);
                break;
            case 18:
                id = R.raw.dixhuitheures;
                geluidFile = context.getString(R.string.dixhuitheures);
                break;
            case 19:
                id = R.raw.dixneufheures;
                geluidFile = context.getString(R.string.dixneufheures);
                break;
            case 20:
                id = R.raw.twintig;
                geluidFile = context.getString(R.string.Twintig);
                break;
            case 21:
                id = R.raw.vingtetuneheures;
                geluidFile = context.getString(R.string.vingtetuneheures);
                break;
            case 22:
                id = R.raw.vingtdeuxheures;
                geluidFile = context.getString(R.string.vingtdeuxheures);
                break;
            case 23:
                id = R.raw.vingttroisheures;
                geluidFile = context.getString(R.string.vingttroisheures);
                break;
            case 24:
                geluidFile = context.getString(R.string.minuit);
                break;
            case 100:
                id = R.raw.uur;
                geluidFile = context.getString(R.string.uur);
                break;
            case 101:
                id = R.raw.half;
                geluidFile = context.getString(R.string.half);
                break;
            case 102:
                id = R.raw.voor;
                geluidFile = context.getString(R.string.Voor);
                break;
            case 103:
                id = R.raw.over;
                geluidFile = context.getString(R.string.Over);
                break;
            case 104:
                id = R.raw.kwart;
                geluidFile = context.getString(R.string.Kwart);
                break;
            case 105:
                id = R.raw.heure;
                geluidFile = context.getString(R.string.uurenkel2);
                break;
            case 106:
                id = R.raw.midi;
                geluidFile = context.getString(R.string.middag);
                break;
            case 107:
                id = R.raw.moins;
                geluidFile = context.getString(R.string.moins);
                break;
            case 108:
                id = R.raw.kwartvoor;
                geluidFile = context.getString(R.string.kwartvoorfrans);
                break;
            case 109:
                geluidFile = context.getString(R.string.minuit);
                break;
            case 110:
                id = R.raw.vijffrans;
                geluidFile = context.getString(R.string.VijfFrans);
                break;
            case 111:
                id = R.raw.tienfrans;
                geluidFile = context.getString(R.string.TienFrans);
                break;
            case 112:
                id = R.raw.vingtheures;
                geluidFile = context.getString(R.string.vingtheures);
                break;

            case 91:
                // nextInt(4) returns 0 to 3, so the final else handles exactly the value 3.
                int getal = rand.nextInt(4);
                if (getal == 0) {
                    id = R.raw.goed;
                    geluidFile = context.getString(R.string.Goed);
                } else if (getal == 1) {
                    id = R.raw.fantastisch;
                    geluidFile = context.getString(R.string.Fantastisch);
                } else if (getal == 2) {
                    id = R.raw.gazodoor;
                    geluidFile = context.getString(R.string.Gazodoor);
                } else {
                    id = R.raw.supergoed;
                    geluidFile = context.getString(R.string.Supergoed);
                }
                break;

            case 92:
                // getal is declared in case 91 but is in scope for the whole switch block, so it
                // is only assigned here. nextInt(2) returns only 0 or 1, so one of the two
                // branches always sets the clip.
                getal = rand.nextInt(2);
                if (getal == 0) {
                    id = R.raw.nogkeer;
                    geluidFile = context.getString(R.string.NogEenKeer);
                } else if (getal == 1) {
                    id = R.raw.helaas;
                    geluidFile = context.getString(R.string.Helaas);
                }
                break;

            default:
                // Unknown codes give id 0 and a null name. String concatenation below turns the
                // null into the text null, so the file lookup uses null.3gp and the fallback uses
                // id 0.
                id = 0;
                geluidFile = null;
                break;
        }

        // While a clip is playing the request is dropped silently; nothing is queued for later.
        if (!isPlaying) {
            // For example code 3 gives the files directory, a slash, the text of R.string.Drie,
            // then .3gp; R.raw.drie is used only if that file cannot be loaded.
            geluidFile = context.getFilesDir() + "/" + geluidFile + ".3gp";
            maakMediaPlayer(geluidFile, context, id);
        }
    }

    /**
     * Plays the clip for geluidNummer, then the clips for the following codes in order. Like
     * the two-argument form, it is dropped while a clip from maakMediaPlayer is playing.
     */
    public void playSound(final Context context, int geluidNummer, final int geluidNummer2, final int geluidNummer3, final int geluidNummer4) {
        // Initialize variables
        String geluidFile = "";
        // As in the two-argument form, codes 24 and 109 rely on this starting id.
        int id = R.raw.minuit;

        switch (geluidNummer) {
            case 1:
                geluidFile = context.getString(R.string.Een);
                id = R.raw.een;
                break;
            case 2:
                geluidFile = context.getString(R.string.Twee);
                id = R.raw.twee;
                break;
            case 3:
                geluidFile = context.getString(R.string.Drie);
                id = R.raw.drie;
                break;
            case 4:
                geluidFile = context.getString(R.string.Vier);
                id = R.raw.vier;
                break;
            case 5:
                geluidFile = context.getString(R.string.Vijf);
                id = R.raw.vijf;
                break;
            case 6:
                geluidFile = context.getString(R.string.Zes);
                id = R.raw.zes;
                break;
            case 7:
                geluidFile = context.getString(R.string.Zeven);
                id = R.raw.zeven;
                break;
            case 8:
                geluidFile = context.getString(R.string.Acht);
                id = R.raw.acht;
                break;
            case 9:
                geluidFile = context.getString(R.string.Negen);
                id = R.raw.negen;
                break;
            case 10:
                geluidFile = context.getString(R.string.Tien);
                id = R.raw.tien;
                break;
            case 11:
                geluidFile = context.getString(R.string.Elf);
                id = R.raw.elf;
                break;
            case 12:
                geluidFile = context.getString(R.string.Twaalf);
                id = R.raw.twaalf;
                break;
            case 13:
                geluidFile = context.getString(R.string.treizeheures);
                id = R.raw.treizeheures;
                break;
            case 14:
                geluidFile = context.getString(R.string.quatorzeheures);
                id = R.raw.quatorzeheures;
                break;
            case 15:
                geluidFile = context.getString(R.string.quinzeheures);
                id = R.raw.quinzeheures;
                break;
            case 16:
                geluidFile = context.getString(R.string.seizeheures);
                id = R.raw.seizeheures;
                break;
            case 17:
                geluidFile = context.getString(R.string.dixseptheures);
                id = R.raw.dixseptheures;
                break;
            case 18:
                geluidFile = context.getString(R.string.dixhuitheures);
                id = R.raw.dixhuitheures;
                break;
            case 19:
                geluidFile = context.getString(R.string.dixneufheures);
                id = R.raw.dixneufheures;
                break;
            case 20:
                geluidFile = context.getString(R.string.Twintig);
                id = R.raw.twintig;
                break;
            case 21:
                geluidFile = context.getString(R.string.vingtetuneheures);
                id = R.raw.vingtetuneheures;
                break;
            case 22:
                geluidFile = context.getString(R.string.vingtdeuxheures);
                id = R.raw.vingtdeuxheures;
                break;
            case 23:
                geluidFile = context.getString(R.string.vingttroisheures);
                id = R.raw.vingttroisheures;
                break;
            case 24:
                geluidFile = context.getString(R.string.minuit);
                break;
            // Codes 25, 35 and 40 are mapped only in this form; the two-argument form sends them
            // to default.
            case 25:
                geluidFile = context.getString(R.string.VijfEnTwintig);
                id = R.raw.vijfentwintig;
                break;
            case 35:
                geluidFile = context.getString(R.string.VijfEnDertig);
                id = R.raw.vijfendertig;
                break;
            case 40:
                geluidFile = context.getString(R.string.Veertig);
                id = R.raw.veertig;
                break;
            case 100:
                geluidFile = context.getString(R.string.uur);
                id = R.raw.uur;
                break;
            case 101:
                geluidFile = context.getString(R.string.half);
                id = R.raw.half;
                break;
            case 102:
                geluidFile = context.getString(R.string.Voor);
                id = R.raw.voor;
                break;
            case 103:
                geluidFile = context.getString(R.string.Over);
                id = R.raw.over;
                break;
            case 104:
                geluidFile = context.getString(R.string.Kwart);
                id = R.raw.kwart;
                break;
            case 105:
                geluidFile = context.getString(R.string.uurenkel2);
                id = R.raw.heure;
                break;
            case 106:
                geluidFile = context.getString(R.string.middag);
                id = R.raw.midi;
                break;
            case 107:
                geluidFile = context.getString(R.string.moins);
                id = R.raw.moins;
                break;
            case 108:
                geluidFile = context.getString(R.string.kwartvoorfrans);
                id = R.raw.kwartvoor;
                break;
            case 109:
                geluidFile = context.getString(R.string.minuit);
                break;
            case 110:
                geluidFile = context.getString(R.string.VijfFrans);
                id = R.raw.vijffrans;
                break;
            case 111:
                geluidFile = context.getString(R.string.TienFrans);
                id = R.raw.tienfrans;
                break;
            case 112:
                geluidFile = context.getString(R.string.vingtheures);
                id = R.raw.vingtheures;
                break;
            case 91:
                int getal = new Random().nextInt(4);
                if (getal == 0) {
                    geluidFile = context.getString(R.string.Goed);
                    id = R.raw.goed;
                } else if (getal == 1) {
                    geluidFile = context.getString(R.string.Fantastisch);
                    id = R.raw.fantastisch;
                } else if (getal == 2) {
                    geluidFile = context.getString(R.string.Gazodoor);
                    id = R.raw.gazodoor;
                } else {
                    geluidFile = context.getString(R.string.Supergoed);
                    id = R.raw.supergoed;
                }
                break;
            case 92:
                // Here the else takes every value other than 0, which for nextInt(2) can only be
                // 1.
                getal = new Random().nextInt(2);
                if (getal == 0) {
                    geluidFile = context.getString(R.string.NogEenKeer);
                    id = R.raw.nogkeer;
                } else {
                    geluidFile = context.getString(R.string.Helaas);
                    id = R.raw.helaas;
                }
                break;
            default:
                geluidFile = null;
                id = 0;
                break;
        }

        // Returns before the path is built; the switch above has already run, including any random
        // draw.
        if (isPlaying) {
            return;
        }
        // Play the sound
        geluidFile = context.getFilesDir() + "/" + geluidFile + ".3gp";
        // 999 in the second slot means no clip follows, so this clip plays alone through
        // maakMediaPlayer, which sets isPlaying. For example (5, 104, 999, 999) plays code 5
        // through maakMediaPlayerMeer, whose listener then calls playSound(104, 999, 999, 999),
        // and that call lands in this branch.
        if (geluidNummer2 == 999) {
            maakMediaPlayer(geluidFile, context, id);
        } else {
            // The later codes ride along for the completion listener. A chain of four runs as (a,
            // b, c, d), then (b, c, d, 999), then (c, d, 999, 999), then (d, 999, 999, 999), which
            // plays d alone.
            maakMediaPlayerMeer(geluidFile, context, id, geluidNummer2, geluidNummer3, geluidNummer4);
        }
    }

    /**
     * Releases the current player and clears isPlaying, so a later playSound call is no longer
     * dropped.
     */
    public void stop() {
        cleanupMediaPlayer();
    }

    // Function to create the mediaplayer
    private void maakMediaPlayer(String geluidFile, Context context, int id) {
        // Load the sound from the app's files directory, otherwise fall back to the raw resource
        try {
            File geluidBestand = new File(geluidFile);
            mPlayer = new MediaPlayer();
            // The path comes from the files directory, so a file that cannot be read or prepared
            // throws IOException and sends control to the bundled resource.
            mPlayer.setDataSource(geluidBestand.getPath());
            mPlayer.prepare();
        } catch (IOException e) {
            // Callers reach this method only when isPlaying is false, so this releases the player
            // that failed to prepare without stopping it and leaves mPlayer null.
            cleanupMediaPlayer();
            // MediaPlayer.create returns a player that is already prepared, or null if the
            // resource cannot be loaded; the null check below covers that case.
            mPlayer = MediaPlayer.create(context, id);
        }

        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing the player and clearing isPlaying here is what lets the next
                    // playSound call through once the clip has ended.
                    cleanupMediaPlayer();
                }
            });
            mPlayer.start();
            // Set only after start succeeds, and only on this single-clip path.
            isPlaying = true;
        }

    }

    // Function to create the mediaplayer
    private void maakMediaPlayerMeer(String geluidFile, final Context context, int id, final int geluidNummer2, final int geluidNummer3, final int geluidNummer4) {
        // Load the sound from the app's files directory, otherwise fall back to the raw resource
        try {
            File geluidBestand = new File(geluidFile);
            // In a chain, the player that this replaces was already stopped and released by the
            // listener below before the next playSound call was made.
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(geluidBestand.getPath());
            mPlayer.prepare();
        } catch (IOException e) {
            // Releases the player that failed to load, then falls back to the bundled resource
            // when the file in the files directory cannot be loaded.
            cleanupMediaPlayer();
            // As in maakMediaPlayer, isPlaying is false when this runs, so cleanup releases the
            // failed player without stopping it before the resource fallback.
            mPlayer = MediaPlayer.create(context, id);
        }

        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The finished player is stopped and released here because the playSound call
                    // below assigns a new player to mPlayer. mPlayer may already hold a newer one.
                    mp.stop();
                    mp.release();

                    // Play the next part of the sound
                    playSound(context, geluidNummer2, geluidNummer3, geluidNummer4, 999);
                }
            });
            // isPlaying is left as it was on this path, so during a chained clip both playSound
            // forms still accept requests.
            mPlayer.start();
        }

    }

}
