package com.dw.onlyenough.modle;

/**
 * The store-list query (form fields by name); unset fields stay null and are not sent. order
 * starts at "5", the nearest-first tab.
 */
public class IndexListM {

    private String page;
    private String lat;
    private String lng;
    private String cid;
    private String cat_id;
    private String search;
    private String order = "5";

    public void setPage(String page) {
        this.page = page;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
