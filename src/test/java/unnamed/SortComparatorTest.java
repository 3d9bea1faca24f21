/*
 * Checks that SortComparator with selector 6 orders server groups by their number, highest first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import app.clicks.ServerGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SortComparatorTest {
    @Test
    public void serverGroupsSortByTheirSummedOrderHighestFirst() {
        List<ServerGroup> groups = new ArrayList<>(Arrays.asList(
                new ServerGroup("HD", 3), new ServerGroup("SD", 7), new ServerGroup("VIP", 5)));
        // Trace: 7, 5 and 3 give SD, VIP, HD. The list check passes only if ServerGroup equality
        // compares name and number.
        Collections.sort(groups, new SortComparator(6));
        assertEquals(Arrays.asList(new ServerGroup("SD", 7), new ServerGroup("VIP", 5), new ServerGroup("HD", 3)), groups);
    }
}
