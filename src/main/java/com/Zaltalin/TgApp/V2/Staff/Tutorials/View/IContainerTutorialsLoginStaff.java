/*
 * Screen contract with one call, initViewPager, for setting up its pager.
 */
package com.Zaltalin.TgApp.V2.Staff.Tutorials.View;

public interface IContainerTutorialsLoginStaff
{
    void initViewPager();
}
