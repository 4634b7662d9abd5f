// Stand-in for baoyz SwipeMenuListView's menu creator (the library is not served by any registry):
// fills the menu that a row shows when swiped.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
