/*
 * View contract for the tutorial container: build fragments from permissions, show them in a view
 * pager, and close the view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.View;

import android.support.v4.app.Fragment;

import com.Zaltalin.TgApp.V2.Tutorials.Data.TutorialsPermissions;

import java.util.ArrayList;

public interface IContainerTutorialsLoginUser {

    void initViewPager(ArrayList<Fragment> listFragments);

    void createViewPagerFragments(TutorialsPermissions tutorialsPermissions);

    void finishView();

}
