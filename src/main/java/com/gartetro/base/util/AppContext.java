/*
 * Keeps the Application instance in a static field for code that has no Context. It forwards
 * properties to AppConfig, serialises objects into app-private files and checks network
 * connectivity.
 */
package com.gartetro.base.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The application: the global context, properties through AppConfig, and objects kept as private
 * files.
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getAppContext returns null.
        instance = this;
    }

    public static AppContext getAppContext() {
        return instance;
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig().get(key);
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig().set(key, value);
    }

    public void saveObject(Serializable obj, String file) {
        // MODE_PRIVATE replaces any earlier file with the same name. Failures are only printed, so
        // callers cannot tell that a save was lost.
        try (ObjectOutputStream out = new ObjectOutputStream(openFileOutput(file, Context.MODE_PRIVATE))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the file is missing or unreadable.
     */
    public Serializable readObject(String file) {
        try (ObjectInputStream in = new ObjectInputStream(openFileInput(file))) {
            // Any exception here, including a failed cast, ends in the null branch.
            return (Serializable) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no default network the info is null, hence false.
        return info != null && info.isConnected();
    }
}
