package com.mirodex.melvolin.view.datepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirodex.melvolin.R;

import java.util.Locale;

/**
 * A spinner of whole numbers from a start to an end value, with an increment button, an editable
 * value field and a decrement button (layout number_picker). Values may be shown through an array of
 * labels (index 0 is the start value) or a {@link Formatter}. Holding a button repeats every
 * {@code speed} ms until the {@link NumberPickerButton} is released.
 */
public class NumberPicker extends LinearLayout {

    /** Reports a value changed through the buttons. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** Reports text typed into the value field; the listener reads it with {@link #getText()}. */
    public interface OnTextChangeListener {
        void onTextChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** Turns a value into the text shown. */
    public interface Formatter {
        String toString(int value);
    }

    /** Shows values as at least two digits ("01"). */
    public static final Formatter FORMATTER = new Formatter() {
        @Override
        public String toString(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    public boolean autoIncrement;
    public boolean autoDecrement;

    private final EditText text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnValueChangeListener listener;
    private OnTextChangeListener textListener;
    private Formatter formatter;
    private String[] displayedValues;
    private int start;
    private int end;
    private int current;
    private long speed = 300;
    private boolean updatingText;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (autoIncrement) {
                changeCurrent(current + 1);
                handler.postDelayed(this, speed);
            } else if (autoDecrement) {
                changeCurrent(current - 1);
                handler.postDelayed(this, speed);
            }
        }
    };

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
        text = findViewById(R.id.timepicker_input);
        NumberPickerButton increment = findViewById(R.id.increment);
        NumberPickerButton decrement = findViewById(R.id.decrement);
        increment.setNumberPicker(this);
        decrement.setNumberPicker(this);
        increment.setOnClickListener(v -> { text.clearFocus(); changeCurrent(current + 1); });
        decrement.setOnClickListener(v -> { text.clearFocus(); changeCurrent(current - 1); });
        increment.setOnLongClickListener(v -> { text.clearFocus(); autoIncrement = true; handler.post(repeater); return true; });
        decrement.setOnLongClickListener(v -> { text.clearFocus(); autoDecrement = true; handler.post(repeater); return true; });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }

            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingText) {
                    return;
                }
                int old = current;
                int typed = valueOf(s.toString());
                if (typed >= start && typed <= end) {
                    current = typed;
                }
                if (textListener != null) {
                    textListener.onTextChange(NumberPicker.this, old, current);
                }
            }
        });
        updateView();
    }

    public void setOnChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textListener = listener;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    /** Sets the repeat interval in ms of a held button. */
    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setInputType(int inputType) {
        text.setInputType(inputType);
    }

    /** A picker that isn't editable takes its value from the buttons only. */
    public void setEditable(boolean editable) {
        text.setFocusable(editable);
        text.setFocusableInTouchMode(editable);
        text.setCursorVisible(editable);
        text.setLongClickable(editable);
    }

    /** Sets the range and the labels of its values (one per value from start to end, or null). */
    public void setRange(int start, int end, String[] displayedValues) {
        this.start = start;
        this.end = end;
        this.displayedValues = displayedValues;
        current = Math.max(start, Math.min(end, current));
        updateView();
    }

    /** Shows a value without telling the listeners; values out of range are clamped into it. */
    public void setCurrent(int current) {
        this.current = Math.max(start, Math.min(end, current));
        updateView();
    }

    public int getCurrent() {
        return current;
    }

    /** The text in the value field, as typed or as shown for the current value. */
    public String getText() {
        return text.getText().toString();
    }

    /** Moves to a value (wrapping past either end) and tells the value listener. */
    protected void changeCurrent(int value) {
        if (value > end) {
            value = start;
        } else if (value < start) {
            value = end;
        }
        int old = current;
        current = value;
        updateView();
        if (listener != null) {
            listener.onValueChange(this, old, current);
        }
    }

    private String format(int value) {
        if (displayedValues != null && value - start >= 0 && value - start < displayedValues.length) {
            return displayedValues[value - start];
        }
        return formatter != null ? formatter.toString(value) : String.valueOf(value);
    }

    /** The value whose label is the text (ignoring case) or the same number ("5" for "05"), else start - 1. */
    private int valueOf(String s) {
        String trimmed = s.trim();
        for (int value = start; value <= end; value++) {
            if (format(value).equalsIgnoreCase(trimmed)) {
                return value;
            }
        }
        if (trimmed.matches("\\d{1,9}")) {
            int number = Integer.parseInt(trimmed);
            for (int value = start; value <= end; value++) {
                String label = format(value);
                if (label.matches("\\d{1,9}") && Integer.parseInt(label) == number) {
                    return value;
                }
            }
        }
        return start - 1;
    }

    private void updateView() {
        updatingText = true;
        text.setText(format(current));
        text.setSelection(text.getText().length());
        updatingText = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoIncrement = false;
        autoDecrement = false;
        handler.removeCallbacks(repeater);
    }
}
