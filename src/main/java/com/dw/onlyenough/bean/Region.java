/*
 * Holds one region's ids, parent_id, region_type and name as strings.
 */
package com.dw.onlyenough.bean;

public class Region {

    public String agency_id;
    public String region_id;
    public String parent_id;
    public String region_type;
    public String region_name;
}
