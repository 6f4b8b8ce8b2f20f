// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, not served by any registry here): starts
// MultiImageSelectorActivity, which returns the ticked image paths in EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {
    /** ArrayList<String> of the picked files' paths in the result intent. */
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SELECT_COUNT = "max_select_count";

    private int count = 9;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Several pictures may be ticked; it is the only mode here. */
    public MultiImageSelector multi() {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** The callers hide the camera entry; none is offered here. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
