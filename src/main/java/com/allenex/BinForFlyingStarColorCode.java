/*
 * Holds one colour code string for each of nine positions, eight compass directions plus the
 * centre, each behind its own getter and setter. Every code starts as an empty string, so an unset
 * position reads back as "" rather than null.
 */
package com.allenex;

public class BinForFlyingStarColorCode {
	private String sColorCode="";
	private String swColorCode="";
	private String seColorCode="";	
	private String eColorCode="";
	/**
	 * Its accessors are getCenterwColorCode and setCenterwColorCode, with the extra w as written.
	 */
	private String centerwColorCode="";
	private String wColorCode="";
	private String nwColorCode="";
	private String nColorCode="";
	private String neColorCode="";
	
	/**
	 * Accessor names follow each field's case, so some keep a lower-case letter after get or set,
	 * as in getsColorCode and seteColorCode; callers must use these exact names.
	 */
	public String getsColorCode() {
		return sColorCode;
	}
	public void setsColorCode(String sColorCode) {
		this.sColorCode = sColorCode;
	}
	public String getSwColorCode() {
		return swColorCode;
	}
	public void setSwColorCode(String swColorCode) {
		this.swColorCode = swColorCode;
	}
	public String getSeColorCode() {
		return seColorCode;
	}
	public void setSeColorCode(String seColorCode) {
		this.seColorCode = seColorCode;
	}
	public String geteColorCode() {
		return eColorCode;
	}
	public void seteColorCode(String eColorCode) {
		this.eColorCode = eColorCode;
	}
	public String getCenterwColorCode() {
		return centerwColorCode;
	}
	public void setCenterwColorCode(String centerwColorCode) {
		this.centerwColorCode = centerwColorCode;
	}
	public String getwColorCode() {
		return wColorCode;
	}
	public void setwColorCode(String wColorCode) {
		this.wColorCode = wColorCode;
	}
	public String getNwColorCode() {
		return nwColorCode;
	}
	public void setNwColorCode(String nwColorCode) {
		this.nwColorCode = nwColorCode;
	}
	public String getnColorCode() {
		return nColorCode;
	}
	public void setnColorCode(String nColorCode) {
		this.nColorCode = nColorCode;
	}
	public String getNeColorCode() {
		return neColorCode;
	}
	public void setNeColorCode(String neColorCode) {
		this.neColorCode = neColorCode;
	}	
}
