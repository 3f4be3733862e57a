/*
 * Plain holder of three strings, an animal sign and the men's and women's kua numbers, each read
 * and written through its own getter and setter with no checks.
 */
package com.allenex;

public class BinAnimalSign {
	/**
	 * Like the two kua fields, this starts empty, so a getter returns "" rather than null until a
	 * setter runs.
	 */
	private String animal_sign="";
	private String kua_number_men="";
	private String kua_number_women="";
	public String getAnimal_sign() {
		return animal_sign;
	}
	public void setAnimal_sign(String animal_sign) {
		this.animal_sign = animal_sign;
	}
	public String getKua_number_men() {
		return kua_number_men;
	}
	public void setKua_number_men(String kua_number_men) {
		this.kua_number_men = kua_number_men;
	}
	public String getKua_number_women() {
		return kua_number_women;
	}
	public void setKua_number_women(String kua_number_women) {
		this.kua_number_women = kua_number_women;
	}
	

}
