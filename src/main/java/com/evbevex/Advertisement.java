package com.evbevex;

public class Advertisement {
	private String advertisements_img;

	/**
	 * @return the advertisements_img
	 */
	public String getAdvertisements_img() {
		return advertisements_img;
	}

	/**
	 * @param advertisements_img
	 *            the advertisements_img to set
	 */
	public void setAdvertisements_img(String advertisements_img) {
		this.advertisements_img = advertisements_img;
	}

}
