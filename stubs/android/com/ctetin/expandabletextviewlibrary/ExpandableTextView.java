// Stand-in for ExpandableTextView (com.ctetin, not served): a TextView whose content shows collapsed to a few lines; a click expands or contracts it.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private String content;
    private boolean expanded;
    private OnExpandOrContractClickListener listener;
    private boolean needRealExpandOrContract = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getContent() { return content; }

    public void setContent(String content) {
        this.content = content;
        expanded = false;
        setText(content);
        apply();
        // Any click on the view toggles it here, while the library appends its own expand and
        // contract labels and toggles from those.
        setOnClickListener(v -> {
            StatusType type = expanded ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
            if (needRealExpandOrContract) {
                expanded = !expanded;
                apply();
            }
            if (listener != null) listener.onClick(type);
        });
    }

    private void apply() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }

    /** needRealExpandOrContract false: a click only reports, the text stays as it is. */
    public void setExpandOrContractClickListener(OnExpandOrContractClickListener l, boolean needRealExpandOrContract) {
        listener = l;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }
}
