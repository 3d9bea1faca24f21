// Stands in for appcompat's CascadingMenuPopup.CascadingMenuInfo (package-private): a shown menu.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
