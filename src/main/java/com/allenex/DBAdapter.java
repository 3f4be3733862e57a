/*
 * Keeps the app's SQLite database and provides every read and write the app performs on it. On
 * first run a prebuilt database file from the app assets is copied into the app's databases
 * folder; later runs reuse that copy. The usual order of calls is getDBAdapterInstance, then
 * createDataBase, then openDataBase; each query method goes through the myDataBase handle, and
 * only openDataBase assigns it. Profile rows keep at most one active entry by clearing isActive
 * before each add or update. The forecast tables are cached text: each add method deletes the
 * table's rows and inserts the list with ids 1 to n, and the description getters look rows up by
 * those ids.
 */
package com.allenex;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;

import com.lanvirex.FlyingStarChartNameClass;
import com.evbevex.BinForFengSuiBagua;
import com.evbevex.BinForFlyingStarChart;
import com.evbevex.BinForHoroscopeForecast;
import com.evbevex.BinForMonthlyHoroscopeForecast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper only to use its version and upgrade handling. The schema comes from the
 * copied asset file, not from onCreate.
 */
public class DBAdapter extends SQLiteOpenHelper {

    // Path of the application database, taken from the context.
    private static String DB_PATH = "";

    /**
     * Used both as the name of the asset file that copyDataBase reads and as the name of the
     * database file the helper manages.
     */
    private static final String DB_NAME = "fengSui.sqlite";

    /**
     * Null until openDataBase runs. A query method called earlier dereferences null; most of them
     * catch and print that error.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;
    /**
     * Passed to the helper. Raising it makes getWritableDatabase call onUpgrade, which copies the
     * asset over the stored file again.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The shared instance that getDBAdapterInstance returns.
     */
    private static DBAdapter mDBConnection;

    /**
     * Table names used by the methods below. tbl_animal_sign and tbl_kua are written directly into
     * their queries instead.
     */
    private final String tbl_profile = "tbl_profile";
    private final String tbl_horoscope = "tbl_horoscope";
    private final String tbl_bagua = "tbl_bagua";
    private final String tbl_flyingstar = "tbl_flyingstar";
    private final String tbl_monthly_flying_star = "tbl_monthly_flying_star";
    private final String tbl_kua_info = "tbl_kua_info";
    private final String tbl_monthly_horoscope = "tbl_monthly_horoscope";

    // Marks every profile as inactive before one is added or updated.
    String updateQuery = "Update " + tbl_profile + " set isActive='no'";


    /**
     * Synchronized so that two threads cannot each create an adapter. The context from the first
     * call is kept, and contexts from later calls are ignored.
     */
    public static synchronized DBAdapter getDBAdapterInstance(Context context) {
        if (mDBConnection == null) {
            mDBConnection = new DBAdapter(context);
        }
        return mDBConnection;
    }

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context
     */
    public DBAdapter(Context context) {

        // A null cursor factory selects the default cursors. DATABASE_VERSION is what the helper
        // compares against the stored version to decide whether onUpgrade runs.
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // The constructor is public, so each new instance overwrites this static field, including
        // instances made outside getDBAdapterInstance.
        DB_PATH = myContext.getDatabasePath(DB_NAME).getAbsolutePath();

    }

