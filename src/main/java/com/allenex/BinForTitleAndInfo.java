/*
 * Holds a title, an info text and a short description for each of five sections: horoscope,
 * monthly horoscope, flying star chart, monthly flying star and bagua. Every field starts as an
 * empty string and has a plain getter and setter, so reading an unset value yields "" rather than
 * null. The accessors are grouped differently from the fields, with the monthly horoscope ones
 * placed last.
 */
package com.allenex;

public class BinForTitleAndInfo {
    /**
     * Horoscope triple: a title, an info text and a short description, read and written only
     * through the accessors below.
     */
    private String horoscopeTitle="";
    private String horoscopeinfo="";
    private String horoscopeshortDescription="";
    
    /**
     * Monthly horoscope triple; its accessors sit at the end of the class, after the bagua ones.
     */
    private String monthlyhoroscopeTitle="";
    private String monthlyhoroscopeinfo="";
    private String monthlyhoroscopeshortDescription="";
    
    /**
     * Flying star chart triple, the first of three whose short-description setter is wrapped over
     * two lines.
     */
    private String flyingStarChartTitle="";
    private String flyingStarChartinfo="";
    private String flyingStarChartshortDescription="";
    
	
    /**
     * Monthly flying star triple, kept apart from the chart triple so both can hold text at once.
     */
    private String monthlyFlyingStarTitle="";
    private String monthlyFlyingStarinfo="";
    private String monthlyFlyingStarshortDescription="";
    /**
     * Bagua triple, the last of the five sections in field order.
     */
    private String baguaTitle="";
    private String baguainfo="";
    private String baguashortDescription="";
	
	/**
	 * Each getter returns the field as stored and each setter replaces it, with no null or length
	 * checks.
	 */
	public String getHoroscopeTitle() {
		return horoscopeTitle;
	}
	public void setHoroscopeTitle(String horoscopeTitle) {
		this.horoscopeTitle = horoscopeTitle;
	}
	public String getHoroscopeinfo() {
		return horoscopeinfo;
	}
	public void setHoroscopeinfo(String horoscopeinfo) {
		this.horoscopeinfo = horoscopeinfo;
	}
	public String getHoroscopeshortDescription() {
		return horoscopeshortDescription;
	}
	public void setHoroscopeshortDescription(String horoscopeshortDescription) {
		this.horoscopeshortDescription = horoscopeshortDescription;
	}
	
	public String getFlyingStarChartTitle() {
		return flyingStarChartTitle;
	}
	public void setFlyingStarChartTitle(String flyingStarChartTitle) {
		this.flyingStarChartTitle = flyingStarChartTitle;
	}
	public String getFlyingStarChartinfo() {
		return flyingStarChartinfo;
	}
	public void setFlyingStarChartinfo(String flyingStarChartinfo) {
		this.flyingStarChartinfo = flyingStarChartinfo;
	}
	public String getFlyingStarChartshortDescription() {
		return flyingStarChartshortDescription;
	}
	public void setFlyingStarChartshortDescription(
			String flyingStarChartshortDescription) {
		this.flyingStarChartshortDescription = flyingStarChartshortDescription;
	}
	public String getMonthlyFlyingStarTitle() {
		return monthlyFlyingStarTitle;
	}
	public void setMonthlyFlyingStarTitle(String monthlyFlyingStarTitle) {
		this.monthlyFlyingStarTitle = monthlyFlyingStarTitle;
	}
	public String getMonthlyFlyingStarinfo() {
		return monthlyFlyingStarinfo;
	}
	public void setMonthlyFlyingStarinfo(String monthlyFlyingStarinfo) {
		this.monthlyFlyingStarinfo = monthlyFlyingStarinfo;
	}
	public String getMonthlyFlyingStarshortDescription() {
		return monthlyFlyingStarshortDescription;
	}
	public void setMonthlyFlyingStarshortDescription(
			String monthlyFlyingStarshortDescription) {
		this.monthlyFlyingStarshortDescription = monthlyFlyingStarshortDescription;
	}
	public String getBaguaTitle() {
		return baguaTitle;
	}
	public void setBaguaTitle(String baguaTitle) {
		this.baguaTitle = baguaTitle;
	}
	public String getBaguainfo() {
		return baguainfo;
	}
	public void setBaguainfo(String baguainfo) {
		this.baguainfo = baguainfo;
	}
	public String getBaguashortDescription() {
		return baguashortDescription;
	}
	public void setBaguashortDescription(String baguashortDescription) {
		this.baguashortDescription = baguashortDescription;
	}
	/**
	 * Monthly horoscope accessors, placed last although their fields are declared second.
	 */
	public String getMonthlyhoroscopeTitle() {
		return monthlyhoroscopeTitle;
	}
	public void setMonthlyhoroscopeTitle(String monthlyhoroscopeTitle) {
		this.monthlyhoroscopeTitle = monthlyhoroscopeTitle;
	}
	public String getMonthlyhoroscopeinfo() {
		return monthlyhoroscopeinfo;
	}
	public void setMonthlyhoroscopeinfo(String monthlyhoroscopeinfo) {
		this.monthlyhoroscopeinfo = monthlyhoroscopeinfo;
	}
	public String getMonthlyhoroscopeshortDescription() {
		return monthlyhoroscopeshortDescription;
	}
	public void setMonthlyhoroscopeshortDescription(
			String monthlyhoroscopeshortDescription) {
		this.monthlyhoroscopeshortDescription = monthlyhoroscopeshortDescription;
	}
	

}
