/*
 * Lets the user record a microphone clip of at most 2 seconds, play it back, save it in the app's
 * files folder under the name of the sound picked with the radio buttons, or put the packaged
 * original back. On Android 6.0 and later the layout appears once audio and storage permissions
 * are held, either in onCreate or in onRequestPermissionsResult. keuze, set by
 * onRadioButtonClicked, is turned into a file name by copyFile and copyOriginalFile. Opnemen
 * toggles startRecording and stopRecording, and the flags isRecording, isPlaying and
 * mRecordingDone gate Beluisteren and Vervangen so they act on a finished recording.
 */
package com.fenvitia.kloklerenkijken;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZelfGeluid extends Activity {

    /**
     * Temporary recording file from startRecording; after copyFile it points at the saved file
     * instead, so playback then reads that.
     */
    private File mFile = null;
    /**
     * Sound code for the saved file name; 92 matches radioGoed, so saving before any radio click
     * uses that name.
     */
    private int keuze = 92;

    private boolean isPlaying = false;
    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;
    private boolean isRecording = false;
    /**
     * Set when a recording is stopped, and cleared by any radio click or by a stop that threw
     * before audio came in.
     */
    private boolean mRecordingDone = false;
    private String  newText = null;

    /**
     * Language read when the activity object is built; "fr" switches the quarter-hour labels in
     * onCreate and their codes in onRadioButtonClicked.
     */
    String sysLanguage = Locale.getDefault().getLanguage();

    /**
     * Fires when the 2000 ms cap from startRecording is reached and resets the button as Stop
     * would. The isRecording guard keeps a manual stop and this callback from both stopping
     * the recorder.
     */
    private MediaRecorder.OnInfoListener infoListener=new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            if (what==MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                final Button button = findViewById(R.id.button1);
                if (isRecording) {
                    newText = getString(R.string.Opnemen);
                    button.setText(newText);
                    isRecording = false;
                    mRecordingDone = true;
                    stopRecording();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<String> listPermissionsNeeded = new ArrayList<>();
        List<String> wanted = new ArrayList<>();

        // Before Android 6.0 permissions are granted at install time, so the layout is shown at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setContentView(R.layout.activity_zelf_geluid);
        } else {
            // addPermission puts each permission not yet granted into wanted.
            if (!addPermission(wanted, android.Manifest.permission.RECORD_AUDIO))
                listPermissionsNeeded.add("RECORD_AUDIO");

            if (!addPermission(wanted, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                listPermissionsNeeded.add("READ_EXTERNAL_STORAGE");

            if (!addPermission(wanted, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                listPermissionsNeeded.add("WRITE_EXTERNAL_STORAGE");

            // Any missing permission leads to one batched request with code 1 and an early return;
            // the layout is then set by onRequestPermissionsResult.
            if (wanted.size() > 0) {
                requestPermissions(wanted.toArray(new String[wanted.size()]), 1);
                return;
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                setContentView(R.layout.activity_zelf_geluid);
            }
        }

        // findViewById needs the layout set above; these labels must stay in step with the French
        // codes in onRadioButtonClicked.
        if (sysLanguage.equals("fr")) {
            RadioButton radioKwart = findViewById(R.id.radioKwart);
            RadioButton radioOver = findViewById(R.id.radioOver);
            RadioButton radioVoor = findViewById(R.id.radioVoor);

            radioKwart.setText(getResources().getString(R.string.moins));
            radioOver.setText(getResources().getString(R.string.kwartover));
            radioVoor.setText(getResources().getString(R.string.kwartvoor));
        }

    }

    /**
     * Adds the permission to the list whenever it is not granted. Returns false when it is missing
     * and the system gives no rationale, such as before the first request or after a permanent
     * refusal, and true otherwise.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {

        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);

            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the one both requests in onCreate use.
            case 1: {
                // Every permission defaults to its current state, so entries the system did not
                // return count as they stand. A cancelled request with empty arrays passes only
                // when all three were already granted.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(android.Manifest.permission.RECORD_AUDIO, checkSelfPermission(android.Manifest.permission.RECORD_AUDIO));
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE));
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));

                // Overwrites the defaults with the user's answers; the platform returns both
                // arrays with matching lengths.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // All three must be granted; otherwise a toast is shown and finish closes the
                // screen without a layout.
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // On the request path this is where the layout first appears, since onCreate
                    // returned before setting it.
                    setContentView(R.layout.activity_zelf_geluid);
                }
                else {
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Inflates a fresh copy of the layout, so radio and button states return to their layout
     * defaults, then passes the new configuration to Activity.
     */
    public void onConfigChange(Configuration configuration) {
        setContentView(R.layout.activity_zelf_geluid);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu_main resource; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Turns the clicked radio button into keuze: radioEen to radioTwaalf give 0 to 11, the next
     * six buttons 92 to 97, and radioUur, radioHalf, radioVoor, radioOver and radioKwart give 100
     * to 104, or in French 108, 104 and 107 for the last three. Any click clears mRecordingDone,
     * so a clip recorded for one choice cannot be saved under another. Example: radioVier sets 3,
     * and copyFile then names the file after R.string.Vier.
     */
    public void onRadioButtonClicked(View view) {
        // The guards below leave keuze unchanged when the view reports unchecked.
        boolean checked = ((RadioButton) view).isChecked();
        mRecordingDone = false;
        switch (view.getId()) {
            case R.id.radioEen:
                if (checked)
                    keuze = 0;
                break;

            case R.id.radioTwee:
                if (checked)
                    keuze = 1;
                    break;

            case R.id.radioDrie:
                if (checked)
                    keuze = 2;
                    break;

            case R.id.radioVier:
                if (checked)
                    keuze = 3;
                    break;

            case R.id.radioVijf:
                if (checked)
                    keuze = 4;
                    break;

            case R.id.radioZes:
                if (checked)
                    keuze = 5;
                    break;

            case R.id.radioZeven:
                if (checked)
                    keuze = 6;
                    break;

            case R.id.radioAcht:
                if (checked)
                    keuze = 7;
                    break;

            case R.id.radioNegen:
                if (checked)
                    keuze = 8;
                    break;

            case R.id.radioTien:
                if (checked)
                    keuze = 9;
                    break;

            case R.id.radioElf:
                if (checked)
                    keuze = 10;
                    break;

            case R.id.radioTwaalf:
                if (checked)
                    keuze = 11;
                    break;

            case R.id.radioGoed:
                if (checked)
                    keuze = 92;
                    break;

            case R.id.radioSupergoed:
                if (checked)
                    keuze = 93;
                    break;

            case R.id.radioGazodoor:
                if (checked)
                    keuze = 94;
                    break;

            case R.id.radioFantastisch:
                if (checked)
                    keuze = 95;
                    break;

            case R.id.radioNogEenKeer:
                if (checked)
                    keuze = 96;
                    break;

            case R.id.radioHelaas:
                if (checked)
                    keuze = 97;
                    break;

            case R.id.radioUur:
                if (checked)
                    keuze = 100;
                    break;

            case R.id.radioHalf:
                if (checked)
                    keuze = 101;
                    break;

            case R.id.radioVoor:
                if (checked) {
                    keuze = 102;
                    // In French these buttons map to other codes: radioVoor gives 108, radioKwart
                    // 107 and radioOver 104. Keep them in step with the labels set in onCreate.
                    if (sysLanguage.equals("fr")) {
                        keuze = 108;
                    }
                }
                    break;

            case R.id.radioOver:
                if (checked) {
                    keuze = 103;
                    if (sysLanguage.equals("fr")) {
                        keuze = 104;
                    }
                }
                    break;

            case R.id.radioKwart:
                if (checked) {
                    keuze = 104;
                    if (sysLanguage.equals("fr")) {
                        keuze = 107;
                    }
                }
                break;
        }
    }

    /**
     * The finally block nulls the field even if stop or release throws, so no later call reuses
     * this player.
     */
    private void cleanupMediaPlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.release();
            } finally {
                mPlayer = null;
            }
        }
    }

    /**
     * Clears both flags whatever happens in cleanup; used when playback ends and before a new
     * recording starts.
     */
    private void stopAudio() {
        try {
            cleanupMediaPlayer();
        } finally {
            isPlaying = false;
            isRecording = false;
        }
    }

    /**
     * Plays mFile, which Beluisteren only allows after a finished recording. The completion
     * listener releases the player and resets the flags so another playback can start; if the file
     * cannot be read, the player is released and isPlaying stays false.
     */
    private void startPlaying() {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFile.getPath());
            mPlayer.prepare();
            mPlayer.start();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
            isPlaying = true;
        } catch (IOException e) {
            // prepare or setDataSource failed, so the player created above is released and mPlayer
            // goes back to null.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Creates a new .3gp file in the app's files folder, releases any earlier recorder and starts
     * a new one. MediaRecorder needs its source and output format set before file and encoder, and
     * prepare before start.
     */
    private void startRecording() {
        try {
            // createTempFile adds a unique part between prefix and suffix, so each recording gets
            // a new file.
            mFile = File.createTempFile("tempfile", ".3gp", getBaseContext().getFilesDir());
        } catch (IOException e) {
        }

        if (mRecorder != null) {
            // An earlier recorder still held is released before a new one replaces the field.
            mRecorder.release();
        }
        mRecorder = new MediaRecorder();

        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFile.getPath());
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // At 2000 ms the recorder stops itself and reports
        // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to infoListener, which resets the button and
        // flags.
        mRecorder.setMaxDuration(2000);
        mRecorder.setOnInfoListener(infoListener);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
        }
        mRecorder.start();
        isRecording = true;
    }

    /**
     * Sets the flags before stopping, then releases the recorder and nulls the field so
     * startRecording builds a new one.
     */
    private void stopRecording() {
        isRecording = false;
        mRecordingDone = true;
        if (null != mRecorder) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio came in, so there is no recording to play or save.
                mRecordingDone = false;
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Moves the finished recording into the files folder under the name of the chosen sound, then
     * shows a confirmation dialog.
     */
    private void copyFile(View v) {
        String Value = null;

        switch (keuze) {
            case     0: Value = getString(R.string.Een);
                break;
            case     1: Value = getString(R.string.Twee);
                break;
            case     2: Value = getString(R.string.Drie);
                break;
            case     3: Value = getString(R.string.Vier);
                break;
            case     4: Value = getString(R.string.Vijf);
                break;
            case     5: Value = getString(R.string.Zes);
                break;
            case     6: Value = getString(R.string.Zeven);
                break;
            case     7: Value = getString(R.string.Acht);
                break;
            case     8: Value = getString(R.string.Negen);
                break;
            case     9: Value = getString(R.string.Tien);
                break;
            case    10: Value = getString(R.string.Elf);
                break;
            case    11: Value = getString(R.string.Twaalf);
                break;
            case    97: Value = getString(R.string.Helaas);
                break;
            case    96: Value = getString(R.string.NogEenKeer);
                break;
            case    95: Value = getString(R.string.Fantastisch);
                break;
            case    94: Value = getString(R.string.Gazodoor);
                break;
            case    93: Value = getString(R.string.Supergoed);
                break;
            case    92: Value = getString(R.string.Goed);
                break;
            case   104: Value = getString(R.string.Kwart);
                break;
            case   107: Value = getString(R.string.moins);
                break;
            case   103: Value = getString(R.string.Over);
                break;
            case   102: Value = getString(R.string.Voor);
                break;
            case   101: Value = getString(R.string.half);
                break;
            case   100: Value = getString(R.string.uur);
                break;
            case   109: Value = getString(R.string.minuit);
                break;
            case   108: Value = getString(R.string.kwartvoorfrans);
                break;
            case   106: Value = getString(R.string.middag);
                break;
            case   105: Value = getString(R.string.uurenkel2);
                break;
        }

        // The file name is the string resource text plus .3gp, e.g. keuze 3 gives the text of
        // R.string.Vier; copyOriginalFile builds the same path, so both write the same file for a
        // given code.
        String back = getBaseContext().getFilesDir()+"/" + Value + ".3gp";
        File backupFile = new File(back);
        mFile.renameTo(backupFile);
        // mFile follows the new path so a later Beluisteren plays the saved file.
        mFile = new File(back);

        String geluidVervangen = getString(R.string.GeluidVervangen);
        String gaVerder       = getString(R.string.GaVerder);
        ShowAlert(v, geluidVervangen, gaVerder);
    }

    /**
     * Writes the packaged sound for keuze to the same path copyFile uses, then shows a
     * confirmation dialog.
     */
    private void copyOriginalFile(View v) {
        InputStream iS = null;
        // Only the numbers have an original raw resource; other choices fail to open and copy nothing
        int resid = 1;
        String tekst= null;

        switch (keuze) {
            case     0: resid = R.raw.een;
                        tekst = getString(R.string.Een);
                        break;
            case     1: resid = R.raw.twee;
                        tekst = getString(R.string.Twee);
                        break;
            case     2: resid = R.raw.drie;
                        tekst = getString(R.string.Drie);
                        break;
            case     3: resid = R.raw.vier;
                        tekst = getString(R.string.Vier);
                        break;
            case     4: resid = R.raw.vijf;
                        tekst = getString(R.string.Vijf);
                        break;
            case     5: resid = R.raw.zes;
                        tekst = getString(R.string.Zes);
                        break;
            case     6: resid = R.raw.zeven;
                        tekst = getString(R.string.Zeven);
                        break;
            case     7: resid = R.raw.acht;
                        tekst = getString(R.string.Acht);
                        break;
            case     8: resid = R.raw.negen;
                        tekst = getString(R.string.Negen);
                        break;
            case     9: resid = R.raw.tien;
                        tekst = getString(R.string.Tien);
                        break;
            case    10: resid = R.raw.elf;
                        tekst = getString(R.string.Elf);
                        break;
            case    11: resid = R.raw.twaalf;
                        tekst = getString(R.string.Twaalf);
                        break;
            case    97: tekst = getString(R.string.Helaas);
                        break;
            case    96: tekst = getString(R.string.NogEenKeer);
                        break;
            case    95: tekst = getString(R.string.Fantastisch);
                        break;
            case    94: tekst = getString(R.string.Gazodoor);
                        break;
            case    93: tekst = getString(R.string.Supergoed);
                        break;
            case    92: tekst = getString(R.string.Goed);
                        break;
            case   104: tekst = getString(R.string.Kwart);
                        break;
            case   107: tekst = getString(R.string.moins);
                        break;
            case   103: tekst = getString(R.string.Over);
                        break;
            case   102: tekst = getString(R.string.Voor);
                        break;
            case   101: tekst = getString(R.string.half);
                        break;
            case   100: tekst = getString(R.string.uur);
                        break;
            case   109: tekst = getString(R.string.minuit);
                        break;
            case   108: tekst = getString(R.string.kwartvoorfrans);
                        break;
            case   106: tekst = getString(R.string.middag);
                        break;
            case   105: tekst = getString(R.string.uurenkel2);
                        break;
        }

        try {
            iS = getResources().openRawResource(resid);

            // FileOutputStream truncates an existing file, so the original fully replaces any
            // recorded version.
            String back = getBaseContext().getFilesDir()+"/" + tekst + ".3gp";
            OutputStream oS = new FileOutputStream(back);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at the end of the resource.
            while ((length = iS.read(buffer)) > 0) {
                oS.write(buffer, 0, length);
            }
        oS.flush();
        oS.close();
        iS.close();

        } catch (Exception e1) { }

        String origineel = getString(R.string.OrigineelTerug);
        String gaVerder = getString(R.string.GaVerder);
        ShowAlert(v, origineel, gaVerder);
    }

    /**
     * Dialog with only a title and one neutral button that dismisses it; setCancelable(true) lets
     * back also close it.
     */
    private void ShowAlert(View v, String Message, String OK) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

        builder.setTitle(Message)
                .setCancelable(true)
                .setNeutralButton(OK,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Toggles recording; the button label shows the next action, the R.string.Stop text while
     * recording and R.string.Opnemen otherwise. Stopping sets mRecordingDone, which stopRecording
     * clears again if no audio was captured.
     */
    public void Opnemen(View view) {
        final Button button = findViewById(R.id.button1);
        if (!isRecording) {
            // A playback still running is stopped first, so its end cannot reset the recording.
            stopAudio();
            newText = getString(R.string.Stop);
            button.setText(newText);
            isRecording = true;
            startRecording();
        } else {
            newText = getString(R.string.Opnemen);
            button.setText(newText);
            isRecording = false;
            mRecordingDone  = true;
            stopRecording();
        }
    }

    /**
     * Plays only when idle and a finished recording exists, so taps during recording or playback
     * start nothing.
     */
    public void Beluisteren(View view) {
        if (!isRecording && !isPlaying && mRecordingDone) {
            startPlaying();
        }
    }

    /**
     * Saves only a recording finished since the last radio click.
     */
    public void Vervangen(View view) {
        if (mRecordingDone)
            copyFile(view);
    }

    /**
     * Has no guard: the original can be restored at any time for the current keuze.
     */
    public  void TerugNaarOrigineel(View view) {
        copyOriginalFile(view);
    }

}
