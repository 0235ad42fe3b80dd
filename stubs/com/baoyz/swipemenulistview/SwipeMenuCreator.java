// Stand-in for SwipeMenuListView 1.3.x (com.baoyz.swipemenulistview, not served): fills each row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
