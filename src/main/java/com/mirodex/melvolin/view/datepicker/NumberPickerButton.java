package com.mirodex.melvolin.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

import com.mirodex.melvolin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * A button used together with a {@link NumberPicker}, to which it has to be linked.
 *
 */
public final class NumberPickerButton extends AppCompatImageButton {


    /**
     * Must be linked through setNumberPicker before an increment or decrement button is released,
     * or stopAutoRepeat throws.
     */
    public NumberPicker numberPicker;

    /**
     * Create a new instance of this class.
     *
     * @param context the context on which the view is to be created
     * @param attrs   a collection of attributes
     */
    public NumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops the picker's auto repeat when the button is released by key.
     *
     * @param keyCode key code
     * @param event   a key event
     * @return the result of the default implementation
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        // Only releasing center or enter stops repeating, and other keys pass straight through.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            stopAutoRepeat();
        }
        // Default handling still runs, so normal key and click behaviour is kept.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stops the picker's auto repeat when the touch ends or is cancelled.
     *
     * @param event a motion event
     * @return the result of the default implementation
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        // Cancel is handled as well as up, so repeating also stops when a parent takes over the
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent
                .ACTION_UP) {
            stopAutoRepeat();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stops the picker's auto repeat when the trackball press ends or is cancelled.
     *
     * @param event a motion event
     * @return the result of the default implementation
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent
                .ACTION_UP) {
            stopAutoRepeat();
        }
        return super.onTrackballEvent(event);
    }

    // stops the linked picker's auto increment or decrement, depending on this button's id
    public final void stopAutoRepeat() {
        // The button's id picks which flag to clear. A button with any other id does nothing and
        // needs no linked picker.
        if (R.id.increment == getId()) {

            NumberPicker picker = numberPicker;
            if (picker == null) {
                // Throws if no picker has been linked.
                Intrinsics.throwNpe();
                throw null;
            } else {
                picker.autoIncrement = false;
            }
        } else if (R.id.decrement == getId()) {

            NumberPicker picker = numberPicker;
            if (picker == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                picker.autoDecrement = false;
            }
        }

    }

    public final void setNumberPicker(NumberPicker picker) {
        // Null is rejected, so a linked picker cannot be unset through this method.
        if (picker == null) {
            Intrinsics.checkNotNullParameter(picker, "picker");
            throw null;
        }
        this.numberPicker = picker;
    }
}
