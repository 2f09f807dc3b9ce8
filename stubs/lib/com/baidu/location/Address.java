// Stand-in for the Baidu address of a location fix.
package com.baidu.location;

public class Address {
    public final String province, city, district, street;

    public Address(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
