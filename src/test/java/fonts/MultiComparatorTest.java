/*
 * Checks that MultiComparator with selector 23 orders entries by their string values, ignoring
 * case.
 */
package fonts;

import static org.junit.Assert.assertEquals;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MultiComparatorTest {
    @Test
    public void mediaFolderEntriesSortByNameIgnoringCase() {
        List<Map.Entry<Integer, String>> folders = new ArrayList<>(Arrays.asList(
                new SimpleEntry<>(3, "camera"), new SimpleEntry<>(1, "Movies"), new SimpleEntry<>(2, "Downloads")));
        // Case matters here: plain String order would give "Downloads", "Movies", "camera", since
        // uppercase letters sort before lowercase. The integer keys play no part.
        Collections.sort(folders, new MultiComparator(23));
        assertEquals(Arrays.asList("camera", "Downloads", "Movies"),
                Arrays.asList(folders.get(0).getValue(), folders.get(1).getValue(), folders.get(2).getValue()));
    }
}
