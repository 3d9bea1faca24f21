// Stands in for appcompat's CascadingMenuPopup hover action (package-private): closes the menu
// shown after the hovered one, then opens the hovered item's submenu.
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public final class HoverRunnable implements Runnable {
    private final CascadingMenuInfo next;
    private final MenuItem item;
    private final MenuBuilder menu;

    public HoverRunnable(Object listener, CascadingMenuInfo next, MenuItem item, MenuBuilder menu, int kind) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 0);
        }
    }
}
