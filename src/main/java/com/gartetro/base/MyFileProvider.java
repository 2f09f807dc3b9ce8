/*
 * Subclasses the support-library FileProvider unchanged; it adds no behaviour of its own.
 */
package com.gartetro.base;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
