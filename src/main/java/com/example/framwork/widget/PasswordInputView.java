/*
 * An EditText for a numeric code: both shorter constructors chain to the three-argument one, which
 * sets number-only input, a six-character cap and wide letter spacing.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry box for a 6-digit verification code.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the usual EditText styling that a style of 0
        // would drop.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter truncates typed or pasted text beyond six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Spacing is in ems, so 0.5 adds half the text size between digits.
        setLetterSpacing(0.5f);
    }
}
