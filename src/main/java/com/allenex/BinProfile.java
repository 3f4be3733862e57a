/*
 * Carries one saved profile as strings, each empty until set. isActive is text rather than a
 * boolean, and the tests compare it with "yes" and "no", so callers compare strings instead of
 * parsing.
 */
package com.allenex;

public class BinProfile {
	private String id = "";
	private String profile_name = "";
	private String dob = "";
	private String gender = "";
	private String isActive = "";

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getProfile_name() {
		return profile_name;
	}
	public void setProfile_name(String profile_name) {
		this.profile_name = profile_name;
	}
	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}
