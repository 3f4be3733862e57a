/*
 * Entry screen for the annual or monthly horoscope forecast: it shows the stored birthdate and
 * animal sign and twelve animal tiles. Each tile calls clickEvent, which opens
 * Horoscope_Forecast_InnerActivity with that animal's name and the menu_title this screen
 * received, and logs an analytics screen view. The static MenuActivity.isHoroscopeForecast flag
 * chooses between annual and monthly titles and tracking names, here and on the inner screen.
 * After the profile screen returns, onActivityResult reads the shared preferences again and
 * redraws the birthdate and sign.
 */
package com.lanvirex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pd.Utils;
import com.view.ArialBoldTextView;

public class HorscopeForecastActivity extends Activity {

	Button change_profile, share;
	ImageView back, info;
	LinearLayout layout_rat, layout_ox, layout_tiger, layout_rabbit, layout_dragon, layout_snake, layout_horse,
			layout_sheep, layout_monkey, layout_rooster, layout_dog, layout_boar;
	ArialBoldTextView tvTitle;

	TextView txt_tap;
	SharedPreferences settings;
	TextView txt_bdate, txt_animal_sign;
	/**
	 * Read from the default SharedPreferences keys "dob" and "animal_sign"; both are "" when the
	 * user has not saved a profile.
	 */
	String dob = "", animal_sign = "";
	/**
	 * Text passed to Utils.showInfoViewer when the info icon is tapped, taken from the "info"
	 * extra.
	 */
	String information = "";

	ImageView img_title_horoscope_forecast;
	/**
	 * Forwarded unchanged as the inner screen's "menu_title" extra; it stays "" when the intent
	 * has no extras.
	 */
	String menu_title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horscope_forecast_new);

		tvTitle = (ArialBoldTextView) findViewById(R.id.tvTitle);
		back = (ImageView) findViewById(R.id.back);
		change_profile = (Button) findViewById(R.id.changeProfile);
		layout_rat = (LinearLayout) findViewById(R.id.rat);
		layout_ox = (LinearLayout) findViewById(R.id.ox);
		layout_tiger = (LinearLayout) findViewById(R.id.tiger);
		layout_rabbit = (LinearLayout) findViewById(R.id.rabbit);
		layout_dragon = (LinearLayout) findViewById(R.id.dragon);
		layout_snake = (LinearLayout) findViewById(R.id.snake);
		layout_horse = (LinearLayout) findViewById(R.id.horse);
		layout_sheep = (LinearLayout) findViewById(R.id.sheep);
		layout_monkey = (LinearLayout) findViewById(R.id.monkey);
		layout_rooster = (LinearLayout) findViewById(R.id.rooster);
		layout_dog = (LinearLayout) findViewById(R.id.dog);
		layout_boar = (LinearLayout) findViewById(R.id.boar);
		share = (Button) findViewById(R.id.share);
		info = (ImageView) findViewById(R.id.info);
		txt_tap = (TextView) findViewById(R.id.txt_tap);
		img_title_horoscope_forecast = (ImageView) findViewById(R.id.img_title_horoscope_forecast);

		// Extras are optional; without them txt_tap keeps its layout text and information stays
		// "".
		if (getIntent().getExtras() != null) {
			information = getIntent().getExtras().getString("info");
			txt_tap.setText(getIntent().getExtras().getString("short_description"));

			menu_title = getIntent().getExtras().getString("menu_title");
		}

		txt_bdate = (TextView) findViewById(R.id.txt_bdate);
		txt_animal_sign = (TextView) findViewById(R.id.txt_animal_sign);
		// The same preferences object is kept in a field so onActivityResult can read it again
		// after a profile edit.
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		dob = settings.getString("dob", "");
		animal_sign = settings.getString("animal_sign", "");
		txt_bdate.setText("Birthdate : " + dob);
		txt_animal_sign
				.setText(Html.fromHtml("Your Chinese Horoscope Animal sign is <b>" + animal_sign + "</b>"));

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.clearInfoDialogs();
				Utils.showInfoViewer(HorscopeForecastActivity.this, information);
			}
		});
		change_profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HorscopeForecastActivity.this, ProfileActivity.class);
				// The "from" extra and request code 5 go to ProfileActivity. onActivityResult
				// checks neither request code nor result code, so it refreshes after this and
				// after the share chooser (code 1).
				i.putExtra("from", "kua");
				startActivityForResult(i, 5);
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "I'm using this Feng Shui App from http://www.geomancy-store.example and I love it! You can download it from "
						+ "https://play.google.com/store/apps/details?id=com.lanvirex";
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivityForResult(Intent.createChooser(sharingIntent, "Share via"), 1);
			}
		});

		// Names are passed in mixed case ("rat", "Tiger"). The inner screen matches them ignoring
		// case, but the exact string appears in its heading and in the tracking screen name.
		layout_rat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("rat");

			}
		});
		layout_ox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("ox");

			}
		});
		layout_tiger.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("Tiger");

			}
		});
		layout_rabbit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("rabbit");

			}
		});
		layout_dragon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("dragon");

			}
		});
		layout_snake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("snake");

			}
		});
		layout_horse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("horse");
			}
		});
		layout_sheep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("sheep");

			}
		});
		layout_monkey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("monkey");

			}
		});
		layout_boar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("boar");

			}
		});
		layout_dog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("dog");
			}
		});
		layout_rooster.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickEvent("rooster");

			}
		});

		// Sends one screen view per onCreate, named "Annual Horoscope Forecast" or "Monthly
		// Horoscope Forecast" by the current mode.
		if (MenuActivity.isHoroscopeForecast) {
			tvTitle.setText("Horoscope Forecast");
			Tracker mTracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
			mTracker.setScreenName("Annual Horoscope Forecast");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		} else {
			tvTitle.setText("Monthly Horoscope Forecast");
			Tracker mTracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
			mTracker.setScreenName("Monthly Horoscope Forecast");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	/**
	 * The parameter holds whichever animal name the tile passed, not only rat. The inner activity
	 * is started first, then a screen view is logged; for example, tapping dog in monthly mode
	 * sends "Monthly Horoscope Forecast - dog".
	 */
	public void clickEvent(String rat) {
		Intent mIntent = new Intent(HorscopeForecastActivity.this, Horoscope_Forecast_InnerActivity.class);
		mIntent.putExtra("animal_name", rat);
		mIntent.putExtra("menu_title", menu_title);
		startActivity(mIntent);

		Tracker mTracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
		if (MenuActivity.isHoroscopeForecast) {
			mTracker.setScreenName("Annual Horoscope Forecast - " + rat);
		} else {
			mTracker.setScreenName("Monthly Horoscope Forecast - " + rat);
		}
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Runs when any started activity returns. It rebuilds the sign line from a string resource
	 * plus plain text, without the bold markup used in onCreate.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		dob = settings.getString("dob", "");
		animal_sign = settings.getString("animal_sign", "");
		txt_bdate.setText("Birthdate : " + dob);
		txt_animal_sign.setText(getResources().getString(R.string.chinese_horscope_animal_sign_is_msg) + animal_sign);
	}
}
