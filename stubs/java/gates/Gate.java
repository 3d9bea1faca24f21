// Stands in for a renamed Material accessibility action on a view.
package gates;

import android.view.View;

public interface Gate {
    boolean perform(View view);
}
