/*
 * Shows a nine-sector bagua grid whose outer sectors rotate to match the house facing direction,
 * with sector details one tap away. onCreate loads the sector list and this profile's saved angle
 * from the database; with an angle it binds the grid and opens locked, otherwise unlocked. While
 * unlocked, the orientation listener registered in onResume rebinds the grid on every reading.
 * Locking, the back button and the back key store the latest azimuth. Sector taps only open
 * details while locked.
 */
package com.lanvirex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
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
import com.allenex.BinFengSuiBagua;
import com.allenex.DBAdapter;
import com.util.Util;

import java.io.IOException;
import java.util.ArrayList;

public class Feng_Shui_BaguaActivity extends Activity {
	TextView  txt_tap;
	SharedPreferences 	settings;
	TextView txt_0,txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,txt_7,txt_8;
	/**
	 * True freezes the grid at the stored angle and enables sector taps; false lets each sensor
	 * reading rebind the grid.
	 */
	boolean locked=true;
	private SensorManager sensorMan;
	private Sensor orientationSensor;

	ArrayList<BinFengSuiBagua> list;
	ImageView  info,back,up_arrow;
	
	
	/**
	 * Same order as the outer layouts s, sw, w, nw, n, ne, e, se; the index of the facing
	 * direction becomes the list index bound to the south sector.
	 */
	String[] arrDirection = new String[] {
			"South", "South West", "West", "North West", "North",
			"North East", "East", "South East","C"};
	LinearLayout s,sw,w,nw,n,ne,e,se;
	LinearLayout center;
	/**
	 * Bagua name bound to each sector: 0–7 follow the outer layout order, 8 is the center.
	 * binddata fills it and the click listeners read it.
	 */
	String []arr_direction_name= new String [9];
	String profile_id="";
	float angle=0f;
	Button lockOrUnlock;
	String dir_name="";
	/**
	 * Stays 0 when the direction name matches no entry, so binding then starts at list item 0.
	 */
	int c=0;
	/**
	 * Latest sensor heading in degrees. It is 0 until the first reading arrives, and that value is
	 * stored if the screen is locked or left before any reading.
	 */
	float azimuth=0f;
	String information="";
	   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		 setContentView(R.layout.fang_shui_bagua);
		 
			// Get tracker.
			Tracker t = ((MyApplication) this.getApplication()).getTracker(
			    MyApplication.TrackerName.APP_TRACKER);


			// Set screen name.
			t.setScreenName("Feng Shui Bagua");

			// Send a screen view.
			t.send(new HitBuilders.ScreenViewBuilder().build());
		 
		 txt_tap=(TextView)findViewById(R.id.txt_tap);
		 up_arrow=(ImageView)findViewById(R.id.up_arrow);
		 
		 lockOrUnlock=(Button)findViewById(R.id.lockOrunlock);
		s=(LinearLayout)findViewById(R.id.s);
		sw=(LinearLayout)findViewById(R.id.sw);
		w=(LinearLayout)findViewById(R.id.w);
		nw=(LinearLayout)findViewById(R.id.nw);
		n=(LinearLayout)findViewById(R.id.n);
		ne=(LinearLayout)findViewById(R.id.ne);
		e=(LinearLayout)findViewById(R.id.e);
		se=(LinearLayout)findViewById(R.id.se);
		center=(LinearLayout)findViewById(R.id.center);
		
		back=(ImageView)findViewById(R.id.back);
		info=(ImageView)findViewById(R.id.info);
		txt_0=(TextView)findViewById(R.id.txt_0);
		txt_1=(TextView)findViewById(R.id.txt_1);
		txt_2=(TextView)findViewById(R.id.txt_2);
		txt_3=(TextView)findViewById(R.id.txt_3);
		txt_4=(TextView)findViewById(R.id.txt_4);
		txt_5=(TextView)findViewById(R.id.txt_5);
		txt_6=(TextView)findViewById(R.id.txt_6);
		txt_7=(TextView)findViewById(R.id.txt_7);
		txt_8=(TextView)findViewById(R.id.txt_8);
		
