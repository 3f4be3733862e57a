/*
 * Shows the user's KUA number, its eight direction readings and a turning compass image, all
 * chosen from the birth date, gender and KUA values saved in the default shared preferences.
 * onCreate reads those values and picks the men's or women's KUA by gender. It then loads the
 * matching detail row and info text through DBAdapter, fills the text views and attaches an
 * ImageCompass for that number. onResume attaches the compass again and registers an orientation
 * listener whose azimuth readings turn it, and onPause unregisters that listener. The
 * change-profile button opens ProfileActivity, and onActivityResult rebuilds the same state from
 * preferences when it returns.
 */
package com.lanvirex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pd.Utils;
import com.allenex.BinKUAdetail;
import com.allenex.DBAdapter;
import com.util.Util;

import java.io.IOException;
import java.util.ArrayList;

public class Fang_shui_kuaActivity extends Activity
{
    /**
     * Fetched again on every onResume and used by onPause to unregister; the activity lifecycle
     * runs onResume before onPause, so it is set by then.
     */
    private SensorManager sensorMan;
    private Sensor orientationSensor;
    /**
     * Null until kua_no matches 1 to 9. Each match in onCreate or onActivityResult builds a fresh
     * view, and onResume and the sensor listener use whichever one is current.
     */
    ImageCompass compass;
    RelativeLayout content;
    ImageView back, info, menOrWomen;
    TextView txt_bdate_gender, txt_kua_no, txt_direction_prosperity, txt_direction_health, txt_direction_romance,
            txt_direction_personal_growth, txt_direction_mishap, txt_direction_five_ghosts, txt_direction_six_killings,
            txt_direction_total_loss;
    /**
     * Each starts empty, and the preference reads below fall back to empty when a key is missing.
     */
    String dob = "", gender = "", kuanomen = "", kuanowomen = "", kua_no = "", information = "";
    /**
     * Only element 0 is displayed; the field is null when the database read failed.
     */
    ArrayList<BinKUAdetail> list_kua_detail;
    Button changeProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feng_shui_kua_new);

        /*Google Analytics screen view*/
        Tracker t = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        t.setScreenName(getResources().getString(R.string.fengshui_kua_txt));
        t.send(new HitBuilders.ScreenViewBuilder().build());

        content = (RelativeLayout) findViewById(R.id.compass);
        back = (ImageView) findViewById(R.id.back);
        txt_bdate_gender = (TextView) findViewById(R.id.txt_bdate_gender);
        txt_kua_no = (TextView) findViewById(R.id.txt_kua_no);
        txt_direction_prosperity = (TextView) findViewById(R.id.txt_direction_prosperity);
        txt_direction_health = (TextView) findViewById(R.id.txt_direction_health);
        txt_direction_romance = (TextView) findViewById(R.id.txt_direction_romance);
        txt_direction_personal_growth = (TextView) findViewById(R.id.txt_direction_personal_growth);
        txt_direction_mishap = (TextView) findViewById(R.id.txt_direction_mishap);
        txt_direction_five_ghosts = (TextView) findViewById(R.id.txt_direction_five_ghosts);
        txt_direction_six_killings = (TextView) findViewById(R.id.txt_direction_six_killings);
        txt_direction_total_loss = (TextView) findViewById(R.id.txt_direction_total_loss);
        info = (ImageView) findViewById(R.id.info);
        menOrWomen = (ImageView) findViewById(R.id.menOrWomen);
        changeProfile = (Button) findViewById(R.id.changeProfile);

        // Keys are read by exact name, and a missing key yields the empty default.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dob = prefs.getString("dob", "");
        gender = prefs.getString("gender", "");
        kuanomen = prefs.getString("kua_men", "");
        kuanowomen = prefs.getString("kua_women", "");

        // Any gender other than a case-insensitive "male", including an empty one, takes the
        // women's KUA and icon. Example: gender "MALE" with kua_men "3" gives kua_no "3", while
        // gender "" gives kua_women.
        if (gender.equalsIgnoreCase("male")) {
            kua_no = kuanomen;
            menOrWomen.setImageResource(R.drawable.male_icon);
        }
        else {
            kua_no = kuanowomen;
            menOrWomen.setImageResource(R.drawable.female_icon);
        }

        // Read only here; onActivityResult does not reload it, so the info dialog keeps this text.
        // It is null when the database read throws IOException.
        information = getKUAinfo();

        // KUA 5 uses the details of KUA 2 for men and KUA 8 for women
        if (kua_no.equals("5")) {
            if (gender.equalsIgnoreCase("male")) {
                list_kua_detail = getKUAdetail("2");
            }
            else {
                list_kua_detail = getKUAdetail("8");
            }
        }
        else {
            // An empty kua_no, which is what a missing profile gives, is passed on as the query
            // key as it is.
            list_kua_detail = getKUAdetail(kua_no);
        }

        // If kua_no is not one of 1 to 9, for example empty when no profile was saved, compass
        // stays null and no compass is shown.
        if (kua_no.equalsIgnoreCase("1")) {
            compass = new ImageCompass(this, R.drawable.kua1);
        }
        else if (kua_no.equalsIgnoreCase("2")) {
            compass = new ImageCompass(this, R.drawable.kua2);
        }
        else if (kua_no.equalsIgnoreCase("3")) {
            compass = new ImageCompass(this, R.drawable.kua3);
        }
        else if (kua_no.equalsIgnoreCase("4")) {
            compass = new ImageCompass(this, R.drawable.kua4);
        }
        else if (kua_no.equalsIgnoreCase("6")) {
            compass = new ImageCompass(this, R.drawable.kua6);
        }
        else if (kua_no.equalsIgnoreCase("7")) {
            compass = new ImageCompass(this, R.drawable.kua7);
        }
        else if (kua_no.equalsIgnoreCase("8")) {
            compass = new ImageCompass(this, R.drawable.kua8);
        }
        else if (kua_no.equalsIgnoreCase("9")) {
            compass = new ImageCompass(this, R.drawable.kua9);
        }
        else if (kua_no.equalsIgnoreCase("5")) {
            if (gender.equalsIgnoreCase("male")) {
                compass = new ImageCompass(this, R.drawable.kua2);
            }
            else {
                compass = new ImageCompass(this, R.drawable.kua8);
            }
        }

        // A null list from a failed read, or an empty one from the query, leaves the eight text
        // views at their layout text.
        if (list_kua_detail != null && list_kua_detail.size() > 0) {
            txt_direction_prosperity.setText(list_kua_detail.get(0).getProsperity());
            txt_direction_health.setText(list_kua_detail.get(0).getHealth());
            txt_direction_romance.setText(list_kua_detail.get(0).getRomance());
            txt_direction_personal_growth.setText(list_kua_detail.get(0).getPersonal());
            txt_direction_mishap.setText(list_kua_detail.get(0).getMishap());
            txt_direction_five_ghosts.setText(list_kua_detail.get(0).getGhosts());
            txt_direction_six_killings.setText(list_kua_detail.get(0).getKillings());
            txt_direction_total_loss.setText(list_kua_detail.get(0).getLoss());
        }

        txt_bdate_gender.setText(dob);
        // With no saved KUA this reads "KUA " with nothing after it.
        txt_kua_no.setText("KUA " + kua_no);

        try
        {
            // A null compass makes addView throw, and the catch below absorbs it.
            content.removeAllViews();
            content.addView(compass);
            // Sets the compass to 0 until the first sensor event arrives after onResume registers
            // the listener.
            compass.setDirection(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error a)
        {
            //Do nothing
        }

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.clearInfoDialogs();
				Utils.showInfoViewer(Fang_shui_kuaActivity.this,
                        information);
            }
        });

        changeProfile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                intent.putExtra("from", "kua");
                // onActivityResult checks neither this request code 5 nor the result code. Any
                // return from ProfileActivity, including a cancel, therefore reloads the screen
                // from preferences.
                startActivityForResult(intent, 5);
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        sensorMan.unregisterListener(mySensorEventListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        sensorMan = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ORIENTATION reports azimuth in values[0], and getDefaultSensor returns null on a
        // device that lacks this sensor.
        orientationSensor = sensorMan.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // The compass view must be detached before it is added again, since a view can have only
        // one parent. On return from the profile screen, onActivityResult runs first and this
        // repeats its attach. Without a KUA number there is no compass to attach.
        content.removeAllViews();
        if (compass != null)
            content.addView(compass);

        // With no sensor the compass stays at its last direction, and the dialog is shown again on
        // every resume.
        if (orientationSensor != null)
        {
            sensorMan.registerListener(mySensorEventListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        else
        {
            Util.informationDialog(this, getResources().getString(R.string.sensor_not_available_txt));
        }
    }

    /**
     * One listener instance is kept in a field so that the object passed to unregisterListener in
     * onPause is the same one registered in onResume.
     */
    private SensorEventListener mySensorEventListener = new SensorEventListener()
    {
        public void onSensorChanged(SensorEvent sensorEvent)
        {
            // values[0] is the azimuth in degrees from magnetic north, 0 to 360. It is passed to
            // the compass as it arrives, without smoothing.
            float rotate = sensorEvent.values[0];
            // The compass field is read on every event, so a compass replaced in onActivityResult
            // starts turning without registering again.
            if (compass != null)
                compass.setDirection(rotate);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {
        }
    };

    /**
     * Returns the detail rows for one KUA key such as "2". Each call runs createDataBase and then
     * openDataBase on the adapter before the query. An IOException from any of these steps is
     * printed and gives null rather than an empty list, so callers test for null.
     */
    public ArrayList<BinKUAdetail> getKUAdetail(String kua_digit)
    {
        ArrayList<BinKUAdetail> kuaList = new ArrayList<BinKUAdetail>();
        DBAdapter myDBAdapter = DBAdapter.getDBAdapterInstance(this);
        try
        {
            myDBAdapter.createDataBase();
            myDBAdapter.openDataBase();
            kuaList = myDBAdapter.getKuaDetail(kua_digit);
            return kuaList;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Follows the same create, open and query steps as getKUAdetail but takes no key and returns a
     * single info text. It returns null when one of those steps throws IOException.
     */
    public String getKUAinfo()
    {
        String info = "";
        DBAdapter myDBAdapter = DBAdapter.getDBAdapterInstance(this);
        try
        {
            myDBAdapter.createDataBase();
            myDBAdapter.openDataBase();
            info = myDBAdapter.getkuaInfo();
            return info;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // This repeats the onCreate setup from the saved preferences, so both copies must change
        // together.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dob = prefs.getString("dob", "");
        gender = prefs.getString("gender", "");
        kuanomen = prefs.getString("kua_men", "");
        kuanowomen = prefs.getString("kua_women", "");

        if (gender.equalsIgnoreCase("male"))
        {
            kua_no = kuanomen;
            menOrWomen.setImageResource(R.drawable.male_icon);
        }
        else
        {
            kua_no = kuanowomen;
            menOrWomen.setImageResource(R.drawable.female_icon);
        }

        // Same gender mapping as onCreate: KUA 5 with gender "female" or an empty gender loads the
        // details of "8".
        if (kua_no.equals("5")) {
            if (gender.equalsIgnoreCase("male")) {
                list_kua_detail = getKUAdetail("2");
            }
            else {
                list_kua_detail = getKUAdetail("8");
            }
        }
        else {
            list_kua_detail = getKUAdetail(kua_no);
        }

        if (kua_no.equalsIgnoreCase("1")) {
            compass = new ImageCompass(this, R.drawable.kua1);
        }
        else if (kua_no.equalsIgnoreCase("2")) {
            compass = new ImageCompass(this, R.drawable.kua2);
        }
        else if (kua_no.equalsIgnoreCase("3")) {
            compass = new ImageCompass(this, R.drawable.kua3);
        }
        else if (kua_no.equalsIgnoreCase("4")) {
            compass = new ImageCompass(this, R.drawable.kua4);
        }
        else if (kua_no.equalsIgnoreCase("6")) {
            compass = new ImageCompass(this, R.drawable.kua6);
        }
        else if (kua_no.equalsIgnoreCase("7")) {
            compass = new ImageCompass(this, R.drawable.kua7);
        }
        else if (kua_no.equalsIgnoreCase("8")) {
            compass = new ImageCompass(this, R.drawable.kua8);
        }
        else if (kua_no.equalsIgnoreCase("9")) {
            compass = new ImageCompass(this, R.drawable.kua9);
        }
        else if (kua_no.equalsIgnoreCase("5")) {
            if (gender.equalsIgnoreCase("male")) {
                compass = new ImageCompass(this, R.drawable.kua2);
            }
            else {
                compass = new ImageCompass(this, R.drawable.kua8);
            }
        }

        // Element 0 supplies all eight values, as in onCreate.
        if (list_kua_detail != null && list_kua_detail.size() > 0) {
            txt_direction_prosperity.setText(list_kua_detail.get(0).getProsperity());
            txt_direction_health.setText(list_kua_detail.get(0).getHealth());
            txt_direction_romance.setText(list_kua_detail.get(0).getRomance());
            txt_direction_personal_growth.setText(list_kua_detail.get(0).getPersonal());
            txt_direction_mishap.setText(list_kua_detail.get(0).getMishap());
            txt_direction_five_ghosts.setText(list_kua_detail.get(0).getGhosts());
            txt_direction_six_killings.setText(list_kua_detail.get(0).getKillings());
            txt_direction_total_loss.setText(list_kua_detail.get(0).getLoss());
        }

        txt_bdate_gender.setText(dob);
        txt_kua_no.setText("KUA " + kua_no);
        // No setDirection call follows here, so the new compass gets its first angle from the next
        // sensor event. onResume then runs and attaches it again.
        content.removeAllViews();
        if (compass != null)
            content.addView(compass);
    }
}
