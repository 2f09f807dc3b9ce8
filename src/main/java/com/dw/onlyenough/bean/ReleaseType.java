/*
 * Pairs a release type's id with its type_name, both as strings.
 */
package com.dw.onlyenough.bean;

public class ReleaseType {

    public String type_name;
    public String id;
}
