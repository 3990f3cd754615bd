/*
 * A numeric edit text that holds at most six digits. A text watcher reports every edit through
 * onInput. It also calls onComplete with the code whenever the text reaches six characters.
 */
package com.data.yjh.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit code input. Every edit is reported, and the code once all six digits are in.
 */
public class VerificationCodeInputView extends AppCompatEditText {
    private static final int LENGTH = 6;

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private OnInputListener listener;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This gives a number keyboard with the digits masked as they are typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps input at six characters, and a longer paste is cut to six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported.
                if (listener == null) {
                    return;
                }
                listener.onInput();
                // This fires on every edit that leaves six characters. For example, deleting one
                // digit of a full code and typing another reports the code again.
                if (s.length() == LENGTH) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        // Clearing also runs afterTextChanged, so onInput is called and onComplete is not.
        setText("");
    }
}
