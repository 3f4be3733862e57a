/*
 * Lets the user create or edit a profile made of a name, a date of birth and a gender. An "id"
 * extra switches the screen to update mode and prefills the fields from the database. On save it
 * writes the row through DBAdapter, looks up the animal sign and kua numbers for the date of
 * birth, and copies the active profile into the default SharedPreferences. The date field is
 * filled only through a date picker, which is seeded from the day, month and year fields the
 * listeners parse.
 */
package com.lanvirex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.allenex.BinAnimalSign;
import com.allenex.BinProfile;
import com.allenex.DBAdapter;
import com.validation.Validate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Add_ProfileActivity extends Activity
{
	EditText edt_dob,profile_name;
	Button save;
	/**
	 * The date picker opens on these values. Month is zero-based, as Calendar expects.
	 */
	int day = 0;
	int month = 0;
	int year = 0;
	TextView tvGender;
	RelativeLayout relGender;
	String profilename = "";
	String dob = "";
	String gender = "";
	
	Calendar maxDate;
	  Calendar minDate;

	/**
	 * Set in onCreate from the presence of an "id" extra. It decides whether save calls addProfile
	 * or updateProfile.
	 */
	boolean isUpdate = false;
	
	SharedPreferences settings;
	/**
	 * Read from the "isfirst" preference. When true, the back button is hidden and a successful
	 * insert continues to ProfileActivity instead of just closing.
	 */
	boolean isFirst = false;
	String id = "";
	ImageView back;
	private GoogleApiClient client;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_profile);
		
		//google track
		Tracker t = ((MyApplication)this.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
		t.setScreenName(getResources().getString(R.string.add_profile_txt));
		t.send(new HitBuilders.ScreenViewBuilder().build());

		tvGender = (TextView)findViewById(R.id.tvGender);
		relGender = (RelativeLayout)findViewById(R.id.relGender);
		save = (Button)findViewById(R.id.button1);
		edt_dob = (EditText)findViewById(R.id.edit_dob);

		profile_name = (EditText)findViewById(R.id.edt_profilename);
		back = (ImageView)findViewById(R.id.back);
		
		// The picker starts at today until the field holds a parsable date.
		Calendar calendar = Calendar.getInstance();
		day = calendar.get(Calendar.DATE);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
		maxDate = Calendar.getInstance();
        // Calendar months are zero-based, so the argument 1 selects the second month. The time of
        // day stays at the current time.
        maxDate.set(2019, 1, 4);
		minDate = Calendar.getInstance();
		minDate.set(1920, 1, 20);
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		if(settings.contains("isfirst"))
		{
			isFirst = settings.getBoolean("isfirst", false);
			if(isFirst)
			back.setVisibility(View.GONE);
		}
		
		if(getIntent().getExtras() != null)
		{
			if(getIntent().getExtras().containsKey("id"))
			{
				id = getIntent().getExtras().getString("id");
				// The id is quoted with sqlEscapeString before it is used in the WHERE clause
				// passed to DBAdapter.
				ArrayList<BinProfile> profileList = getProfileData("Where id="+DatabaseUtils.sqlEscapeString(id));
				if(profileList != null && profileList.size() > 0)
				{
					profilename = profileList.get(0).getProfile_name();
					dob = profileList.get(0).getDob();
					gender = profileList.get(0).getGender();
				}
				// If the lookup returns null or no rows, the fields stay empty. An empty gender is
				// not "Male", so the female label is shown.
				edt_dob.setText(dob);
				profile_name.setText(profilename);
				if(gender.equalsIgnoreCase("Male"))
				{
					tvGender.setText(getResources().getString(R.string.male_txt));
				}
				else
					tvGender.setText(getResources().getString(R.string.female_txt));
				isUpdate = true;
			}
			else
			{
				isUpdate = false;
			}
		}
		
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				// The saved gender is the label currently displayed, not a fixed code.
				String gender = tvGender.getText().toString();
				int result = 0;
				// Both the name and the date must contain text, otherwise only the warning toast
				// is shown and nothing is written.
				if(Validate.hasText(edt_dob) && Validate.hasText(profile_name))
				{
					if(!isUpdate)
					{
						DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(Add_ProfileActivity.this);
						try
						{
							dbAdapter.createDataBase();
							dbAdapter.openDataBase();
							// result stays 0 if an IOException is caught. The toast is then
							// skipped, but the preference updates below still run.
							result = dbAdapter.addProfile(profile_name.getText().toString(), edt_dob.getText().toString(), gender, "yes");
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						
						
						if(result == 1)
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.profile_saved_success_msg), Toast.LENGTH_SHORT).show();
					
						// The date is expected as dd/MM/yyyy, as written by the picker. Only the
						// first returned row is used.
						ArrayList<BinAnimalSign> animalSignList = getAnimalSignAndKUA(edt_dob.getText().toString());
						// Reads the id of the row just inserted, so profile_id in the preferences
						// points at the new profile.
						id = getMAXid();
						// The preferences mirror the active profile. Clearing "isfirst" makes
						// later visits to this screen show the back button.
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("isfirst", false);
						editor.putString("profile_id", id);
						editor.putString("profile_name",profile_name.getText().toString());
						editor.putString("dob", edt_dob.getText().toString());
						editor.putString("gender", gender);
						editor.putString("animal_sign", animalSignList.get(0).getAnimal_sign());
						editor.putString("kua_men", animalSignList.get(0).getKua_number_men());
						editor.putString("kua_women", animalSignList.get(0).getKua_number_women());
						editor.commit();

						if(!isFirst)
							finish();
						else
						{
							Intent intent = new Intent(Add_ProfileActivity.this,ProfileActivity.class);
							// finish only schedules this activity to close, so the startActivity
							// that follows still opens the profile screen.
							finish();
							startActivity(intent);
						}
					}
					else
					{
						DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(Add_ProfileActivity.this);
						try
						{
							dbAdapter.createDataBase();
							dbAdapter.openDataBase();
							// The id is unchanged in update mode, so profile_id keeps its value.
							result = dbAdapter.updateProfile(profile_name.getText().toString(), edt_dob.getText().toString(), gender,id, "yes");
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					
						
						if(result == 1)
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.profile_saved_success_msg), Toast.LENGTH_SHORT).show();
					
						ArrayList<BinAnimalSign> animalSignList = getAnimalSignAndKUA(edt_dob.getText().toString());
						
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("isfirst", false);
						editor.putString("profile_name",profile_name.getText().toString());
						editor.putString("profile_id", id);
						editor.putString("dob", edt_dob.getText().toString());
						editor.putString("gender", gender);
						editor.putString("animal_sign", animalSignList.get(0).getAnimal_sign());
						editor.putString("kua_men", animalSignList.get(0).getKua_number_men());
						editor.putString("kua_women", animalSignList.get(0).getKua_number_women());
						editor.commit();

						finish();
					}
				
				}
				else
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.profile_name_and_dob_require_msg), Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		
   	
		edt_dob.setOnClickListener(new View.OnClickListener() 
    	{
			
			@Override
			public void onClick(View v) 
			{
				// Hides the soft keyboard so the date is chosen only through the picker.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			      imm.hideSoftInputFromWindow(edt_dob.getWindowToken(), 0);
				String dob = edt_dob.getText().toString();
					// The first part becomes the day, the second becomes the zero-based month, and
					// the third becomes the year. For example, a month part of 3 becomes 2. On
					// empty or malformed text the parse throws, the previous values remain, and
					// the picker still opens.
					String[] dob_arr = dob.split("/");
					try
					{
						day = Integer.parseInt(dob_arr[0]);
						month = Integer.parseInt(dob_arr[1])-1;
						year = Integer.parseInt(dob_arr[2]);
						}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				showDatePickerDialog();
			}
		});
    	
    	  edt_dob.setOnFocusChangeListener(new View.OnFocusChangeListener() 
    		{
    			
    			@Override
    			public void onFocusChange(View v, boolean hasFocus) 
    			{
    				if(hasFocus)
    				{
    					  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    			      imm.hideSoftInputFromWindow(edt_dob.getWindowToken(), 0);
    					String dob = edt_dob.getText().toString();
    					String[] dob_arr = dob.split("/");
    					try
    					{
    						// Unlike the click listener, this skips parsing when the field is
    						// empty.
    						if(!edt_dob.getText().toString().isEmpty()){
    						day = Integer.parseInt(dob_arr[0]);
    						month = Integer.parseInt(dob_arr[1])-1;
    						year = Integer.parseInt(dob_arr[2]);
    						}
    					}
    					catch(Exception e)
    					{
    						e.printStackTrace();
    					}
    				showDatePickerDialog();
    				}
    				 else
     	            {
     	                  // The keyboard is hidden on focus loss as well.
     	                  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
     	                  imm.hideSoftInputFromWindow(edt_dob.getWindowToken(), 0);
     	            }
    			
    				
    			}
    		});
		 
		    // The client is only built here and is not connected in this method.
		    client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		
	}
	
	private void showDatePickerDialog() 
	{
	     // The listener captures this calendar, sets it to the chosen date and formats it into the
	     // field.
	     final Calendar calendar = Calendar.getInstance();
	    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() 
	    {

	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
	        {
	            calendar.set(year, monthOfYear, dayOfMonth);
	            // Writes the same dd/MM/yyyy layout that the listeners and getAnimalSignAndKUA
	            // split on '/'.
	            edt_dob.setText(new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime()));
	        }
	    }, year, month, day);
	    // The picker only allows dates between minDate and maxDate.
	    datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
	    datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
	    datePickerDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * The where string is passed through to DBAdapter unchanged. Returns null if opening the
	 * database throws IOException.
	 */
	public ArrayList<BinProfile> getProfileData(String where)
	{
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
    	try
    	{
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			return dbAdapter.getProfileData(where);
		} 
    	catch (IOException e) 
		{
			e.printStackTrace();
		}
    	
		return null;
	}
	
	 /**
	  * The dob must have three '/'-separated parts, or indexing throws
	  * ArrayIndexOutOfBoundsException. The parts are passed as strings exactly as typed, including
	  * any leading zero, in year, month, day order. Returns null on IOException.
	  */
	 public ArrayList<BinAnimalSign> getAnimalSignAndKUA(String dob)
	    {
	    	
	    	String[] date_arr = dob.split("/");
	    	String date = date_arr[0];
	    	String month = date_arr[1];
	    	String year = date_arr[2];
	    	
	    	DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
	    	try
	    	{
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
			return dbAdapter.getAnimalSignAndKUA(year,month,date);
			} 
	    	catch (IOException e) 
			{
				e.printStackTrace();
			}
	    	
			return null;
	    }
	 
	 /**
	  * Returns an empty string if opening the database fails.
	  */
	 public String getMAXid()
	{
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
    	try
    	{
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
		return dbAdapter.getLastInsertedid();
		} 
    	catch (IOException e) 
		{
			e.printStackTrace();
		}
    	
		return "";
	}

	/**
	 * Only relGender is handled. It shows a two-item list whose positions map to the male and
	 * female labels set on tvGender.
	 */
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.relGender:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(Add_ProfileActivity.this);
			alertDialog.setTitle(getResources().getString(R.string.options_txt));
			String gender_arr[] = new String[2];
			gender_arr[0] = getResources().getString(R.string.male_txt);
			gender_arr[1] = getResources().getString(R.string.female_txt);

			alertDialog.setItems(gender_arr, new DialogInterface.OnClickListener() 
			{

				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// which is the tapped item's position: 0 is the male label and 1 is the female
					// label.
					if(which == 0)
					{
						tvGender.setText(getResources().getString(R.string.male_txt));
					}
					
					else if(which == 1)
					{
						tvGender.setText(getResources().getString(R.string.female_txt));
					}
					
					
				}
			});
			alertDialog.show();

			break;
		}
	}
	
}
