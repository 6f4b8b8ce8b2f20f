/*
 * Makes a TextView's text selectable for copying. The Builder collects colours and handle size,
 * and the private constructor attaches long-click, touch and detach listeners to the view. A long
 * click calls selectText over the whole text, which records the range in mSelectionInfo and paints
 * a single reused BackgroundColorSpan. showSelectViews then places two CursorHandle popups and a
 * copy bar above the view. Dragging a handle works out a new offset and calls selectText again.
 * Copying, a new touch down or detaching all end in hideSelection, which removes the span, the
 * stored text and the popups.
 */
package com.dallera.laihuoleworker.selectableText;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallera.laihuoleworker.util.UiUtils;

/**
 * 让TextView的文字可以选择复制：长按选中全部文字并高亮，两端的游标可以拖动调整选区，
 * 上方的操作条可以复制；复制后、再次点按文字或文字离开窗口时取消选择
 */
public class SelectableTextHelper {

    private final TextView mTextView;
    private final Context mContext;
    private final int mSelectedColor;
    private final int mCursorHandleColor;
    /**
     * Handle size in pixels. It also sets the copy bar's corner radius and the item padding.
     */
    private final int mCursorHandleSize;
    /**
     * Shared by both handles and the copy action. mStart and mEnd are character offsets into the
     * text, with mEnd exclusive.
     */
    private final SelectionInfo mSelectionInfo = new SelectionInfo();
    private final CursorHandle mStartHandle;
    private final CursorHandle mEndHandle;
    private PopupWindow mOperateWindow;
    /**
     * Created once and then only moved by setSpan, so at most one highlight exists at a time.
     */
    private BackgroundColorSpan mSpan;
    /**
     * True from selectText until hideSelection. It decides whether a touch down cancels the
     * selection.
     */
    private boolean mSelecting;

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mContext = mTextView.getContext();
        mSelectedColor = builder.mSelectedColor;
        mCursorHandleColor = builder.mCursorHandleColor;
        // dp times density, truncated. For example, 24dp at density 3 gives 72px.
        mCursorHandleSize = (int) (builder.mCursorHandleSizeInDp * mContext.getResources().getDisplayMetrics().density);
        mStartHandle = new CursorHandle(true);
        mEndHandle = new CursorHandle(false);
        // Setting the text again as SPANNABLE is what lets selectText cast it and add spans. A
        // plain String text would make selection do nothing.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Always selects the whole text; the handles narrow it afterwards.
                selectText(0, mTextView.getText().length());
                showSelectViews();
                // Returning true marks the long click as handled.
                return true;
            }
        });
        mTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch down ends the selection; moves and ups while selecting leave it
                // alone.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mSelecting) {
                    hideSelection();
                }
                // Returning false lets the TextView still get the touch, which its own long-click
                // detection depends on.
                return false;
            }
        });
        mTextView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Dismisses the handle and bar popups together with the view leaving its window.
                hideSelection();
            }
        });
    }

    /**
     * Requires 0 <= start <= end <= text length, because subSequence throws otherwise.
     */
    private void selectText(int start, int end) {
        CharSequence text = mTextView.getText();
        // Checked on every call because the text could have been replaced after construction.
        if (!(text instanceof Spannable)) {
            return;
        }
        mSelectionInfo.mStart = start;
        mSelectionInfo.mEnd = end;
        mSelectionInfo.mSelectionContent = text.subSequence(start, end).toString();
        if (mSpan == null) {
            mSpan = new BackgroundColorSpan(mSelectedColor);
        }
        ((Spannable) text).setSpan(mSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSelecting = true;
    }

    private void showSelectViews() {
        // The layout is null before the view's first layout pass. The handles need it for
        // coordinates, so nothing is shown until then.
        if (mTextView.getLayout() == null) {
            return;
        }
        mStartHandle.show();
        mEndHandle.show();
        if (mOperateWindow == null) {
            mOperateWindow = createOperateWindow();
        }
        int[] location = new int[2];
        mTextView.getLocationOnScreen(location);
        // Measuring before showing gives the bar's natural height. With the view's top at screen y
        // 300 and a 60px bar, the bar goes to y 240. With the top at 40, it is clamped to 0.
        mOperateWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int y = Math.max(0, location[1] - mOperateWindow.getContentView().getMeasuredHeight());
        mOperateWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, location[0], y);
    }

    private PopupWindow createOperateWindow() {
        LinearLayout bar = new LinearLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc333333"));
        // With a 72px handle the corner radius is 18px.
        background.setCornerRadius(mCursorHandleSize / 4f);
        bar.setBackgroundDrawable(background);
        bar.addView(createOperateItem("复制", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The selected text serves as both the clip's label and its content.
                clip.setPrimaryClip(ClipData.newPlainText(mSelectionInfo.mSelectionContent, mSelectionInfo.mSelectionContent));
                UiUtils.showToast(mContext, "已复制");
                hideSelection();
            }
        }));
        // The popup is not focusable, so touches outside it still reach the TextView, where a
        // touch down cancels the selection.
        return new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    private TextView createOperateItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        // With a 72px handle this gives 36px side padding and 18px top and bottom padding.
        int padding = mCursorHandleSize / 2;
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setOnClickListener(listener);
        return item;
    }

    private void hideSelection() {
        mSelecting = false;
        mSelectionInfo.mSelectionContent = null;
        // The span object is kept so the next selectText can reuse it.
        if (mSpan != null && mTextView.getText() instanceof Spannable) {
            ((Spannable) mTextView.getText()).removeSpan(mSpan);
        }
        mStartHandle.dismiss();
        mEndHandle.dismiss();
        if (mOperateWindow != null) {
            mOperateWindow.dismiss();
        }
    }

    /**
     * 选区一端的游标：一个圆加一个指向文字的直角，拖动时把这一端移到手指下的字
     */
    private class CursorHandle extends View {
        private final boolean isLeft;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Each handle owns its own square popup, one handle size wide.
         */
        private final PopupWindow window;

        CursorHandle(boolean isLeft) {
            super(mTextView.getContext());
            this.isLeft = isLeft;
            paint.setColor(mCursorHandleColor);
            window = new PopupWindow(this, mCursorHandleSize, mCursorHandleSize, false);
            // With clipping off, the popup may lie partly off screen, for example a start handle
            // at the left edge placed at a negative x.
            window.setClippingEnabled(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fills the square. The rectangle squares off one top corner: the top-right
            // for the start handle and the top-left for the end handle, so that corner points at
            // the text.
            float r = mCursorHandleSize / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (isLeft) {
                canvas.drawRect(r, 0, 2 * r, r, paint);
            } else {
                canvas.drawRect(0, 0, r, r, paint);
            }
        }

        /** 游标在屏幕上的位置：在它那一端的字的下方 */
        private int[] position() {
            Layout layout = mTextView.getLayout();
            int offset = isLeft ? mSelectionInfo.mStart : mSelectionInfo.mEnd;
            int[] location = new int[2];
            mTextView.getLocationOnScreen(location);
            // getPrimaryHorizontal is relative to the layout, so the view's screen position and
            // padding are added. For example, a view at x 100 with 10px padding and the offset
            // 50px into the line gives x 160.
            int x = location[0] + mTextView.getPaddingLeft() + (int) layout.getPrimaryHorizontal(offset);
            // The handle's top edge sits at the bottom of the line that holds the offset.
            int y = location[1] + mTextView.getPaddingTop() + layout.getLineBottom(layout.getLineForOffset(offset));
            // The start handle is shifted left by its size so its squared right corner meets the
            // point. With x 160 and a 72px handle it is placed at 88. The end handle starts at the
            // point.
            return new int[]{isLeft ? x - mCursorHandleSize : x, y};
        }

        void show() {
            int[] p = position();
            if (window.isShowing()) {
                // Moves a popup that is already showing; -1 keeps its current size.
                window.update(p[0], p[1], -1, -1);
            } else {
                window.showAtLocation(mTextView, Gravity.NO_GRAVITY, p[0], p[1]);
            }
        }

        void dismiss() {
            window.dismiss();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming the down event is what makes this view receive the following move
                    // events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    Layout layout = mTextView.getLayout();
                    int[] location = new int[2];
                    mTextView.getLocationOnScreen(location);
                    int x = (int) event.getRawX() - location[0] - mTextView.getPaddingLeft();
                    // The handle hangs below the line, so the finger is moved up by one handle
                    // size to reach the text. With a 72px handle, raw y 500, the view top at 300
                    // and 10px padding, y becomes 118 within the layout.
                    int y = (int) event.getRawY() - mCursorHandleSize - location[1] - mTextView.getPaddingTop();
                    // A y above or below the text falls on the first or last line.
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    // Keeps start strictly before end. A drag that would make the ends meet or
                    // cross is ignored, so the selection never becomes empty.
                    if (isLeft && offset < mSelectionInfo.mEnd) {
                        selectText(offset, mSelectionInfo.mEnd);
                    } else if (!isLeft && offset > mSelectionInfo.mStart) {
                        selectText(mSelectionInfo.mStart, offset);
                    }
                    // Both handles are placed again, even when the range did not change.
                    mStartHandle.show();
                    mEndHandle.show();
                    return true;
            }
            // Up, cancel and any other action fall back to the default View handling.
            return super.onTouchEvent(event);
        }
    }

    public static class Builder {
        private final TextView mTextView;
        /**
         * Colours are ARGB ints.
         */
        private int mSelectedColor = 0xFFAFE1F4;
        private int mCursorHandleColor = 0xFF1379D6;
        private float mCursorHandleSizeInDp = 24;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        /** 选中文字的背景色 */
        public Builder setSelectedColor(int selectedBgColor) {
            mSelectedColor = selectedBgColor;
            return this;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        /**
         * Converted to pixels with the display density when build runs.
         */
        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        /**
         * Building attaches the listeners and makes the text spannable right away.
         */
        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
