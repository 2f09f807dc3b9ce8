/*
 * Opens a player screen from the extras that newIntent builds: the value extra is shown as text,
 * and playMode picks the requested orientation. The same landscape flag then goes to a sensor
 * helper, which is created in onCreate. The helper's enable and disable calls follow the resume
 * and pause lifecycle pair.
 */
package com.dw.mylibrary.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dw.mylibrary.util.PolyvScreenUtils;
import com.dw.mylibrary.util.PolyvSensorHelper;

/**
 * 视频播放页。The video cloud is a stand-in here: the screen shows the video id it was asked to
 * play instead of the stream.
 */
public class PolyvPlayerActivity extends Activity {
    public enum PlayMode {
        landScape, portrait
    }

    private PolyvSensorHelper sensorHelper;

    /**
     * The extra keys here must match the ones onCreate reads, and playMode travels as the enum
     * constant's name. Renaming a constant therefore changes the string that onCreate compares
     * against.
     */
    public static Intent newIntent(Context context, PlayMode playMode, String vid, int bitrate, boolean startNow) {
        return new Intent(context, PolyvPlayerActivity.class)
                .putExtra("playMode", playMode.name())
                .putExtra("value", vid)
                .putExtra("bitrate", bitrate)
                .putExtra("startNow", startNow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView videoView = new TextView(this);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setTextColor(Color.WHITE);
        videoView.setGravity(Gravity.CENTER);
        videoView.setText(getIntent().getStringExtra("value"));
        setContentView(videoView);
        // Any playMode other than exactly "landScape" falls to portrait. That includes a missing
        // extra, because equals on null returns false.
        boolean landScape = PlayMode.landScape.name().equals(getIntent().getStringExtra("playMode"));
        if (landScape) {
            PolyvScreenUtils.setLandscape(this);
        } else {
            PolyvScreenUtils.setPortrait(this);
        }
        // The helper is created after the orientation is requested and before onResume can call
        // enable on it. toggle gets the same landScape flag that chose the orientation above.
        sensorHelper = new PolyvSensorHelper(this);
        sensorHelper.toggle(true, landScape);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorHelper.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorHelper.disable();
    }
}
