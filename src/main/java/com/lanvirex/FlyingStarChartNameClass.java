/*
 * Plain holder pairing a pole name with a name, filled through the constructor or the setters.
 */
package com.lanvirex;

public class FlyingStarChartNameClass {
	String poleName;
	String name;
	
	public FlyingStarChartNameClass(String poleName, String name) {
		super();
		this.poleName = poleName;
		this.name = name;
	}
	public FlyingStarChartNameClass() {
	}
	public String getPoleName() {
		return poleName;
	}
	public void setPoleName(String poleName) {
		this.poleName = poleName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
