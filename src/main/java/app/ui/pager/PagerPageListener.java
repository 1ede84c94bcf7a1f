package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares nothing of its own and adds no behavior to the interface.
 */
public class PagerPageListener implements ViewPager.j {
}
