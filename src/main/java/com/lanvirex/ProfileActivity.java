/*
 * Loads every profile through DBAdapter into a list whose rows show the name, an active marker and
 * a delete control. Each database call here creates and then opens the database before its query,
 * and an IOException is only printed, leaving a null or unchanged result. The rows are rebuilt
 * after a delete and after every return from the add or edit screen. When a profile becomes the
 * selected one, its animal sign and KUA numbers are looked up from its date of birth and stored in
 * default SharedPreferences, the same store the notification checkbox writes to.
 */
package com.lanvirex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenex.BinAnimalSign;
import com.allenex.BinProfile;
import com.allenex.DBAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the saved profiles. Tapping a row in "from" mode writes that profile's id, name and birth
 * data to preferences, marks it active and closes the screen. Otherwise the tap opens the profile for
 * editing. At least one profile is always kept.
 */
public class ProfileActivity extends Activity {
	ListView lv;
	ImageView back,add;
	ArrayList<BinProfile> list;
	SharedPreferences settings;
	CheckBox checkbox_notification;
	/**
	 * Set in onCreate when the launching intent carries a "from" extra, whatever its value; it
	 * decides whether a row tap selects the profile or opens it for editing.
	 */
	boolean isFromKUA = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_new);		
		lv = (ListView)findViewById(R.id.listView1);
		back = (ImageView)findViewById(R.id.back);
		add = (ImageView)findViewById(R.id.add_profile);
		checkbox_notification=(CheckBox)findViewById(R.id.checkbox_notification);		
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("from")){
			isFromKUA = true;
		}else{
			isFromKUA = false;
		}		
		// A null list (after an IOException) and an empty list both end in the toast, and the list
		// view then has no adapter.
		list = getProfileData();	
		if(list!=null && list.size()>0){
			// Listadapter overrides getView and inflates its own row layout, so the id passed as
			// the resource argument is not used to build rows.
			lv.setAdapter(new Listadapter(getApplicationContext(), R.id.listView1, list));
		}else{
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_profile_saved_txt), Toast.LENGTH_SHORT).show();	
		}	
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ProfileActivity.this, MenuActivity.class);				
				finish();
				startActivity(intent);
			}
		});
		
		
		add.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProfileActivity.this, Add_ProfileActivity.class);				
				// Request code 5 is not checked on return: onActivityResult reloads the list for
				// every result, so a saved, edited or cancelled profile screen all refresh the
				// rows.
				startActivityForResult(intent, 5);
				
			}
		});
		// Without a stored value the checkbox keeps its state from the layout; only the listener
		// below writes this key.
		if(settings.contains("isNotificationEnable")){
			if(settings.getBoolean("isNotificationEnable", true)){
				checkbox_notification.setChecked(true);				
			}else{
				checkbox_notification.setChecked(false);				
				
			}
		}
		
		// Registered after the initial setChecked calls, so restoring the stored state does not
		// write it back to preferences.
		checkbox_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("isNotificationEnable",isChecked);
				editor.commit();
				
			}
		});
		
	}
	
	/**
	 * Returns the profile list from DBAdapter, or null if creating or opening the database throws
	 * IOException.
	 */
	public ArrayList<BinProfile> getProfileData(){  
		ArrayList<BinProfile> mList=null;
        DBAdapter mDbAdapter=DBAdapter.getDBAdapterInstance(ProfileActivity.this);                      
        try {  
            mDbAdapter.createDataBase();
			mDbAdapter.openDataBase();
			mList=mDbAdapter.getProfileData("");
        	} 
        catch (IOException e) 
        {  
        	e.printStackTrace();  
        }
        
		return mList;
    }
	/**
	 * Deletes the profile with this id, then re-reads all profiles and installs a new adapter so
	 * the positions captured by row listeners match the new list; if the reload is null or empty
	 * the old adapter stays.
	 */
	public void deleteProfile(String strId){
		DBAdapter mDbAdapter=DBAdapter.getDBAdapterInstance(ProfileActivity.this);
        ArrayList<BinProfile> mList=null;
        try {  
            mDbAdapter.createDataBase();
			mDbAdapter.openDataBase();
			mDbAdapter.deleteProfile(strId);
			mList=getProfileData();  
			if(mList!=null && mList.size()>0){
				lv.setAdapter(new Listadapter(getApplicationContext(), R.id.listView1, mList));
			}			
        	} 
        catch (IOException e) 
        {  
        	e.printStackTrace();  
        }
        
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request and result code; a failed or empty reload keeps the current rows.
		ArrayList<BinProfile> mList=getProfileData(); 
		if(mList!=null && mList.size()>0){
			lv.setAdapter(new Listadapter(getApplicationContext(), R.id.listView1, mList));
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(ProfileActivity.this, MenuActivity.class);				
		finish();
		startActivity(intent);
		super.onBackPressed();
	}
	/**
	 * Expects a day/month/year string with at least three parts around "/": for "15/08/1990" the
	 * date is "15", the month "08" and the year "1990", passed to the query in year, month, date
	 * order. Returns null on IOException.
	 */
	public ArrayList<BinAnimalSign> getAnimalSignAndKUA(String strDob){
		ArrayList<BinAnimalSign> mListAnimal=null;
		String arr[]= strDob.split("/");
		String strDate=arr[0];
		String strMonth=arr[1];
		String strYear=arr[2];
		
		DBAdapter mDbAdapter=DBAdapter.getDBAdapterInstance(ProfileActivity.this);                      
        try {  
            mDbAdapter.createDataBase();
			mDbAdapter.openDataBase();
			
			mListAnimal=mDbAdapter.getAnimalSignAndKUA(strYear,strMonth,strDate);
        	} 
        catch (IOException e) 
        {  
        	e.printStackTrace();  
        }
		
		return mListAnimal;
	}
/**
 * Writes the given name, date of birth and gender to the profile with this id and sets its active
 * flag to "yes".
 */
public void updateData(String strName,String strDob,String strGender,String strProfileId){
		
		DBAdapter mDbAdapter=DBAdapter.getDBAdapterInstance(ProfileActivity.this);                      
        try {  
            mDbAdapter.createDataBase();
			mDbAdapter.openDataBase();
						
			mDbAdapter.updateProfile(strName, strDob, strGender, strProfileId, "yes");
        	} 
        catch (IOException e) 
        {  
        	e.printStackTrace();  
        }
		
	}
	/**
	 * Holds the same list handed to ArrayAdapter, so row listeners read the profile at the
	 * position the row was bound with.
	 */
	public class Listadapter extends ArrayAdapter<BinProfile> {
		ArrayList<BinProfile> mLista=new ArrayList<BinProfile>();
		public Listadapter(Context context, int textViewResourceId, ArrayList<BinProfile> mLista) {
			super(context, textViewResourceId, mLista);
			this.mLista = mLista;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View listItem = convertView;
			// Rows are recycled, so each view state set below is set on both branches; that is why
			// the active button is also hidden explicitly.
			if (listItem == null) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				listItem = inflater.inflate(R.layout.custome_profile_new, null);
			}
			TextView txt_name = (TextView)listItem.findViewById(R.id.textView1);			
			LinearLayout btn_delete = (LinearLayout)listItem.findViewById(R.id.delete_layout);
			Button btn_active = (Button)listItem.findViewById(R.id.active);
			
			RelativeLayout rl = (RelativeLayout) listItem.findViewById(R.id.content);
			
			txt_name.setText(mLista.get(position).getProfile_name());
			
			// Case-sensitive match on "yes"; any other stored value hides the active button.
			if(mLista.get(position).getIsActive().equals("yes")){
				btn_active.setVisibility(View.VISIBLE);
			}else{
				btn_active.setVisibility(View.GONE);
			}
			rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(isFromKUA){
						// Only the first lookup row is used, so the list.get(0) calls below need a
						// non-null, non-empty result.
						ArrayList<BinAnimalSign> list = getAnimalSignAndKUA(mLista.get(position).getDob());
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("profile_name",mLista.get(position).getProfile_name());
						editor.putString("profile_id",mLista.get(position).getId());
						editor.putString("dob",mLista.get(position).getDob());
						editor.putString("gender",mLista.get(position).getGender());
						editor.putString("animal_sign",list.get(0).getAnimal_sign());
						editor.putString("kua_men",list.get(0).getKua_number_men());
						editor.putString("kua_women",list.get(0).getKua_number_women());
						editor.commit();
						DBAdapter mDbAdapter=DBAdapter.getDBAdapterInstance(ProfileActivity.this);                      
				        try {  
				            mDbAdapter.createDataBase();
							mDbAdapter.openDataBase();							
							// Marks the chosen profile active in the database after the
							// preferences are committed; the screen then closes without setting a
							// result.
							mDbAdapter.updateProfile(mLista.get(position).getProfile_name(), mLista.get(position).getDob(), mLista.get(position).getGender(), mLista.get(position).getId(), "yes");
				        	} 
				        catch (IOException e) 
				        {  
				        	e.printStackTrace();  
				        }
						finish();
					}else{
						// The id extra opens the editor on this profile, and request code 5 makes
						// onActivityResult reload the list when it returns.
						Intent intent = new Intent(ProfileActivity.this, Add_ProfileActivity.class);
						intent.putExtra("id", mLista.get(position).getId());						
						startActivityForResult(intent, 5);
					}
									
				}
			});
			
			
			btn_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Deletion is offered only while more than one profile is listed, which keeps
					// at least one and gives showAlert another profile to promote.
					if(mLista.size()>1){
						showAlert(mLista,position);
					}else{
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.can_not_delete_last_profile_txt), Toast.LENGTH_LONG).show();
					}
									
				}
			});
			
			
			return listItem;
		}
		
	}
	
	/**
	 * Confirms deletion of the profile at position in mLista; setCancelable(false) means only Yes
	 * or No closes the dialog.
	 */
	public void showAlert(final ArrayList<BinProfile> mLista,final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Alert");
		builder.setMessage(getResources().getString(R.string.delete_profile_confirm_msg))
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							

							public void onClick(
									DialogInterface dialog,
									int id) {
								if(mLista.get(position).getIsActive().equals("yes")){
									// The deleted profile was active: make another one active instead
									int pos = 0;
									// Promotes the first other profile: deleting an active profile
									// at index 0 promotes index 1, and at index 3 promotes index
									// 0. Index 1 exists because this dialog opens only when the
									// list holds more than one profile.
									if(position==0){
										pos = 1;
									}else{
										pos = 0;
									}
									// This update and the preference writes run before
									// deleteProfile, so its reload reads the updated row.
									updateData(mLista.get(pos).getProfile_name(), mLista.get(pos).getDob(), mLista.get(pos).getGender(), mLista.get(pos).getId());
									ArrayList<BinAnimalSign> list = getAnimalSignAndKUA(mLista.get(pos).getDob());								
									// A failure inside this block, such as an empty animal-sign
									// lookup, skips commit so none of these keys change, while the
									// delete below still runs.
									try {
										SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
										SharedPreferences.Editor editor = settings.edit();
										editor.putBoolean("isfirst",false);
										editor.putString("profile_name",mLista.get(pos).getProfile_name());
										editor.putString("profile_id",mLista.get(pos).getId());
										editor.putString("dob",mLista.get(pos).getDob());
										editor.putString("gender",mLista.get(pos).getGender());
										editor.putString("animal_sign",list.get(0).getAnimal_sign());
										editor.putString("kua_men",list.get(0).getKua_number_men());
										editor.putString("kua_women",list.get(0).getKua_number_women());
										editor.commit();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
								// Runs whether or not the deleted profile was active.
								deleteProfile(mLista.get(position).getId());
								
									
								
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
