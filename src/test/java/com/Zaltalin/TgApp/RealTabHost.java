package com.Zaltalin.TgApp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets android.widget.TabHost run its own code under Robolectric: the built-in ShadowTabHost puts the
 * tab indicators in the TabHost instead of its TabWidget, so screens that style
 * getTabWidget().getChildAt(i) fail. Use with @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tab specs too, so that their indicators and contents reach the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
