// Stand-in for Banner 1.x (com.youth.banner, not served by any registry here): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
