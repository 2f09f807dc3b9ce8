/*
 * Builds Retrofit multipart pieces: text values become request bodies, and files become named
 * form-data parts.
 */
package com.ixvirel.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of multipart uploads.
 */
public class PartUtil {

    public static PartUtil newInstance() {
        return new PartUtil();
    }

    public RequestBody createPartFromString(String value) {
        // Each text field is sent with the multipart/form-data media type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    public MultipartBody.Part prepareFilePart(String partName, File file, String mime) {
        // The uploaded file name is the file's own name, and mime is parsed as given, for example
        // image/jpeg.
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(MediaType.parse(mime), file));
    }
}
