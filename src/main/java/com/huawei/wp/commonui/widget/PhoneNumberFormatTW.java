/*
 * Formats phone input as it is typed into groups of three, four and the rest digits, separated by
 * spaces, and writes the result back to userPhoneEt with an adjusted cursor.
 */
package com.huawei.wp.commonui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberFormatTW implements TextWatcher {
    public EditText userPhoneEt;

    public PhoneNumberFormatTW(EditText userPhoneEt) {
        this.userPhoneEt = userPhoneEt;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces are kept only at input positions 3 and 8, and a space is inserted before the
            // fourth and ninth output characters. For example, 12345678901 becomes 123 4567 8901.
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // The cursor goes just after the edited character, skips forward past a space that was
            // inserted there, moves back when a character before a space was deleted, and steps
            // back one place for a single-character deletion.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            // When this watcher is attached to userPhoneEt, setText fires onTextChanged again, but
            // text that is already formatted rebuilds to itself, so the nested call makes no
            // change.
            userPhoneEt.setText(sb.toString());
            userPhoneEt.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
