/*
 * Wraps an inflated EditText and a counter TextView in a vertical layout. The constructor copies
 * the hint attribute onto the EditText, caps the input length and adds a watcher that rewrites the
 * counter after every edit. getText and setText go straight to the inner EditText. The focus
 * setters pass their value down to it.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.parent.R;

/**
 * 多行输入框加右下角字数计数（如 12/200）。android:hint 作用于里面的输入框，最多 200 字。
 */
public class NumberEditText extends LinearLayout {

    private EditText editText;
    private TextView counter;
    private static final int MAX_LENGTH = 200;

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_number_edit_text, this, true);
        editText = findViewById(R.id.view_number_edit);
        counter = findViewById(R.id.view_number_count);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberEditText);
        editText.setHint(a.getText(R.styleable.NumberEditText_android_hint));
        // The TypedArray must be recycled once the hint has been read.
        a.recycle();
        // LengthFilter cuts typed or pasted text at 200 chars, so the counter never passes
        // 200/200.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });
        // The first call shows 0/200 for an empty field before any typing.
        updateCounter();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // The null check covers calls that arrive before the constructor has assigned editText.
        if (editText != null) editText.setFocusable(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        if (editText != null) editText.setFocusableInTouchMode(focusableInTouchMode);
    }

    private void updateCounter() {
        // length counts UTF-16 chars, so a character outside the basic plane, such as many emoji,
        // counts as 2.
        counter.setText(editText.length() + "/" + MAX_LENGTH);
    }
}
