// Stand-in for LoadingLayout (com.weavey.loading.lib, not served by any registry here): a FrameLayout that shows its
// own children for Success and, for Empty, Error and No_Network, a built-in tip (image and text from the global
// Config; Error and No_Network add a reload button that calls the OnReloadListener).
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;

    private static final Config config = new Config();

    private LinearLayout tipView;
    private ImageView tipImage;
    private TextView tipText;
    private Button reloadButton;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public static class Config {
        String errorText = "加载失败";
        String emptyText = "暂无数据";
        String noNetworkText = "无网络连接";
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        String reloadButtonText = "重新加载";
        int reloadButtonTextSize = 14;
        int reloadButtonTextColor;
        int reloadButtonWidth = 100;
        int reloadButtonHeight = 40;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int resId) {
            errorImage = resId;
            return this;
        }

        public Config setEmptyImage(int resId) {
            emptyImage = resId;
            return this;
        }

        public Config setNoNetworkImage(int resId) {
            noNetworkImage = resId;
            return this;
        }

        public Config setAllTipTextColor(int colorResId) {
            tipTextColor = colorResId;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorResId) {
            reloadButtonTextColor = colorResId;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /**
     * Any status other than Success, Empty and Error, such as the library's Loading, falls through
     * to the No_Network tip here, where the library shows a loading page. With Success, every
     * child but the tip is shown. With any other status, those children are hidden and the tip is
     * built on first use.
     */
    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tipView) {
                child.setVisibility(status == Success ? VISIBLE : GONE);
            }
        }
        if (status == Success) {
            if (tipView != null) {
                tipView.setVisibility(GONE);
            }
            return;
        }
        if (tipView == null) {
            createTipView();
        }
        int image = status == Empty ? config.emptyImage : status == Error ? config.errorImage : config.noNetworkImage;
        tipImage.setVisibility(image == 0 ? GONE : VISIBLE);
        if (image != 0) {
            tipImage.setImageResource(image);
        }
        tipText.setText(status == Empty ? config.emptyText : status == Error ? config.errorText : config.noNetworkText);
        reloadButton.setVisibility(status == Empty ? GONE : VISIBLE);
        tipView.setVisibility(VISIBLE);
    }

    private void createTipView() {
        float density = getResources().getDisplayMetrics().density;
        tipView = new LinearLayout(getContext());
        tipView.setOrientation(LinearLayout.VERTICAL);
        tipView.setGravity(Gravity.CENTER);
        tipImage = new ImageView(getContext());
        tipView.addView(tipImage);
        tipText = new TextView(getContext());
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        if (config.tipTextColor != 0) {
            tipText.setTextColor(getResources().getColor(config.tipTextColor));
        }
        tipView.addView(tipText);
        reloadButton = new Button(getContext());
        reloadButton.setText(config.reloadButtonText);
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.reloadButtonTextSize);
        if (config.reloadButtonTextColor != 0) {
            reloadButton.setTextColor(getResources().getColor(config.reloadButtonTextColor));
        }
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        tipView.addView(reloadButton, new LinearLayout.LayoutParams((int) (config.reloadButtonWidth * density), (int) (config.reloadButtonHeight * density)));
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
