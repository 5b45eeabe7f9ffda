// Stand-in for Android-PickerView's OptionsPickerView: one column of items on a NumberPicker; confirm hands the picked index on.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private final NumberPicker picker;
    private int size;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption, ViewGroup decorView,
                             String cancelText, String submitText, int cancelColor, int submitColor) {
        super(context, decorView, cancelText, submitText, cancelColor, submitColor);
        this.listener = listener;
        this.selectOption = selectOption;
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        content.addView(picker);
        setPicker(null);
    }

    /** Shows the items, the builder's selected option first picked. */
    public void setPicker(List<T> items) {
        // This holds a single column, so there are no second or third lists as the library has,
        // and onOptionsSelect always gets 0 for options2 and options3.
        size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selectOption, texts.length - 1)));
    }

    @Override
    protected void returnData(View v) {
        if (size > 0) listener.onOptionsSelect(picker.getValue(), 0, 0, v);
    }
}
