// Stand-in for ShareSDK (cn.sharesdk, not served by any registry here; share services are not rebuilt): the one-key share panel.
// No client app is installed: show() reports an error to the chosen platform's listener on the main thread
// (posted, because the callers set that listener right after show()).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void show(Context context) {
        if (platform == null) {
            return;
        }
        final Platform plat = ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener listener = plat.getPlatformActionListener();
                if (listener != null) {
                    listener.onError(plat, Platform.ACTION_SHARE, new IllegalStateException("未安装客户端"));
                }
            }
        });
    }
}
