/*
 * Static helpers that write plain text to the system clipboard and read back the text of its
 * primary clip.
 */
package com.dw.mylibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class PolyvClipboardUtils {

    /**
     * 复制消息到剪贴板
     *
     * @param context
     * @param msg     msg
     */
    public static void copyToClipboard(Context context, CharSequence msg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clip", msg);
        cmb.setPrimaryClip(clip);
    }

    /**
     * 粘贴剪贴板消息
     *
     * @param context
     * @return CharSequence
     */
    public static CharSequence pasteByClipboard(Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cmb.getPrimaryClip();
        // No primary clip yields an empty string; otherwise only the first item's text is read,
        // and getText gives null for an item without text.
        return data == null ? "" : data.getItemAt(0).getText();
    }
}
