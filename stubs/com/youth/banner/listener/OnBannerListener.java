package com.youth.banner.listener;

/** Stand-in for Banner 1.4.x's click listener (banner 1.4.x is not served). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
