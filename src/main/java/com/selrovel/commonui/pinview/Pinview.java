package com.selrovel.commonui.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code field of {@code pinLength} digit boxes, each pinWidth x pinHeight px. Listeners hear each
 * change of the value, and when it reaches the full length.
 */
public class Pinview extends AppCompatEditText {

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview);
    }

    public interface PinChangeListener {
        void onPinChanged(Pinview pv);
    }

    private int pinLength = 6;
    private int pinWidth;
    private int pinHeight;
    private PinViewEventListener eventListener;
    private PinChangeListener changeListener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                if (changeListener != null) changeListener.onPinChanged(Pinview.this);
                if (eventListener != null && getValue().length() == pinLength) eventListener.onDataEntered(Pinview.this);
            }
        });
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString();
    }

    public void setValue(String value) {
        setText(value);
    }

    /** The box the cursor is in. */
    public int getFocusPosition() {
        return getSelectionStart();
    }

    public void setFocusPosition(int position) {
        requestFocus();
        setSelection(Math.max(0, Math.min(position, getValue().length())));
    }

    public int getPinLength() {
        return pinLength;
    }

    public int getPinWidth() {
        return pinWidth;
    }

    public void setPinWidth(int pinWidth) {
        this.pinWidth = pinWidth;
        requestLayout();
    }

    public int getPinHeight() {
        return pinHeight;
    }

    public void setPinHeight(int pinHeight) {
        this.pinHeight = pinHeight;
        requestLayout();
    }

    /** A length filter among the filters sets the number of boxes. */
    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) pinLength = ((InputFilter.LengthFilter) filter).getMax();
        }
    }

    public void setPinBackgroundRes(int res) {
        setBackgroundResource(res);
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        eventListener = listener;
    }

    public void setPinViewEventListener(PinChangeListener listener) {
        changeListener = listener;
    }

    public void clear() {
        setValue("");
    }

    /** Gives up the focus, and with it the keyboard. */
    public void release() {
        clearFocus();
    }

    /** Closes the keyboard (and gives up the focus). */
    public void hideKeyboard() {
        release();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pinWidth > 0 && pinHeight > 0) {
            setMeasuredDimension(pinWidth * pinLength, pinHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
