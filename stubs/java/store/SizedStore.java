// Stands in for a shrunk library store of a fixed capacity (renamed into this package).
package store;

import java.util.ArrayList;

public class SizedStore extends ArrayList<Object> {
    public SizedStore(int capacity) {
        super(capacity);
    }
}
