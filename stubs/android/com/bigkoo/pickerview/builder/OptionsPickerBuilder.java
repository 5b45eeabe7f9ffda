// Stand-in for Android-PickerView's OptionsPickerBuilder: the options the code sets, then build().
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int selectOption, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
    private String cancelText = "取消", submitText = "确定";
    private ViewGroup decorView;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the first column's selection is kept here, while the library also takes selections for
     * the second and third columns.
     */
    public OptionsPickerBuilder setSelectOptions(int option1) { selectOption = option1; return this; }
    public OptionsPickerBuilder setCancelText(String s) { cancelText = s; return this; }
    public OptionsPickerBuilder setSubmitText(String s) { submitText = s; return this; }
    public OptionsPickerBuilder setCancelColor(int c) { cancelColor = c; return this; }
    public OptionsPickerBuilder setSubmitColor(int c) { submitColor = c; return this; }
    public OptionsPickerBuilder setDecorView(ViewGroup v) { decorView = v; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, selectOption, decorView, cancelText, submitText, cancelColor, submitColor);
    }
}
