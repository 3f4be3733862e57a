package com.evbevex;

/**
 * A monthly horoscope record: the same fields as the annual one.
 */
public class BinForMonthlyHoroscopeForecast extends BinForHoroscopeForecast {
}
