/*
 * This one query lets a page learn whether it is visible without holding the host's pager.
 */
package com.drararel.gamestart.base;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the screen that holds the category tabs; a tab page asks it whether it is the
 * page now shown.
 */
public interface ITabFragmentSelect {
    boolean isSelect(Fragment fragment);
}
