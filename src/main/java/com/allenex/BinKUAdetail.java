/*
 * Holds eight text entries, prosperity, health, romance, personal, mishap, ghosts, killings and
 * loss, each with a plain getter and setter. All start as empty strings, so an unset entry reads
 * back as "" rather than null.
 */
package com.allenex;

public class BinKUAdetail {

	private String  prosperity="";
	private String health="";
	private String romance="";
	private String personal="";
	private String mishap="";
	private String ghosts="";
	private String killings="";
	private String loss="";
	
	/**
	 * Setters store the argument as given, so passing null makes the matching getter return null.
	 */
	public String getProsperity() {
		return prosperity;
	}
	public void setProsperity(String prosperity) {
		this.prosperity = prosperity;
	}
	public String getHealth() {
		return health;
	}
	public void setHealth(String health) {
		this.health = health;
	}
	public String getRomance() {
		return romance;
	}
	public void setRomance(String romance) {
		this.romance = romance;
	}
	public String getPersonal() {
		return personal;
	}
	public void setPersonal(String personal) {
		this.personal = personal;
	}
	public String getMishap() {
		return mishap;
	}
	public void setMishap(String mishap) {
		this.mishap = mishap;
	}
	public String getGhosts() {
		return ghosts;
	}
	public void setGhosts(String ghosts) {
		this.ghosts = ghosts;
	}
	public String getKillings() {
		return killings;
	}
	public void setKillings(String killings) {
		this.killings = killings;
	}
	public String getLoss() {
		return loss;
	}
	public void setLoss(String loss) {
		this.loss = loss;
	}
	
	
}
