/*
 * Fetches feng shui and horoscope content from fixed server endpoints, then turns each reply
 * either into lists of beans or into stored preference strings. getResponse sends an empty-bodied
 * POST and returns the whole reply as text, or "" on any failure. Each get...Info method passes
 * one Constants URL to it, expects a JSON object whose "Root" array holds objects with a nested
 * "Record" object, and copies named string fields into a new bean per record. No exception leaves
 * the class: failures are printed, and the caller gets an empty or partly filled list, or "".
 */
package com.evbevex;

import android.app.Activity;
import android.util.Log;

import com.calveto.FengsuiPrefs;
import com.allenex.BinMonthlyFlyingForecast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Adapter {

	String Log_tag = "log";

	public Adapter() {

	}

	/**
	 * This method return http reposnce.
	 * 
	 * @param url
	 */
	public String getResponse(String url) {
		String result = "";

		InputStream is = null;
		// The list stays empty, so the encoded form body is empty and any query parameters must
		// already be part of the URL.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}

		// convert response to string
		try {

			// Bytes are decoded as ISO-8859-1, one char per byte, with an 8-char reader buffer. If
			// the request failed, is is still null, constructing the reader throws, and the catch
			// below returns "".
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// A "\n" is appended after every line, including the last, so a non-empty reply
				// always ends with a newline.
				sb.append(line + "\n");
			}
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;

	}

	/**
	 * This method return a List( AL of BinForHoroscopeForecast)
	 */
	public ArrayList<BinForHoroscopeForecast> getHoroscopeForecastInfo() {
		ArrayList<BinForHoroscopeForecast> list = new ArrayList<BinForHoroscopeForecast>();
		String str = getResponse(Constants.horoscopeForecastUrl);
		// An empty string from getResponse means a failed or empty reply, so parsing is skipped
		// and an empty list is returned.
		if (str != null && str.length() > 0) {
			try {

				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");

				// One missing key or malformed record throws out of the loop to the outer catch,
				// so the list keeps only the records before it. For example, if the third record
				// lacks "Short_Title", two beans are returned.
				for (int j = 0; j < jarray.length(); j++)
				{
					BinForHoroscopeForecast bin = new BinForHoroscopeForecast();
					JSONObject jo = jarray.getJSONObject(j);
					jo = jo.getJSONObject("Record");
					bin.setAnimalName(jo.getString("name"));
					bin.setAnimalDescription(jo.getString("description"));
					bin.setTitle(jo.getString("Title"));
					bin.setInfo(jo.getString("Information"));
					bin.setShortDescription(jo.getString("Short_Title"));
					list.add(bin);
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * This method return a List( AL of BinForMonthlyHoroscopeForecast)
	 */
	public ArrayList<BinForMonthlyHoroscopeForecast> getMonthlyHoroscopeForecastInfo() {
		ArrayList<BinForMonthlyHoroscopeForecast> list = new ArrayList<BinForMonthlyHoroscopeForecast>();
		String str = getResponse(Constants.monthlyHoroscopeForecastUrl);
		if (str != null && str.length() > 0) {
			try {

				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");

				// Parsing matches getHoroscopeForecastInfo but uses another URL and bean type, and
				// it has the same behaviour of stopping at the first bad record.
				for (int j = 0; j < jarray.length(); j++)
				{
					BinForMonthlyHoroscopeForecast bin = new BinForMonthlyHoroscopeForecast();
					JSONObject jo = jarray.getJSONObject(j);
					jo = jo.getJSONObject("Record");
					bin.setAnimalName(jo.getString("name"));
					bin.setAnimalDescription(jo.getString("description"));
					bin.setTitle(jo.getString("Title"));
					bin.setInfo(jo.getString("Information"));
					bin.setShortDescription(jo.getString("Short_Title"));
					list.add(bin);
				}

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * This method return a List( AL of BinForFengSuiBagua)
	 */
	public ArrayList<BinForFengSuiBagua> getFangSuiBaguaInfo() {
		ArrayList<BinForFengSuiBagua> list = new ArrayList<BinForFengSuiBagua>();
		String str = getResponse(Constants.fengsuiBaguaUrl);
		if (str != null && str.length() > 0) {
			try {

				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");

				for (int j = 0; j < jarray.length(); j++) {
					BinForFengSuiBagua bin = new BinForFengSuiBagua();
					JSONObject jo = jarray.getJSONObject(j);
					jo = jo.getJSONObject("Record");
					// Bagua records use "pole_name" for the direction and have no "Short_Title".
					bin.setDirectionName(jo.getString("pole_name"));
					bin.setDescription(jo.getString("description"));
					bin.setTitle(jo.getString("Title"));
					bin.setInfo(jo.getString("Information"));
					list.add(bin);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * This method return a List( AL of BinForFlyingStarChart)
	 */
	public ArrayList<BinForFlyingStarChart> getFlayingStarChart() {
		ArrayList<BinForFlyingStarChart> list = new ArrayList<BinForFlyingStarChart>();
		String str = getResponse(Constants.flayingStarChartUrl);
		if (str != null && str.length() > 0) {
			try {

				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");

				BinForFlyingStarChart bin = null;
				for (int j = 0; j < jarray.length(); j++) {
					// Unlike the other parsers, each record has its own try, and the finally
					// always adds the bean. A record missing "Color" is therefore still added with
					// only the earlier fields set, and the loop goes on, so the list length equals
					// the array length.
					try {
						bin = new BinForFlyingStarChart();

						JSONObject jo = jarray.getJSONObject(j);
						jo = jo.getJSONObject("Record");
						bin.setDirectionName(jo.getString("pole_name"));
						bin.setName(jo.getString("name"));
						bin.setDescription(jo.getString("description"));
						bin.setTitle(jo.getString("Title"));
						bin.setInfo(jo.getString("Information"));
						bin.setColorCode(jo.getString("Color"));
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						list.add(bin);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * This method return a List( AL of BinMonthlyFlyingForecast)
	 */
	public ArrayList<BinMonthlyFlyingForecast> getMonthlyFlyingStarChart() {
		ArrayList<BinMonthlyFlyingForecast> list = new ArrayList<BinMonthlyFlyingForecast>();
		String str = getResponse(Constants.monthlyflayingStarChartUrl);
		if (str != null && str.length() > 0) {
			try {

				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");

				for (int j = 0; j < jarray.length(); j++) {
					BinMonthlyFlyingForecast bin = new BinMonthlyFlyingForecast();
					JSONObject jo = jarray.getJSONObject(j);
					jo = jo.getJSONObject("Record");

					// The colour is read from key "Code" here, while the flying star chart reads
					// "Color".
					bin.setPolename(jo.getString("pole_name"));
					bin.setDirection_name(jo.getString("name"));
					bin.setPole_num(jo.getString("pole_num"));
					bin.setPole_num2(jo.getString("pole_num_2"));
					bin.setDescription(jo.getString("description"));
					bin.setColorCode(jo.getString("Code"));
					bin.setTitle(jo.getString("Title"));
					bin.setInfo(jo.getString("Information"));
					bin.setShortDescription(jo.getString("Short_Title"));
					list.add(bin);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * This method return timeStamp.
	 */
	public String getTimeStap() {

		String str = getResponse(Constants.timeStampUrl);
		if (str != null && str.length() > 0) {
			try {
				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");
				JSONObject jo;
				// Only the first record is read. An empty "Root" array throws here and the method
				// returns "".
				jo = jarray.getJSONObject(0);
				jo = jo.getJSONObject("Record");
				return jo.getString("Date");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	/**
	 * This method return String.
	 */
	public String getKuaInfo() {
		String str = getResponse(Constants.kuaInfoUrl);
		if (str != null && str.length() > 0) {
			try {

				JSONObject json = new JSONObject(str);
				JSONArray jarray = json.getJSONArray("Root");
				JSONObject jo;

				// As in getTimeStap, only the first record's "description" is returned.
				jo = jarray.getJSONObject(0);
				jo = jo.getJSONObject("Record");
				return jo.getString("description");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	public void getSpecialOfferInfo(Activity activity) {
		// The raw reply text is stored unparsed. An empty reply skips the store, so the preference
		// keeps whatever value it held before.
		String response = getResponse(Constants.specialOfferUrl);
		if (response != null && response.length() > 0) {
			FengsuiPrefs.getInstance(activity).setSpecialOffer(response);

		}
	}

	/**
	 * @param activity
	 */
	public void getAdvertisementInfo(Activity activity) {
		// As in getSpecialOfferInfo, the raw reply is stored only when it is non-empty.
		String response = getResponse(Constants.advertisementsUrl);
		if (response != null && response.length() > 0) {
			FengsuiPrefs.getInstance(activity).setAdvertisement(response);
		}

	}

}
