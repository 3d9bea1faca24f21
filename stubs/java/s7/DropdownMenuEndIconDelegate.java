package s7;

/** Stand-in for Material's dropdown menu end icon (shrinker-renamed): toggleDropdown() toggles it. */
public class DropdownMenuEndIconDelegate {
    public boolean expanded;

    public void toggleDropdown() {
        expanded = !expanded;
    }
}
