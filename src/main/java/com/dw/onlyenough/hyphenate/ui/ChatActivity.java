/*
 * Builds a chat screen in code, stacked top to bottom: a title taken from the userId extra, a
 * weighted message area, an input field and a send button. Messages exist only as text in the
 * message view.
 */
package com.dw.onlyenough.hyphenate.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Single chat with the user in the extra userId. The chat service is a stand-in without a server,
 * so sent messages are only shown here and no replies arrive.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("userId"));
        // This view has no id, so its text is not saved, and the messages are lost when the
        // activity is recreated, for example on rotation.
        final TextView messages = new TextView(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace is ignored. Otherwise the untrimmed text
                // is appended after the "我：" prefix and the field is cleared.
                if (input.getText().toString().trim().length() > 0) {
                    messages.append("我：" + input.getText() + "\n");
                    input.setText("");
                }
            }
        });
        layout.addView(title);
        // A height of 0 with weight 1 lets the message area take all the space left after the
        // title, input and button.
        layout.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }
}
