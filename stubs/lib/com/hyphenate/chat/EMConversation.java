// Stand-in for a Hyphenate conversation: nothing unread.
package com.hyphenate.chat;

public class EMConversation {
    public int getUnreadMsgCount() {
        return 0;
    }
}
