/*
 * Where the phone is (coordinates and place names), cached at login time and sent with the login
 * request (mapX, mapY, country ...).
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * latitude and longitude are primitive doubles, so an instance that was never filled reads 0.0,
 * 0.0 rather than null. These fields alone cannot tell a missing location from that exact point.
 */
public class LocationInfo implements Serializable {
	/**
	 * The place-name fields stay null until set, and any of them may be left unset while the
	 * coordinates are filled.
	 */
	private String adminArea;
	/**
	 * countryCode and countryName are separate fields. Neither setter fills the other.
	 */
	private String countryCode;
	private String countryName;
	private double latitude;
	private String locality;
	private double longitude;
	private String subLocality;

	public String getAdminArea() {
		return adminArea;
	}

	public void setAdminArea(String adminArea) {
		this.adminArea = adminArea;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getSubLocality() {
		return subLocality;
	}

	public void setSubLocality(String subLocality) {
		this.subLocality = subLocality;
	}

}
