package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares nothing of its own and adds no behavior to the listener it extends.
 */
public class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
}
