/*
 * Shows a random time either as rotated clock hands (type below 4) or as digital text (type 4 and
 * up), with a text line describing it, and speaks that time through AudioPlayer on request.
 * onCreate reads the type from the launching intent, picks an hour and minute with kiesUur, draws
 * them with showUur and starts a rotation on the button. showUur sets plus12 and middernacht for
 * the digital layout, and tijdNaarString and speeltijd read them, so showUur must run before
 * either. volgendeUur picks a time with a new hour; Play stops the rotation and speaks the current
 * time.
 */
package com.fenvitia.kloklerenkijken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class KlokKijken extends Activity
{

	/**
	 * Intent extra key whose value must be the type as a decimal string; onCreate passes it to
	 * Integer.parseInt, which throws NumberFormatException on a missing or non-numeric value.
	 */
	public final static String EXTRA_MESSAGE = "umans.com";
	/**
	 * Bundle keys used by onSaveInstanceState and onRestoreInstanceState to carry newUur, uur and
	 * minuut across recreation of the activity.
	 */
	private static final String NIEUWUUR_STORAGE_KEY = "nieuwuur";
	private static final String UUR_STORAGE_KEY = "uur";
	private static final String MINUUT_STORAGE_KEY = "minuut";
	float y;
	/**
	 * Replaced by a new AudioPlayer on every speeltijd and speelwoord call, so no player is kept
	 * from one call to the next.
	 */
	private AudioPlayer mPlayer = null;
	private Random mRandom = new Random();
	/**
	 * Current hour, 1 to 12 from randomUur, and minute, a multiple of 5 from randomMinuut;
	 * together they drive the hands or digits, the text line and the spoken time.
	 */
	private int uur = 0;
	private int minuut = 0;
	/**
	 * Previous hour that kiesUur must avoid; the initial 20 lies outside randomUur's 1 to 12
	 * range, so the very first pick is never rejected.
	 */
	private int lastUur = 20;
	/**
	 * Mode from the intent: 0 to 3 use the analog layout, 4 and above the digital one, and
	 * randomMinuut sets the minute step for each value.
	 */
	private int type = 0;
	/**
	 * middernacht is only ever set in the digital branch of showUur, so for analog types it stays
	 * false; newUur starts true so every new instance picks a time in onCreate.
	 */
	private boolean middernacht = false, newUur = true;
	/**
	 * 1 when the digital display shows the hour 12 higher, else 0; French texts and sounds add
	 * plus12*12 to the hour, and for analog types it stays 0.
	 */
	private int plus12 = 0;

	/**
	 * Two-letter language code of the default locale at construction; onCreate reads it again, and
	 * it selects the phrasing in tijdNaarString and speeltijd.
	 */
	String sysLanguage = Locale.getDefault().getLanguage();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		sysLanguage = Locale.getDefault().getLanguage();

		Intent intent = getIntent();
		String type_opt = intent.getStringExtra(EXTRA_MESSAGE);
		type = Integer.parseInt(type_opt);
		if (type < 4) {
			setContentView(R.layout.klok);
		} else {
			setContentView(R.layout.digitaleklok);
		}

		// newUur is always true here, so a time is picked even on recreation;
		// onRestoreInstanceState runs later and overwrites uur and minuut with the saved values.
		if (newUur) {
			// lastUur still holds its initial 20 here, so whichever hour is drawn first is
			// accepted.
			kiesUur(lastUur);
			newUur = false;
		}
		// Must precede any speeltijd call, because it sets plus12 and middernacht that the French
		// and digital paths read.
		showUur();
		StartAnimation();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	// save state
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// type is not saved because onCreate reads it again from the intent; plus12 and
		// middernacht are not saved and are recomputed by showUur on restore.
		outState.putBoolean(NIEUWUUR_STORAGE_KEY, newUur);
		outState.putInt(UUR_STORAGE_KEY, uur);
		outState.putInt(MINUUT_STORAGE_KEY, minuut);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		newUur = savedInstanceState.getBoolean(NIEUWUUR_STORAGE_KEY);
		uur = savedInstanceState.getInt(UUR_STORAGE_KEY);
		minuut = savedInstanceState.getInt(MINUUT_STORAGE_KEY);
		// Redraws with the restored hour and minute; on the digital layout this makes a new coin
		// flip for the 24-hour form, so the shown hour form and plus12 may differ from before
		// recreation.
		showUur();
	}



	public void StartAnimation() 
	{
		// Loads R.anim.rotator and starts it on the button button90; volgendeUur calls this after
		// each new time.
		ImageButton kloknop = findViewById(R.id.button90);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotator);
		kloknop.startAnimation(anim);
	}

	public void StopAnimation()
	{
		// Clears whatever animation runs on the same button, so the rotation stops before the time
		// is played.
		ImageButton kloknop = findViewById(R.id.button90);
		kloknop.clearAnimation();
	} 

	/**
	 * Draws hour and minute together and redraws both until the hour differs from vorigUur; with
	 * 12 hours each retry succeeds with chance 11/12 when vorigUur is in range. Example: vorigUur
	 * 5, first draw 5:15, second 8:30, result 8:30.
	 */
	private void kiesUur(int vorigUur){
		uur = randomUur();
		minuut = randomMinuut();
		while (uur == vorigUur){
			uur = randomUur();
			minuut = randomMinuut();
		}
	}

	/**
	 * Renders uur and minuut in the layout chosen by type, then writes the describing text below
	 * it for both layouts.
	 */
	private void showUur(){
		if (type < 4) {
			ImageView imgUren, imgMinuten;
			imgUren = findViewById(R.id.uren);
			// The hour hand turns 30 degrees per hour plus half a degree per minute, by integer
			// division; for 3:45 that is 90 + 22 = 112 degrees, and the minute hand turns 45*6 =
			// 270 degrees.
			imgUren.setRotation(uur*30+minuut/2);
			imgMinuten = findViewById(R.id.minuten);
			imgMinuten.setRotation(minuut*6);
		} else {
			TextView digiclock = findViewById(R.id.digitaleklok);
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital.ttf");
			digiclock.setTypeface(font);
			int random = 0;
			String temp = "00:";
			// Reset before each redraw so values from the previous time do not carry over into the
			// text and sound.
			middernacht = false;
			plus12 = 0;

			// Coin flip: 1 shows the hour in its 13 to 24 form, 0 in the plain form.
			random = mRandom.nextInt(2);
			// Hours 1 to 9 need a leading zero in the plain form; 10 to 12 do not.
			if (uur < 10){
				if ((type >= 4) && (random != 0)) {
					plus12 = 0;
					if (uur + 12 == 24) {
						middernacht = true;
						plus12 = 0;
					}
					else {
						// Example: uur 3 becomes "15:" with plus12 set to 1.
						temp = String.valueOf(uur + 12) + ":";
						plus12 = 1;
						if (uur == 11) {
							middernacht = true;
						}
						else {
							middernacht = false;
						}
					}
				} else {
					// Example: uur 3 becomes "03:" with plus12 0.
					temp = "0" + String.valueOf(uur) + ":";
					plus12 = 0;
					if (uur == 0) {
						middernacht = true;
					}
				}
			} else {
				if ((type >= 4) && (random != 0)) {
					plus12 = 0;
					// Only uur 12 adds up to 24: the prefix stays "00:", middernacht is set and
					// plus12 stays 0.
					if (uur + 12 == 24) {
						middernacht = true;
						plus12 = 0;
					}
					else {
						middernacht = false;
						// uur 11, shown as 23, also sets middernacht.
						if (uur == 11) {
							middernacht = true;
						}
						else {
							middernacht = false;
						}
						plus12 = 1;
						// Example: uur 10 becomes "22:".
						temp = String.valueOf(uur + 12) + ":";
					}
				} else {
					// Example: uur 11 becomes "11:" with plus12 0.
					temp = String.valueOf(uur) + ":";
					if (uur == 0) {
						middernacht = true;
					}
					plus12 = 0;
				}
			} 

			// Pads the minute to two digits: 5 gives "05", so 3:05 in plain form reads "03:05".
			if (minuut < 10){
				temp = temp + "0" + String.valueOf(minuut);
			} else {
				temp = temp + String.valueOf(minuut);
			}
			digiclock.setText(temp);
		}
		TextView textTijd = findViewById(R.id.textTijd);
		// Reads plus12 and middernacht as just set above for the digital layout.
		textTijd.setText(tijdNaarString(this.uur, minuut));
	}

	/**
	 * Builds the describing text for hour u and minute min from string resources; each case first
	 * forms the default phrase, then overwrites it for "en" or "fr". A minute matching no case
	 * returns just the hour number. French adds plus12*12 to the hour, uses R.string.uurenkel for
	 * hour 1 and, on the digital layout, R.string.minuit or R.string.middag for hour 12 depending
	 * on middernacht.
	 */
	private String tijdNaarString(int u, int min){
		String uurstring;
		uurstring = Integer.toString(u);

		switch (min){
		case 0 :
			// Example: 3:00 gives "3" followed by the R.string.uur text.
			uurstring = Integer.toString(u) + getResources().getString(R.string.uur);
			if (sysLanguage.equals("fr")){
				uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur);
				// Hour 1 takes the R.string.uurenkel form only when not shifted; shifted, 13 keeps
				// R.string.uur.
				if (u == 1) {
					if (plus12 == 0) {
						uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel);						
					} else {
						uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur);
					}				
				}
				if (u == 12){
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit);
						} else {
							uurstring = getResources().getString(R.string.middag);
						}
					}	
				}
			}
			break;
		case 5 :
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + Integer.toString(min);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + Integer.toString(min);
						} else {
							uurstring = getResources().getString(R.string.middag) + Integer.toString(min);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + Integer.toString(min);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + Integer.toString(min);
			} else {
				// Non-French order is minute, the R.string.minuutover text, hour: 3:05 gives "5",
				// that text, "3".
				uurstring = Integer.toString(min) + getResources().getString(R.string.minuutover) + Integer.toString(u);
			}
			break;
		case 10 :
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + Integer.toString(min);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + Integer.toString(min);
						} else {
							uurstring = getResources().getString(R.string.middag) + Integer.toString(min);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + Integer.toString(min);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + Integer.toString(min);
			} else {
				uurstring = Integer.toString(min) + getResources().getString(R.string.minuutover) + Integer.toString(u);
			}
			break;
		case 15 :
			// Every language except French puts the quarter text before the hour.
			uurstring = getResources().getString(R.string.kwartover) + Integer.toString(u);
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartover);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + getResources().getString(R.string.kwartover);
						} else {
							uurstring = getResources().getString(R.string.middag) + getResources().getString(R.string.kwartover);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartover);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.kwartover);
			}
			break;
		case 20 :
			// Phrases built around the half name the next hour, wrapping 12 to 1; u is stepped
			// back afterwards for the English and French forms.
			u++;
			if (u==13) u = 1;
			if (sysLanguage.equals("en")){
				// Minutes before the half: 3:20 gives "10", the R.string.minuutvoorhalf text, "4";
				// both branches build the same text.
				uurstring = Integer.toString(min-10) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(u);
			} else {
				uurstring = Integer.toString(min-10) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(u);
			}
			u--;
			if (u==0) u=12;
			if (sysLanguage.equals("en")){
				// English replaces it with 20 minutes past the current hour.
				uurstring = Integer.toString(min) + getResources().getString(R.string.minuutover) + Integer.toString(u);
			}
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + Integer.toString(min);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + Integer.toString(min);
						} else {
							uurstring = getResources().getString(R.string.middag) + Integer.toString(min);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + Integer.toString(min);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + Integer.toString(min);
			}
			break;
		case 25 :
			u++;
			if (u==13) u = 1;
			if (sysLanguage.equals("en")){
				// Example: 3:25 gives "5", the R.string.minuutvoorhalf text, "4".
				uurstring = Integer.toString(min-20) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(u);
			} else {
				uurstring = Integer.toString(min-20) + getResources().getString(R.string.minuutvoorhalf) + Integer.toString(u);
			}
			u--;
			if (u==0) u=12;
			if (sysLanguage.equals("en")){
				uurstring = Integer.toString(min) + getResources().getString(R.string.minuutover) + Integer.toString(u);
			}
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + Integer.toString(min);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + Integer.toString(min);
						} else {
							uurstring = getResources().getString(R.string.middag) + Integer.toString(min);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + Integer.toString(min);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + Integer.toString(min);
			}
			break;
		case 30 :
			u++;
			if (u==13) u = 1;
			// Half is named with the next hour: 3:30 gives the R.string.half text and "4", and
			// 12:30 wraps to "1".
			uurstring = getResources().getString(R.string.half) + Integer.toString(u);
			u--;
			if (u==0) u=12;
			if (sysLanguage.equals("en")){
				// English instead names half past the current hour.
				uurstring = getResources().getString(R.string.half) +  getResources().getString(R.string.Over) + Integer.toString(u);
			}
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + getResources().getString(R.string.half);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + getResources().getString(R.string.half);
						} else {
							uurstring = getResources().getString(R.string.middag) + getResources().getString(R.string.half);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + getResources().getString(R.string.half);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.half);
			}
			break;
		case 35 :
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + Integer.toString(min);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + Integer.toString(min);
						} else {
							uurstring = getResources().getString(R.string.middag) + Integer.toString(min);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + Integer.toString(min);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + Integer.toString(min);
			}
			else {
				// Non-French 3:35 counts past the half of the next hour: "5" and "4"; English then
				// counts to the hour, 35-30+20 = 25 before 4.
				u++;
				if (u==13) u=1;
				uurstring = Integer.toString(min-30) + getResources().getString(R.string.minuutoverhalf) + Integer.toString(u);
				if (u==0) u = 12;
				if (sysLanguage.equals("en")){
					uurstring = Integer.toString(min-30+20) + getResources().getString(R.string.minuutvoor) + Integer.toString(u);
				}
			}
			break;
		case 40 :
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + Integer.toString(min);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + Integer.toString(min);
						} else {
							uurstring = getResources().getString(R.string.middag) + Integer.toString(min);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + Integer.toString(min);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + Integer.toString(min);
			}
			else {
				u++;
				if (u==13) u=1;
				uurstring = Integer.toString(min-30) + getResources().getString(R.string.minuutoverhalf) + Integer.toString(u);
				if (u==0) u = 12;
				if (sysLanguage.equals("en")){
					// English 3:40 becomes 40-30+10 = 20 before 4.
					uurstring = Integer.toString(min-30+10) + getResources().getString(R.string.minuutvoor) + Integer.toString(u);
				}
			}
			break;
		case 45 :
			// From 45 on, every language, French included, names the next hour, so 12:45 uses 1
			// and 11:45 uses 12.
			u++;
			if (u==13) u=1;
			uurstring = getResources().getString(R.string.kwartvoor) + Integer.toString(u);
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartvoor);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + getResources().getString(R.string.kwartvoor);
						} else {
							uurstring = getResources().getString(R.string.middag) + getResources().getString(R.string.kwartvoor);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + getResources().getString(R.string.kwartvoor);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.kwartvoor);
			}
			break;
		case 50 :
			u++;
			if (u==13) u=1;
			// Minutes left to the hour: 50-40 = 10, used by the French R.string.moins form.
			int temp = min-40;
			uurstring = Integer.toString(min-40) + getResources().getString(R.string.minuutvoor) + Integer.toString(u);
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(temp);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + getResources().getString(R.string.moins) + Integer.toString(temp);
						} else {
							uurstring = getResources().getString(R.string.middag) + getResources().getString(R.string.moins) + Integer.toString(temp);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(temp);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.moins) + Integer.toString(temp);
			}
			break;
		case 55 :
			u++;
			if (u==13) u=1;
			// 55-50 = 5 before the next hour, so 3:55 gives "5" before "4".
			uurstring = Integer.toString(min-50) + getResources().getString(R.string.minuutvoor) + Integer.toString(u);
			if (sysLanguage.equals("fr")){
				if (u == 12) {
					uurstring = Integer.toString(u) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(min-50);
					if (type > 3) {
						if (middernacht) {
							uurstring = getResources().getString(R.string.minuit) + getResources().getString(R.string.moins) + Integer.toString(min-50);
						} else {
							uurstring = getResources().getString(R.string.middag) + getResources().getString(R.string.moins) + Integer.toString(min-50);
						}
					}	
				} else {
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uur) + getResources().getString(R.string.moins) + Integer.toString(min-50);
				}
				if (u == 1)
					uurstring = Integer.toString(u + (plus12*12)) + getResources().getString(R.string.uurenkel) + getResources().getString(R.string.moins) + Integer.toString(min-50);
			}
			break;
		}

		return  uurstring;
	}

	private int randomUur(){
		int tot_uren = mRandom.nextInt(12);
		// uur tussen 1 en 12
		return tot_uren+1;
	}

	/**
	 * Returns a minute on the grid chosen by type; a type outside 0 to 5 always gives 0.
	 */
	private int randomMinuut(){
		int minuten = 0;
		switch (type){
		case 0:
			// hele uren
			minuten = 0;
			break;
		case 1:
			// halfuurtjes
			minuten = mRandom.nextInt(2)*30;
			break;
		case 2:
			// kwartiertjes
			minuten = mRandom.nextInt(4)*15;
			break;
		case 3:
			// vijfminutentjes
			minuten = mRandom.nextInt(12)*5;
			break;
		// Digital types reuse the quarter grid of type 2 (type 4) and the five-minute grid of type
		// 3 (type 5).
		case 4:
			minuten = mRandom.nextInt(4)*15;
			break;
		case 5:
			minuten = mRandom.nextInt(12)*5;
			break;
		}
		return minuten;
	}

	/**
	 * Stores the current hour as lastUur before drawing, so the next time always has a different
	 * hour while the minute may repeat.
	 */
	public void goedeUurGekozen(){
		newUur = true;
		lastUur = uur;
		kiesUur(lastUur);
		newUur = false;
		showUur();
	}

	/**
	 * Hands four numeric codes to AudioPlayer.playSound with this activity as context;
	 * woordNaarGetal supplies codes for words, while hours and minutes pass as their own numbers.
	 */
	public void speelwoord(int woord, int woord2, int woord3, int woord4){
		mPlayer = new AudioPlayer();
		// woord 20 wordt in het Frans (het uur 20) als geluid 112 afgespeeld
		if (woord == 20 && sysLanguage.equals("fr")) woord = 112;
		mPlayer.playSound(this, woord, woord2, woord3, woord4);
	}

	/**
	 * Maps a word name to its fixed sound code 100 to 111; any name not listed yields 0.
	 */
	public int woordNaarGetal(String woord){
		switch(woord){
		case "uur":
			return 100;
		case "half":
			return 101;
		case "voor":
			return 102;
		case "over":
			return 103;
		case "kwart":
			return 104;
		case "uurenkel":
			return 105;
		case "midi":
			return 106;
		case "moins":
			return 107;
		case "kwartvoor":
			return 108;
		case "minuit":
			return 109;
		case "vijf":
			return 110;
		case "tien":
			return 111;
		}		
		return 0;
	}

	/**
	 * Speaks the time by choosing up to four codes per minute and language, following
	 * tijdNaarString; the literal 999 fills the slots not used. The parameters shadow the fields,
	 * so the uur++ and min -= steps below change only local copies.
	 */
	public void speeltijd(int uur, int min){
		mPlayer = new AudioPlayer();
		switch (min){
		case 0 :
			// Dutch and English play hour then the uur word, German only the hour; languages not
			// listed fall to the last else and get the Dutch form.
			if (sysLanguage.equals("nl") || sysLanguage.equals("en")) {
				speelwoord(uur, woordNaarGetal("uur"),999,999);
			} else if (sysLanguage.equals("de")) {
				speelwoord(uur, 999,999, 999);
			} else if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), 999,999, 999);
				else if (uur == 12) {
					if (type > 3) {
						//digitale klok
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), 999,999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), 999,999, 999);
						}						
					} else	
						speelwoord(uur + (plus12*12), 999,999, 999);
				}
				else 
					speelwoord(uur + (plus12*12),999,999, 999);
			}
			else speelwoord(uur, woordNaarGetal("uur"),999,999);
			break;
		case 5 :
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("vijf"), 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("vijf"), 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("vijf"), 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("vijf"), 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("vijf"), 999, 999);
				}
			} else
				speelwoord(min, woordNaarGetal("over"), uur,999);
			break;
		case 10 :
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("tien"), 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("tien"), 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("tien"), 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("tien"), 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("tien"), 999, 999);
				}
			} else
				speelwoord(min, woordNaarGetal("over"), uur,999);
			break;
		case 15 :
			if (sysLanguage.equals("nl") || sysLanguage.equals("en") || sysLanguage.equals("de") ){
				speelwoord(woordNaarGetal("kwart"), woordNaarGetal("over"), uur,999);
			} else if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("kwart"), 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("kwart"), 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("kwart"), 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("kwart"), 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("kwart"), 999, 999);
				}
			} else {
				// Languages other than nl, en, de and fr play the shifted hour, uur, kwart.
				speelwoord(uur+ (plus12*12), woordNaarGetal("uur"), woordNaarGetal("kwart"), 999);		
			}	
			break;
		case 20 :			
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), min, 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), min, 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), min, 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), min, 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), min, 999, 999);
				}
			} 
			else {
				// Non-French 3:20 becomes 10 before half 4; English restores both values and plays
				// 20 over 3.
				uur++;
				if (uur==13) uur=1;
				min -= 10;
				if (sysLanguage.equals("en")){
					uur--;
					if (uur==0) uur=12;
					min += 10;
					speelwoord(min, woordNaarGetal("over"), uur,999);
				} else {
					speelwoord(min, woordNaarGetal("voor"), woordNaarGetal("half"), uur);
				}					
			}
			break;
		case 25 :
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), min, 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), min, 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), min, 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), min, 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), min, 999, 999);
				}
			} 
			else {
				uur++;
				if (uur==13) uur=1;
				min -= 20;
				if (sysLanguage.equals("en")){
					uur--;
					if (uur==0) uur=12;
					min += 20;
					speelwoord(min, woordNaarGetal("over"), uur,999);
				} else {
					speelwoord(min, woordNaarGetal("voor"), woordNaarGetal("half"), uur);
				}					
			}
			break;
		case 30 :
			// The hour is raised first; English and French lower it again, while other languages
			// keep the next hour, wrapping 13 to 1, so 3:30 plays half 4.
			uur++;
			if (sysLanguage.equals("en")){
				uur--;
				if (uur==0) uur=12;
				speelwoord(woordNaarGetal("half"), woordNaarGetal("over"), uur, 999);
			}
			else if (sysLanguage.equals("fr")){
				uur--;
				if (uur==0) uur=12;
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("half"), 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("half"), 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("half"), 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("half"), 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("half"), 999, 999);
				}
			} else {
				if (uur==13) uur=1;
				speelwoord(woordNaarGetal("half"), uur, 999, 999);
			}
			break;
		case 35 :
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), min, 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), min, 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), min, 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), min, 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), min, 999, 999);
				}
			} else { 
				uur++;
				if (uur==13) uur=1;
				// 3:35 plays 5 over half 4; English adds 20 back for 25 before 4.
				min -= 30;
				if (sysLanguage.equals("en")){
					min += 20;
					speelwoord(min, woordNaarGetal("voor"), uur, 999);
				} else {
					speelwoord(min, woordNaarGetal("over"), woordNaarGetal("half"), uur);	
				}
			}
			break;
		case 40 :
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), min, 999, 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), min, 999, 999);
						} else {
							speelwoord(woordNaarGetal("midi"), min, 999, 999);
						}
					} else	
						speelwoord(uur + (plus12*12), min, 999, 999);
				}
				else {
					speelwoord(uur + (plus12*12), min, 999, 999);
				}
			} else { 
				uur++;
				if (uur==13) uur=1;
				min -= 30;
				if (sysLanguage.equals("en")){
					min += 10;
					speelwoord(min, woordNaarGetal("voor"), uur, 999);
				} else {
					speelwoord(min, woordNaarGetal("over"), woordNaarGetal("half"), uur);
				}
			}
			break;
		case 45 :
			// From 45 on, every language, French included, names the next hour.
			uur++;
			if (uur==13) uur=1;
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("kwartvoor"), 999);
				}
			} else
				speelwoord(woordNaarGetal("kwart"), woordNaarGetal("voor"), uur, 999);
			break;
		case 50 :
			uur++;
			if (uur==13) uur=1;
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("tien"), 999);
				}
			} else
				speelwoord(min - 40, woordNaarGetal("voor"), uur, 999);
			break;
		case 55 :
			uur++;
			if (uur==13) uur=1;
			if (sysLanguage.equals("fr")){
				if (uur == 1)
					speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
				else if (uur == 12) {
					if (type > 3) {
						if (middernacht) {
							speelwoord(woordNaarGetal("minuit"), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
						} else {
							speelwoord(woordNaarGetal("midi"), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
						}
					} else	
						speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
				}
				else {
					speelwoord(uur + (plus12*12), woordNaarGetal("moins"), woordNaarGetal("vijf"), 999);
				}
			} else
				speelwoord(min - 50, woordNaarGetal("voor"), uur, 999);
			break;
		}	
	}

	/**
	 * Takes the clicked View: draws a new time with a different hour and restarts the button
	 * rotation.
	 */
	public void volgendeUur(View view){
		goedeUurGekozen();
		StartAnimation();
	}

	/**
	 * Stops the rotation, then speaks the stored time; any exception from either step is printed
	 * and swallowed, so a failure there does not end the activity.
	 */
	public void Play(View view){
		try {
			StopAnimation();
			speeltijd(uur,minuut);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

}
