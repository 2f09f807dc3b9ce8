package com.dw.onlyenough.hyphenate.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Single chat with the user in the extra userId. The chat service is a stand-in without a server,
 * so the screen names the contact and says chat is unavailable.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getIntent().getStringExtra("userId") + "\n在线聊天暂不可用");
        setContentView(textView);
    }
}
