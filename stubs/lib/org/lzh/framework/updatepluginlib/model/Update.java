// Replacement for the update-check library's Update: the version the backend serves.
package org.lzh.framework.updatepluginlib.model;

public class Update {
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String updateUrl;
    public boolean forced;
}
