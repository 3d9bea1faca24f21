// Stands in for ViewPager's ItemInfo, which ViewPager keeps package-private: a page and its position.
package pager;

public class PageItem {
    public int position;
}
