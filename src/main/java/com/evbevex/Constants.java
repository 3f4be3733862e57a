/*
 * Builds every server endpoint URL by prefixing a base URL, read once from the "fengsui.base_url"
 * system property, with a default when unset. The concatenations run when the class initializes,
 * so the property must be set before first use, and reassigning base_url afterwards leaves the
 * other URLs unchanged. Some URLs end in "?" or "device_id=" so that callers can append
 * parameters.
 */
package com.evbevex;

public class Constants {
	// The system property "fengsui.base_url" points the app at another server (runs and tests use it).
	public static String base_url = System.getProperty("fengsui.base_url", "http://app-host.example/");

	public static String monthlyHoroscopeForecastUrl = base_url
			+ "fengsui/monthly_horoscope_forecast.php";
	public static String horoscopeForecastUrl = base_url + "fengsui/horoscope.php?";
	public static String fengsuiBaguaUrl = base_url + "fengsui/bagua.php?";
	public static String flayingStarChartUrl = base_url + "fengsui/flyingstar.php?";
	public static String monthlyflayingStarChartUrl = base_url + "fengsui/monthlystar.php?";
	public static String kuaInfoUrl = base_url + "fengsui/FengShuiKua.php";
	public static String timeStampUrl = base_url + "fengsui/date-time.php";
	public static String sendGCMdeviceToken = base_url + "fengsui/storeDevice.php?device_id=";
	public static String specialOfferUrl = base_url + "fengsui/special_offers.php";
	public static String advertisementsUrl = base_url + "fengsui/advertisement.php";

}
