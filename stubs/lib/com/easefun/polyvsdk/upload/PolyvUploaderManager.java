// Stand-in for the Polyv uploader factory.
package com.easefun.polyvsdk.upload;

public class PolyvUploaderManager {
    public static IPolyvUploader getPolyvUploader(String filepath, String title, String desc) {
        return new PolyvUploader(filepath, title, desc);
    }
}
