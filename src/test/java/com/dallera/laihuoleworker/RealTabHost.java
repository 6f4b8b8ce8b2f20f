package com.dallera.laihuoleworker;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: Robolectric's own TabHost shadow keeps tab specs aside and adds no tab views, so
 * MainActivity's FragmentTabHost would have no tabs. This empty shadow lets the real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
