/*
 * After each edit, rebuilds the number from every character except spaces, inserts a space every
 * four characters and puts the cursor back.
 */
package com.gartetro.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four ("6222 0200 1234") as it is typed, keeping the cursor
 * after the same digit.
 */
public class BankCardFromatTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Set while this watcher rewrites the text, because the rewrite calls afterTextChanged again.
     */
    private boolean formatting;

    public BankCardFromatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // digitsBefore counts the non-space characters left of the cursor, so the cursor can be
        // returned to the same digit after the spaces move.
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), text.length()));
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        // Text that is already formatted stops here, which also ends the re-entry and leaves the
        // cursor where it is.
        if (sb.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), sb);
        formatting = false;
        // The number of spaces before the digitsBefore-th digit is (digitsBefore-1)/4. Typing a
        // fifth digit gives 5+1 = 6, after "1234 5". Deleting it leaves "1234 " with digitsBefore
        // 4, so the cursor goes to 4.
        editText.setSelection(Math.min(digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0), s.length()));
    }
}