    /**
     * Uses the exact binary value of the double and rounds it to two decimals, with ties going
     * toward zero. For example, 1.125 is exact in binary and becomes 1.12, 1.126 becomes 1.13, and
     * -1.125 becomes -1.12.
     */
    public static double round(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
        return bd.doubleValue();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {
        // The file counts as present only if it opens read-write.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // When the copy already exists, opening through the helper lets it compare versions
            // and run onUpgrade if DATABASE_VERSION has increased.
            this.getWritableDatabase();
        } else {
            // Opening through the helper first creates the databases folder and an empty database
            // file. copyDataBase then writes the asset bytes over that file.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an Error, which is unchecked. The catch (Exception)
                // blocks elsewhere do not catch it, so a failed copy reaches the caller as an
                // Error rather than as the declared IOException.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // Stays null if the open fails, and the check below reads that null as "no database".
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // Any SQLiteException counts as a missing file. A file that exists but cannot be
            // opened read-write is therefore copied over again.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database does't exist yet.
            e.printStackTrace();
        }
        if (checkDB != null) {
            // The handle exists only to test the file and is closed at once. openDataBase opens
            // the handle that is actually used.
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // Bytes are copied in chunks of up to 1024. read returns -1 at end of stream, which ends
        // the loop.
        int length;
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // flush runs inside the try, so the bytes are written before the finally block closes
            // both streams.
            myOutput.flush();
        } finally {
            //Close the streams
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Uses the same path that checkDataBase tested and copyDataBase wrote. The handle is stored in
     * myDataBase and also returned, so callers and the query methods share one connection.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        return myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    /**
     * Left empty because all tables come from the copied asset, apart from the monthly horoscope
     * table, which AddTBL_Monthly_Horoscope can create.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database is copied from the assets, nothing to create here.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a version increase the asset is copied over the current file, which replaces stored
        // profiles and cached forecasts. A copy failure is only printed, and the existing file
        // stays in use.
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 1 on success and 0 on failure. Values are escaped with replacedString and placed
     * inside quoted literals. A null argument fails while the query string is built, before either
     * statement runs, so nothing changes and 0 is returned.
     */
    public int addProfile(String name, String dob, String gender, String isActive) {
        try {
            String query = "insert into " + tbl_profile + " ('profile_name','dob','gender','isActive')  values('"
                    + replacedString(name)
                    + "','" + replacedString(dob) + "','" + replacedString(gender) + "','" + replacedString(isActive)
                    + "')";
            // All profiles are cleared first so that the new row keeps its own isActive value. The
            // two statements are not in a transaction, so if the insert fails, every profile is
            // left inactive.
            myDataBase.execSQL(updateQuery);
            myDataBase.execSQL(query);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //----------------------------------Get Profile Data------------------------------------//
    public ArrayList<BinProfile> getProfileData(String where) {
        // Returns an empty list when nothing matches or on error. If a column is missing partway
        // through, the rows mapped before the error stay in the returned list.
        ArrayList<BinProfile> allProfile = new ArrayList<BinProfile>();
        Cursor cursor = null;
        try {
            // where is added to the query exactly as given, so the caller must supply the whole
            // clause, for example "where isActive='yes'", or an empty string to get every profile.
            // Row order is whatever SQLite returns.
            cursor = myDataBase.rawQuery("select * from " + tbl_profile + " " + where, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BinProfile binProfile = new BinProfile();
                    binProfile.setId(cursor.getString(cursor.getColumnIndex("id")));
                    binProfile.setProfile_name(cursor.getString(cursor.getColumnIndex("profile_name")));
                    binProfile.setDob(cursor.getString(cursor.getColumnIndex("dob")));
                    binProfile.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                    binProfile.setIsActive(cursor.getString(cursor.getColumnIndex("isActive")));
                    allProfile.add(binProfile);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allProfile;
    }

    /**
     * Like addProfile, this clears every profile's isActive and then sets the values on the one
     * row. The update binds its arguments in the order name, dob, gender, isActive, id, matching
     * the placeholders. Returns 1 even when no row has that id.
     */
    public int updateProfile(String profilename, String dob, String gender, String id, String isActive) {
        try {
            // Must run before the row update; otherwise it would reset the isActive value just
            // written.
            myDataBase.execSQL(updateQuery);
            myDataBase.execSQL("Update " + tbl_profile + " SET profile_name=?, dob = ?, gender = ? , isActive = ? where id = ?",
                    new Object[]{profilename, dob, gender, isActive, id});
            return 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Returns 1 whenever the statement runs, even if no row had that id. Returns 0 only when
     * execSQL throws.
     */
    public int deleteProfile(String id) {
        try {
            myDataBase.execSQL("delete from " + tbl_profile + " where id = ?",
                    new Object[]{id});
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //----------------------------------Get Animal Sign from Year-------------------------------//

    public ArrayList<BinAnimalSign> getAnimalSignAndKUA(String year, String month, String date) {
        // Returns at most one element. The list is empty when no row matches, when month or date
        // is not numeric, or on any other error.
        ArrayList<BinAnimalSign> allSign = new ArrayList<BinAnimalSign>();
        BinAnimalSign binAnimalSign = new BinAnimalSign();
        Cursor cursor = null;
        try {
            // month is parsed to an int and written into the query as a number; year is bound
            // twice as a parameter.
            int monthNumber = Integer.parseInt(month.trim());
            // A row matches if it starts in the given year at or before that month, or ends in
            // that year at or after that month. Days are not compared here; they are checked only
            // when choosing between two rows.
            String query = "SELECT * FROM tbl_animal_sign where ((start_year=? and start_month<=" + monthNumber + ") or (end_year=? and end_month>=" + monthNumber + "))";
            cursor = myDataBase.rawQuery(query, new String[]{year, year});
            if (cursor != null && cursor.moveToFirst()) {
                // isEndYear is computed from the last row. With one row, that row is also the
                // first.
                cursor.moveToLast();
                // True when that last row starts in the given year on or before the given day. For
                // example, with year 2020, month 1 and date 30, if the last row starts in 2020 on
                // day 25, then 25 <= 30 gives true; with date 10 it gives false.
                boolean isEndYear = (cursor.getString(cursor.getColumnIndex("start_year")).equals(year) && Integer.parseInt(cursor.getString(cursor.getColumnIndex("start_day"))) <= Integer.parseInt(date)) ? true : false;
                // With two matches, position 1 is taken when isEndYear is true and position 0
                // otherwise. The query has no ORDER BY, so this depends on SQLite returning the
                // row that starts in the year last.
                if (cursor.getCount() == 2) {
                    if (isEndYear) {
                        cursor.moveToPosition(1);
                    } else {
                        cursor.moveToPosition(0);
                    }
                } else {
                    cursor.moveToPosition(0);
                }
                // The result takes the horoscope sign and both kua numbers from whichever row is
                // current.
                binAnimalSign.setAnimal_sign(cursor.getString(cursor.getColumnIndex("horoscope_sign")));
                binAnimalSign.setKua_number_men(cursor.getString(cursor.getColumnIndex("kua_number_men")));
                binAnimalSign.setKua_number_women(cursor.getString(cursor.getColumnIndex("kua_number_women")));
                allSign.add(binAnimalSign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allSign;
    }

    /**
     * Returns one entry for each tbl_kua row with that kua_no, or an empty list if none match or
     * an error occurs.
     */
    public ArrayList<BinKUAdetail> getKuaDetail(String kuaNumber) {
        ArrayList<BinKUAdetail> allDetail = new ArrayList<BinKUAdetail>();
        Cursor cursor = null;
        try {
            String query = "select * from tbl_kua where kua_no=?";
            cursor = myDataBase.rawQuery(query, new String[]{kuaNumber});
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BinKUAdetail binKUAdetail = new BinKUAdetail();
                    binKUAdetail.setGhosts(cursor.getString(cursor
                            .getColumnIndex("ghosts")));
                    binKUAdetail.setHealth(cursor.getString(cursor
                            .getColumnIndex("health")));
                    binKUAdetail.setKillings(cursor.getString(cursor
                            .getColumnIndex("killings")));
                    binKUAdetail.setLoss(cursor.getString(cursor
                            .getColumnIndex("loss")));
                    binKUAdetail.setMishap(cursor.getString(cursor
                            .getColumnIndex("mishap")));
                    // The growth column is stored through setPersonal.
                    binKUAdetail.setPersonal(cursor.getString(cursor
                            .getColumnIndex("growth")));
                    binKUAdetail.setProsperity(cursor.getString(cursor
                            .getColumnIndex("prosperity")));
                    binKUAdetail.setRomance(cursor.getString(cursor
                            .getColumnIndex("romance")));
                    allDetail.add(binKUAdetail);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allDetail;
    }

    /**
     * Returns the highest profile id, read as a string. Callers use it right after addProfile to
     * find the new row, which works while ids increase. It is null for an empty table and "" on
     * error.
     */
    public String getLastInsertedid() {
        String lastid = "";
        Cursor cursor = null;
        try {
            String query = "select MAX(id) from " + tbl_profile;
            cursor = myDataBase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                lastid = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return lastid;

    }

    /**
     * azimuthType is placed into the statement as a column name, so it must name an existing
     * profile column. Otherwise execSQL throws and 0 is returned. The value and the id are bound.
     */
    public int setAzimuth(String id, String value, String azimuthType) {
        try {
            myDataBase.execSQL("Update " + tbl_profile + " SET " + azimuthType + "=? where id = ?",
                    new Object[]{value, id});
            return 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * azimuthType is both the selected column and the column read from the cursor.
     */
    public String getAzimuth(String id, String azimuthType) {
        String azimuth = null;
        Cursor cursor = null;
        try {
            String query = "select " + azimuthType + " from " + tbl_profile + " where id = ?";
            cursor = myDataBase.rawQuery(query, new String[]{id});
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                azimuth = cursor.getString(cursor.getColumnIndex(azimuthType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Returns "0.0" when the id has no row, when the stored value is null, or when the query
        // fails, so callers always receive a parseable number.
        if (azimuth == null)
            azimuth = "0.0";
        return azimuth;
    }

    /**
     * A null or empty list leaves the table unchanged. Otherwise every row is deleted and the list
     * is inserted with ids 1 to n in list order; getHoroScopeDescription("3") then returns the
     * third item. Nothing is caught and there is no transaction, so a failure on one insert leaves
     * the table holding only the earlier items.
     */
    public void addDataToHoroScopeTable(ArrayList<BinForHoroscopeForecast> horoscopeData) {
        if (horoscopeData != null && horoscopeData.size() > 0) {
            myDataBase.execSQL("delete from " + tbl_horoscope);
            for (int i = 0; i < horoscopeData.size(); i++) {
                String query = "insert into " + tbl_horoscope + " ('id','name','description','title','info','short_description') values "
                        + "('" + (i + 1) + "','" + replacedString(horoscopeData.get(i).getAnimalName())
                        + "','" + replacedString(horoscopeData.get(i).getAnimalDescription())
                        + "','" + replacedString(horoscopeData.get(i).getTitle())
                        + "','" + replacedString(horoscopeData.get(i).getInfo())
                        + "','" + replacedString(horoscopeData.get(i).getShortDescription()) + "') ";
                myDataBase.execSQL(query);

            }
        }
    }

    /**
     * Works like addDataToHoroScopeTable but targets the monthly table. The table must exist
     * first, which AddTBL_Monthly_Horoscope ensures.
     */
    public void addDataToMonthlyHoroScopeTable(ArrayList<BinForMonthlyHoroscopeForecast> horoscopeData) {
        if (horoscopeData != null && horoscopeData.size() > 0) {
            myDataBase.execSQL("delete from " + tbl_monthly_horoscope);
            for (int i = 0; i < horoscopeData.size(); i++) {
                String query = "insert into " + tbl_monthly_horoscope + " ('id','name','description','title','info','short_description') values "
                        + "('" + (i + 1) + "','" + replacedString(horoscopeData.get(i).getAnimalName())
                        + "','" + replacedString(horoscopeData.get(i).getAnimalDescription())
                        + "','" + replacedString(horoscopeData.get(i).getTitle())
                        + "','" + replacedString(horoscopeData.get(i).getInfo())
                        + "','" + replacedString(horoscopeData.get(i).getShortDescription()) + "') ";
                myDataBase.execSQL(query);

            }
        }
    }


    /**
     * Returns null when the id has no row: the cursor stays before the first row, getString
     * throws, and the catch falls through to the final return.
     */
    public String getHoroScopeDescription(String id) {
        Cursor cursor = null;
        try {
            String query = "select description from " + tbl_horoscope + " where id=?";
            cursor = myDataBase.rawQuery(query, new String[]{id});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Same lookup as getHoroScopeDescription, run against the monthly horoscope table.
     */
    public String getMonthlyHoroScopeDescription(String id) {
        Cursor cursor = null;
        try {
            String query = "select description from " + tbl_monthly_horoscope + " where id=?";
            cursor = myDataBase.rawQuery(query, new String[]{id});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Combines the title and info from five tables, and the short descriptions from three of them,
     * into one object. All five tables are joined in one query, so if any of them is empty there
     * is no result row and the method returns null.
     */
    public BinForTitleAndInfo getTitles() {
        BinForTitleAndInfo obj = new BinForTitleAndInfo();
        Cursor cursor = null;
        try {
            String query = "SELECT a.title as bagua_title,b.title as flyingstar_title,c.title as horoscope_title ," +
                    "d.title as monthly_title,e.title as monthlyhoroscope_title, a.info as bagua_info ," +
                    "b.info as flyingStar_info ,c.info as horoscope_info ,d.info as montly_info ,e.info as " +
                    "monthlyhoroscope_info, c.short_description , d.short_description, e.short_description FROM " + tbl_bagua +
                    " a ," + tbl_flyingstar + " b ," + tbl_horoscope + " c ," + tbl_monthly_flying_star + " d, " +
                    tbl_monthly_horoscope + " e where a.id=b.id=c.id=d.id=e.id and a.id='1'";

            cursor = myDataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }

                // Columns are read by position 0 to 12. The select list must keep this order: five
                // titles, five infos, then three short descriptions.
                obj.setBaguaTitle(cursor.getString(0));
                obj.setFlyingStarChartTitle(cursor.getString(1));
                obj.setHoroscopeTitle(cursor.getString(2));
                obj.setMonthlyFlyingStarTitle(cursor.getString(3));
                obj.setMonthlyhoroscopeTitle(cursor.getString(4));

                obj.setBaguainfo(cursor.getString(5));
                obj.setFlyingStarChartinfo(cursor.getString(6));
                obj.setHoroscopeinfo(cursor.getString(7));
                obj.setMonthlyFlyingStarinfo(cursor.getString(8));
                obj.setMonthlyhoroscopeinfo(cursor.getString(9));

                obj.setHoroscopeshortDescription(cursor.getString(10));
                obj.setMonthlyFlyingStarshortDescription(cursor.getString(11));
                obj.setMonthlyhoroscopeshortDescription(cursor.getString(12));

                return obj;

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Works like the horoscope add methods: a non-empty list replaces all rows, with ids 1 to n in
     * list order. Errors propagate to the caller.
     */
    public void addDataToBaguaTable(ArrayList<BinForFengSuiBagua> baguaData) {
        if (baguaData != null && baguaData.size() > 0) {
            myDataBase.execSQL("delete from " + tbl_bagua);
            for (int i = 0; i < baguaData.size(); i++) {
                String query = "insert into " + tbl_bagua + " ('id','pole_name','description','title','info') values "
                        + "('" + (i + 1) + "','" + replacedString(baguaData.get(i).getDirectionName())
                        + "','" + replacedString(baguaData.get(i).getDescription())
                        + "','" + replacedString(baguaData.get(i).getTitle())
                        + "','" + replacedString(baguaData.get(i).getInfo()) + "') ";
                myDataBase.execSQL(query);

            }
        }
    }

    /**
     * Returns null when the id has no row, for the same reason as getHoroScopeDescription.
     */
    public String getBaguaDescription(String id) {
        Cursor cursor = null;
        try {
            String query = "select description from " + tbl_bagua + " where id=?";
            cursor = myDataBase.rawQuery(query, new String[]{id});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Replaces all flying star rows, with ids 1 to n. getFlayingChartColorCodes later maps color
     * codes by row position, so the list order decides which direction each color belongs to.
     */
    public void addDataToFlyingStarTable(ArrayList<BinForFlyingStarChart> flyingStarData) {
        if (flyingStarData != null && flyingStarData.size() > 0) {
            myDataBase.execSQL("delete from " + tbl_flyingstar);
            for (int i = 0; i < flyingStarData.size(); i++) {
                String query = "insert into " + tbl_flyingstar + " ('id','pole_name','description','title','info','colorCode','name') values "
                        + "('" + (i + 1) + "','" + replacedString(flyingStarData.get(i).getDirectionName())
                        + "','" + replacedString(flyingStarData.get(i).getDescription())
                        + "','" + replacedString(flyingStarData.get(i).getTitle())
                        + "','" + replacedString(flyingStarData.get(i).getInfo())
                        + "','" + replacedString(flyingStarData.get(i).getColorCode())
                        + "','" + replacedString(flyingStarData.get(i).getName()) + "') ";
                myDataBase.execSQL(query);

            }
        }
    }

    /**
     * Returns one entry per flying star row: the pole name, trimmed and upper-cased, paired with
     * its name.
     */
    public ArrayList<FlyingStarChartNameClass> getName() {
        ArrayList<FlyingStarChartNameClass> allData = new ArrayList<FlyingStarChartNameClass>();
        // There is no catch here, so query errors propagate to the caller.
        Cursor mCursor = myDataBase.rawQuery("select * from " + tbl_flyingstar, new String[]{});

        try {
            if (mCursor != null) {
                // The cursor starts before the first row, so the first moveToNext lands on row 0.
                while (mCursor.moveToNext()) {
                    String direction = mCursor.getString(mCursor.getColumnIndex("pole_name"));
                    // The name is wrapped in bold tags, and Html.fromHtml(...).toString() then
                    // turns it back into plain text, so the tags do not appear in the result. A
                    // null pole_name throws here and, with no catch, reaches the caller.
                    direction = "<b>" + direction.toUpperCase().trim() + "</b> ";
                    String name = mCursor.getString(mCursor.getColumnIndex("name"));
                    allData.add(new FlyingStarChartNameClass(Html.fromHtml(direction).toString(), name));
                }
            }
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return allData;
    }

    /**
     * Returns null when the id has no row, for the same reason as getHoroScopeDescription.
     */
    public String getFlayingChartDescription(String id) {
        Cursor cursor = null;
        try {
            String query = "select description from " + tbl_flyingstar + " where id=?";
            cursor = myDataBase.rawQuery(query, new String[]{id});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Returns null when the table is empty: the do-while reads before moving, and getString on a
     * cursor with no row throws.
     */
    public BinForFlyingStarColorCode getFlayingChartColorCodes() {
        BinForFlyingStarColorCode colorcode = new BinForFlyingStarColorCode();
        Cursor cursor = null;
        try {
            String query = "select colorCode from " + tbl_flyingstar;
            cursor = myDataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                do {
                    // Row positions 0 to 8 map to SE, S, SW, E, center, W, NE, N and NW; for
                    // example, the fourth row (position 3) becomes the E color. Rows after
                    // position 8 are ignored. The query has no ORDER BY, so this relies on rows
                    // coming back in insertion order.
                    if (cursor.getPosition() == 0)
                        colorcode.setSeColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 1)
                        colorcode.setsColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 2)
                        colorcode.setSwColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 3)
                        colorcode.seteColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 4)
                        colorcode.setCenterwColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 5)
                        colorcode.setwColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 6)
                        colorcode.setNeColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 7)
                        colorcode.setnColorCode(cursor.getString(0));
                    else if (cursor.getPosition() == 8)
                        colorcode.setNwColorCode(cursor.getString(0));
                } while (cursor.moveToNext());
                return colorcode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public void addDataToMonthlyFlyingStarTable(ArrayList<BinMonthlyFlyingForecast> monthlyFlyingStarData) {
        // The transaction covers the delete and every insert. endTransaction in the finally block
        // commits only if setTransactionSuccessful was reached.
        myDataBase.beginTransaction();
        try {
            // Unlike the other add methods, failures here are caught and only printed. The delete
            // and inserts share one transaction, so a failure leaves the old rows in place.
            if (monthlyFlyingStarData != null && monthlyFlyingStarData.size() > 0) {
                myDataBase.execSQL("delete from " + tbl_monthly_flying_star);
                for (int i = 0; i < monthlyFlyingStarData.size(); i++) {
                    String query = "insert into "
                            + tbl_monthly_flying_star
                            + " ('id','directionName','poleNumberOne','poleNumberTwo','description','poleName','colorcode','title','info','short_description') values "
                            + "('" + (i + 1) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getDirection_name()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getPole_num()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getPole_num2()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getDescription()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getPolename()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getColorCode()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getTitle()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getInfo()) + "','"
                            + replacedString(monthlyFlyingStarData.get(i).getShortDescription()) + "')";
                    myDataBase.execSQL(query);

                }
            }
            // Also reached for a null or empty list, so the transaction commits with no change.
            myDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDataBase.endTransaction();
        }
    }

    /**
     * Only six columns are loaded into each entry; title, info and short_description are left
     * unset. An empty table returns null rather than an empty list, because the do-while reads
     * before checking for rows.
     */
    public ArrayList<BinMonthlyFlyingForecast> getMonthlyFlayingChartDescription() {
        ArrayList<BinMonthlyFlyingForecast> list = new ArrayList<BinMonthlyFlyingForecast>();
        Cursor cursor = null;
        try {
            String query = "select directionName,description,poleNumberOne,poleNumberTwo,poleName,colorcode from " + tbl_monthly_flying_star;
            cursor = myDataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                do {
                    BinMonthlyFlyingForecast binForFlyingStar = new BinMonthlyFlyingForecast();
                    binForFlyingStar.setDirection_name(cursor.getString(0));
                    binForFlyingStar.setDescription(cursor.getString(1));
                    binForFlyingStar.setPole_num(cursor.getString(2));
                    binForFlyingStar.setPole_num2(cursor.getString(3));
                    binForFlyingStar.setPolename(cursor.getString(4));
                    binForFlyingStar.setColorCode(cursor.getString(5));
                    list.add(binForFlyingStar);
                } while (cursor.moveToNext());
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Looks up by directionName instead of id and returns the description of the first matching
     * row. Returns null when nothing matches.
     */
    public String getMonthlyFlayingChartDescription(String direction) {
        Cursor cursor = null;
        try {
            String query = "select description from " + tbl_monthly_flying_star + " where directionName=?";
            cursor = myDataBase.rawQuery(query, new String[]{direction});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Doubles each single quote so the text can sit inside a '...' SQL literal, then removes every
     * backslash; replaceAll takes a regex, so the four-backslash Java string matches one
     * backslash. For example, it's C:\x becomes it''s C:x. A null argument throws
     * NullPointerException.
     */
    public String replacedString(String text) {
        String newText = text.replace("'", "''");
        newText = newText.replaceAll("\\\\", "");
        return newText;
    }

    /**
     * Keeps a single row: a non-empty string replaces the table's contents. The delete and the
     * insert are not in a transaction, so if the insert fails the table is left empty. Errors are
     * only printed.
     */
    public void addDataToKuaTable(String info) {
        try {
            if (info != null && info.length() > 0) {
                myDataBase.execSQL("delete from " + tbl_kua_info);
                String query = "insert into " + tbl_kua_info + " ('info') values "
                        + "('" + replacedString(info) + "')";
                myDataBase.execSQL(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the info of the first row, or null if the table is empty or the query fails.
     */
    public String getkuaInfo() {
        Cursor cursor = null;
        try {
            String query = "select info from " + tbl_kua_info;
            cursor = myDataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                }
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * IF NOT EXISTS makes this do nothing when the table already exists, so it can be called on
     * every start. The columns match what addDataToMonthlyHoroscopeTable inserts, and id is a TEXT
     * primary key, which is why that method deletes all rows before inserting ids from 1 again.
     */
    public void AddTBL_Monthly_Horoscope() {
        String query = "CREATE TABLE IF NOT EXISTS tbl_monthly_horoscope" +
                "(id TEXT PRIMARY KEY NOT NULL, " +
                "name TEXT, " +
                "description TEXT, " +
                "title TEXT, " +
                "info TEXT, " +
                "short_description TEXT)";
        myDataBase.execSQL(query);
    }

    /**
     * Writes a fixed value into one row. Running it again leaves the row unchanged. Errors are
     * only printed.
     */
    public void updateTBL_KUA() {
        try {
            myDataBase.execSQL("UPDATE tbl_kua SET loss = 'NE' WHERE id = 4");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
