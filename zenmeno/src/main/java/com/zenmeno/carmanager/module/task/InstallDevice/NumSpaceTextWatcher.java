/*
 * Keeps an EditText's text in space-separated groups while the user types. Only afterTextChanged
 * does any work. It strips every space, puts one back before each group-th character, cuts the
 * result to maxLength and writes it back if it differs. It then shows or hides the delete area.
 * The formatting flag stops that write-back from running the formatting a second time.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入时每 group 个字符插入一个空格（如 "1234 5678 9012"），有内容时显示删除区域
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private EditText editText;
    private int group;
    /*含空格的最大长度，0 为不限*/
    private int maxLength;
    private LinearLayout deleteArea;
    private boolean formatting;

    public NumSpaceTextWatcher(EditText editText, int group, int maxLength, LinearLayout deleteArea) {
        this.editText = editText;
        this.group = group;
        this.maxLength = maxLength;
        this.deleteArea = deleteArea;
    }

    public NumSpaceTextWatcher(EditText editText, int group, LinearLayout deleteArea) {
        this(editText, group, 0, deleteArea);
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
        String raw = s.toString().replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // group must be positive; with 0 the modulo throws as soon as the text has two
            // characters. Example with group 4: "123456" becomes "1234 56".
            if (i > 0 && i % group == 0) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        if (maxLength > 0 && sb.length() > maxLength) {
            sb.setLength(maxLength);
        }
        String text = sb.toString();
        if (!text.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), text);
            formatting = false;
            // The cursor jumps to the end after every rewrite, even when the edit was made in the
            // middle of the text.
            editText.setSelection(s.length());
        }
        if (deleteArea != null) {
            deleteArea.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
