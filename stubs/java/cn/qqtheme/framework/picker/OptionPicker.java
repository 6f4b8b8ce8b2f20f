// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): a one-wheel picker of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;

public class OptionPicker extends ConfirmPopup {
    private final List<String> items;
    private NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    /** Items shown above and below the chosen one; the wheel here always shows one on each side. */
    public void setOffset(int offset) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = makeWheel();
        setItems(wheel, items, 0);
        return makeRow(wheel);
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && !items.isEmpty()) {
            int index = wheel.getValue();
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
