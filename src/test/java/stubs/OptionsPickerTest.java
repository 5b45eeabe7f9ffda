/*
 * Robolectric test of a picker built with OptionsPickerBuilder. It shows a one-level list in a
 * dialog, turns the first NumberPicker found in the dialog to index 2, and taps the view whose
 * text equals the submit text. It then checks the three indexes the selection listener received.
 */
package stubs;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsPickerTest {
    /**
     * Starts at -1, so any index the listener never writes stays visible in the assertion.
     */
    private final int[] picked = {-1, -1, -1};

    @Test
    public void confirmHandsThePickedIndexToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> {
            picked[0] = o1;
            picked[1] = o2;
            picked[2] = o3;
        }).setSelectOptions(0).setSubmitText("确认").build();
        picker.setPicker(Arrays.asList("全部", "待付款", "已完成"));
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();

        find(root, NumberPicker.class, null).setValue(2);
        find(root, TextView.class, "确认").performClick();

        // The list has one level only, so the second and third indexes arrive as 0 beside the
        // chosen 2.
        assertArrayEquals(new int[]{2, 0, 0}, picked);
    }

    /**
     * Depth-first search for the first view of the given type, optionally with exactly this text;
     * returns null if none matches. The view is cast to TextView when a text is given, so text
     * should be passed only for TextView types.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        return null;
    }
}
