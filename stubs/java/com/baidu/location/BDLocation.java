/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves. The app
 * only needs a position and its place names; LocationClient fills this from a setting.
 */
package com.baidu.location;

public class BDLocation {

    /** The address part of a fix; the app reads its district. */
    public static class Address {
        public final String district;

        Address(String district) {
            this.district = district;
        }
    }

    private final double longitude;
    private final double latitude;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(double longitude, double latitude, String province, String city, String district) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Address getAddress() {
        return new Address(district);
    }
}
