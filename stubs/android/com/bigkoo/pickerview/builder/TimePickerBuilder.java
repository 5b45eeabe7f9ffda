// Stand-in for Android-PickerView's TimePickerBuilder: the options the code sets, then build().
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setCancelColor(int c) { cancelColor = c; return this; }
    public TimePickerBuilder setSubmitColor(int c) { submitColor = c; return this; }
    /** Labels (年, 月, …) belong to the platform pickers here; nothing to place. */
    public TimePickerBuilder isCenterLabel(boolean b) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, cancelColor, submitColor);
    }
}
