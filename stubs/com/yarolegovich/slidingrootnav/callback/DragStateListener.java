// Stand-in for yarolegovich SlidingRootNav: told when the menu starts and ends opening or closing.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