		// The info extra feeds the info dialog; without extras it stays empty.
		if(getIntent().getExtras() !=null){
			information = getIntent().getExtras().getString("info");
		}
		settings= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		profile_id=settings.getString("profile_id", "");
		list= UseFullFunction.getFanguSuiBaguaDetail(this);
		String angle_=getAzimuth(profile_id);
		// A non-null stored angle means this profile was saved before, so the grid opens locked on
		// it.
		if(angle_!=null){
			
		try
	      {
	         angle =Float.parseFloat(angle_);
	         dir_name=UseFullFunction.getDirectionName(angle);
	         // Example: a direction name of "North" gives c = 4, so list item 4 lands on the south
	         // sector.
	         for (int i = 0; i < arrDirection.length; i++){
	 			if(dir_name.trim().equals(arrDirection[i])){
	 				c=i;
	 				break;
	 			}
	 		}
		     binddata(c);  
		     txt_tap.setText("House facing direction is "+dir_name.trim()+".\nTap on the sector to read more.");
	      }
	      catch(Exception err)
	      {
	    	  err.printStackTrace();
	      }
		
			// The button label names the action a tap will take next.
			lockOrUnlock.setText("Unlock");
		}else{
			locked=false;
			lockOrUnlock.setText("Lock");
		}
		
		
		 // Unlocking only hands the grid to the sensor. Locking stores the current azimuth for the
		 // profile and rebuilds the prompt from it.
		 lockOrUnlock.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(locked)
					{
						locked=false;
						txt_tap.setVisibility(View.VISIBLE);
						lockOrUnlock.setText("Lock");	
					}
					else
					{
						locked=true;
						setAzimuth(profile_id,String.valueOf(azimuth)); 
						lockOrUnlock.setText("Unlock");
						txt_tap.setText("House facing direction is "+UseFullFunction.getDirectionName(azimuth).trim()+".\nTap on the sector to read more.");
					}
				}
			});
		 
		 back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An unlocked grid reflects an unsaved sensor heading, so it is stored before
					// closing.
					if(!locked){
						setAzimuth(profile_id,String.valueOf(azimuth));
					}
					Feng_Shui_BaguaActivity.this.finish();
				}
			});
		 info.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Utils.clearInfoDialogs();
					Utils.showInfoViewer(Feng_Shui_BaguaActivity.this, information);
				}
			}); 
		 
		 s.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps are ignored while unlocked because the sector contents keep changing.
					if(locked){
						clickEvent(arr_direction_name[0]);
					}
				}
			});
		 sw.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[1]);
					}
				}
			});
		 w.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[2]);
					}
				}
			});
		 nw.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[3]);
					}
				}
			});
		 n.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[4]);
					}
				}
			});
		 ne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[5]);
					}
				}
			});
		 e.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[6]);
					}
				}
			});
		 se.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[7]);
					}
				}
			});
		 center.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(locked){
						clickEvent(arr_direction_name[8]);
					}
				}
			});		
	}

	private SensorEventListener mySensorEventListener = new SensorEventListener() {
		// Seeded from the first reading so it is never empty once readings arrive.
		String direction_name="";
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			azimuth = event.values[0];
			
			if(direction_name!=null && direction_name.length()<=0)
				 direction_name=UseFullFunction.getDirectionName(azimuth);
			if(!locked){
				
				direction_name=UseFullFunction.getDirectionName(azimuth);
				txt_tap.setText("House facing direction "+direction_name+String.format("%.1f", azimuth));
				// This local shadows the field c, so live rebinding leaves the stored start index
				// untouched.
				int c=0;
				for (int i = 0; i < arrDirection.length; i++){
					if(direction_name.trim().equals(arrDirection[i])){
						c=i;
						break;
					}
				}
			     binddata(c);  
				
			}
			else if(lockOrUnlock.getText().toString().equals("Lock"))
				txt_tap.setText("House facing direction is "+direction_name.trim()+".\nTap on the sector to read more.");
			
			
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// sensorMan is first assigned in onResume, which the activity lifecycle runs before
		// onPause.
		sensorMan.unregisterListener(mySensorEventListener);
	}

	 protected void onResume() {
		super.onResume();
		// Looked up on every resume; without an orientation sensor a dialog is shown and the grid
		// keeps its stored binding.
		sensorMan = (SensorManager) getSystemService(SENSOR_SERVICE);
		orientationSensor = sensorMan.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if(orientationSensor!=null)
		sensorMan.registerListener(mySensorEventListener, orientationSensor,SensorManager.SENSOR_DELAY_NORMAL);
	     else
	    	 Util.informationDialog(this, getResources().getString(R.string.sensor_not_available_txt));
	}
	
	/**
	 * Opens the detail screen keyed by the tapped sector's bagua name, then logs a screen view
	 * named by a fixed string plus that name.
	 */
	public void clickEvent(String subname) {

		Intent i = new Intent(this, Bagua_infoActivity.class);
		i.putExtra("sub_name", subname);
		startActivity(i);
		
		// Get tracker.
		Tracker t = ((MyApplication) this.getApplication()).getTracker(
				MyApplication.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(getResources().getString(
				R.string.fengshui_bagua_txt)
				+ subname);

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	/**
	 * Each call runs createDataBase before openDataBase. An IOException is only printed, so the
	 * angle is then not stored. The "bagua_angle" key matches the one getAzimuth reads.
	 */
	public void setAzimuth(String profile_id, String angle) {

		DBAdapter myDbHelper = DBAdapter.getDBAdapterInstance(this);
		try{
			myDbHelper.createDataBase();
			myDbHelper.openDataBase();
			myDbHelper.setAzimuth(profile_id,angle,"bagua_angle");
			
		}catch (IOException ioe) {
		
			ioe.printStackTrace();
		}
		
	}
	
/**
 * Returns the stored angle string, or "" when opening the database fails.
 */
public String getAzimuth(String profile_id) {

		DBAdapter myDbHelper=DBAdapter.getDBAdapterInstance(this);
		
	try{
			myDbHelper.createDataBase();
			myDbHelper.openDataBase();
			return myDbHelper.getAzimuth(profile_id,"bagua_angle");
			
		}catch (IOException ioe) {
			ioe.printStackTrace();
			return "";
		}

	}

/**
 * Puts list item i on the south sector, then steps through the following items with getindex for
 * sw, w, nw, n, ne, e and se, wrapping after 7. The center always gets item 8, so the list must
 * hold at least nine entries. Example i = 4: s=4, sw=5, w=6, nw=7, n=0, ne=1, e=2, se=3.
 */
public void binddata(int i){
	 
	 
	    txt_0.setText(Html.fromHtml(list.get(i).getDescription()));
		s.setBackgroundColor(list.get(i).getBgcolor());
		arr_direction_name[0]=list.get(i).getBagua();
	    
	    int c=getindex(i);
	    txt_1.setText(Html.fromHtml(list.get(c).getDescription()));
		sw.setBackgroundColor(list.get(c).getBgcolor());
		arr_direction_name[1]=list.get(c).getBagua();
	 
		int d=getindex(c);
		txt_2.setText(Html.fromHtml( list.get(d).getDescription()));
		w.setBackgroundColor(list.get(d).getBgcolor());
		arr_direction_name[2]=list.get(d).getBagua();
	
		int k=getindex(d);
		txt_3.setText(Html.fromHtml(list.get(k).getDescription()));
		nw.setBackgroundColor(list.get(k).getBgcolor());
		arr_direction_name[3]=list.get(k).getBagua();
	
		int f=getindex(k);
		txt_4.setText(Html.fromHtml(list.get(f).getDescription()));
		n.setBackgroundColor(list.get(f).getBgcolor());
		arr_direction_name[4]=list.get(f).getBagua();
	
		int g=getindex(f);
		txt_5.setText(Html.fromHtml(list.get(g).getDescription()));
		ne.setBackgroundColor(list.get(g).getBgcolor());
		arr_direction_name[5]=list.get(g).getBagua();
	
		int h=getindex(g);
		txt_6.setText(Html.fromHtml(list.get(h).getDescription()));
		e.setBackgroundColor(list.get(h).getBgcolor());
		arr_direction_name[6]=list.get(h).getBagua();
	
		int j=getindex(h);
		txt_7.setText(Html.fromHtml(list.get(j).getDescription()));
		se.setBackgroundColor(list.get(j).getBgcolor());
		arr_direction_name[7]=list.get(j).getBagua();
		
		
		txt_8.setText(Html.fromHtml(list.get(8).getDescription()));
		center.setBackgroundColor(list.get(8).getBgcolor());
		arr_direction_name[8]=list.get(8).getBagua();

	}
	@Override
	public void onBackPressed() {
		// Same rule as the back button: an unlocked sensor heading is stored before leaving.
		if(!locked){
			setAzimuth(profile_id,String.valueOf(azimuth));
			}
				finish();
	}
	// next of the eight outer sectors, wrapping back to the first
	public int getindex(int i){
		// Example: 7 wraps to 0, and 8 also maps to 0.
		i=i+1;
		if(i>=8)
			i=0;
		
		return i;
		
	}
}
