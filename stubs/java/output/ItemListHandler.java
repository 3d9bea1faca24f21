// Stands in for a renamed media3 output (a list of items, such as cues, handed to its listener).
package output;

import java.util.List;

public interface ItemListHandler {
    void onItems(List<?> items);

    static void handleList(ItemListHandler handler, List<?> items) {
        handler.onItems(items);
    }
}
