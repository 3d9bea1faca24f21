/*
 * Orders several kinds of objects with one Comparator, where the kind fixed at construction picks
 * the rule and the casts that compare applies. Kinds 1, 5 and 7 compare views through
 * compareViews; the other kinds compare server entries, prefetch tasks, page items, server groups,
 * comparables, constructors or strings. Passing elements of the wrong type for the kind fails with
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GapWorkerTask;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Constructor;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import ixroTra.ServerWatchDown;

import pager.PageItem;
import pager.PagerLayoutParams;

import app.clicks.ServerGroup;

public final class SortComparator implements Comparator {
   public final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   public final int compareViews(View first, View second) {
      switch(this.kind) {
      // Higher elevation sorts first: firstZ 2 against secondZ 1 gives -1.
      case 1:
         float firstZ = ViewCompat.getZ(first);
         float secondZ = ViewCompat.getZ(second);
         if (!(firstZ > secondZ)) {
            int result;
            if (firstZ < secondZ) {
               result = 1;
            } else {
               result = 0;
            }

            return result;
         }

         return -1;
      case 5:
         // Non-decor views come before decor views, and within each group the lower position comes
         // first.
         PagerLayoutParams firstParams = (PagerLayoutParams)first.getLayoutParams();
         PagerLayoutParams secondParams = (PagerLayoutParams)second.getLayoutParams();
         if (firstParams.isDecor != secondParams.isDecor) {
            return firstParams.isDecor ? 1 : -1;
         }

         return firstParams.position - secondParams.position;
      default:
         // Kind 7, and any kind that is not 1 or 5, lands here and orders views by ascending top
         // edge.
         return first.getTop() - second.getTop();
      }
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
      case 0:
         // Ascending order of getOrder().
         return Intrinsics.compare(((ServerWatchDown)first).getOrder(), ((ServerWatchDown)second).getOrder());
      case 1:
         return this.compareViews((View)first, (View)second);
      case 2:
         // Treats every pair as equal, so a stable sort keeps the input order.
         return 0;
      case 3:
         GapWorkerTask firstTask = (GapWorkerTask)first;
         GapWorkerTask secondTask = (GapWorkerTask)second;
         RecyclerView view = firstTask.view;
         // Tasks with a null view sort after tasks that have one.
         if ((view == null) != (secondTask.view == null)) {
            return view == null ? 1 : -1;
         }

         // Entries needed for the next frame come first.
         if (firstTask.immediate != secondTask.immediate) {
            return firstTask.immediate ? -1 : 1;
         }

         // Then larger viewVelocity first, then smaller distanceToItem first; the subtraction can overflow with extreme
         // values.
         int difference = secondTask.viewVelocity - firstTask.viewVelocity;
         if (difference != 0) {
            return difference;
         }

         return firstTask.distanceToItem - secondTask.distanceToItem;
      case 4:
         return ((PageItem)first).position - ((PageItem)second).position;
      case 5:
         return this.compareViews((View)first, (View)second);
      case 6:
         // Negating both values reverses the order, so larger values come first.
         return Intrinsics.compare(-((ServerGroup)first).value, -((ServerGroup)second).value);
      case 7:
         return this.compareViews((View)first, (View)second);
      case 8:
         // Natural ordering of the first element; a null first element fails.
         return ((Comparable)first).compareTo(second);
      case 10:
         // The arguments are swapped, so constructors with more parameters come first.
         return Intrinsics.compare(((Constructor)second).getParameterTypes().length, ((Constructor)first).getParameterTypes().length);
      default:
         // Compares strings character by character starting at index 4, then by length.
         String firstText = (String)first;
         String secondText = (String)second;
         // Any kind not handled above, such as 9, ends up here, and a null string throws from
         // these checks.
         Intrinsics.checkNotNullParameter(firstText, "a");
         Intrinsics.checkNotNullParameter(secondText, "b");
         int minLength = Math.min(firstText.length(), secondText.length());
         // Example: "abcdX" against "wxyzA" is compared only from index 4, and 'X' is greater than
         // 'A', so the result is 1; "abc" against "xyz" skips the loop and returns 0 because the
         // lengths are equal.
         int index = 4;

         while(index < minLength) {
            char firstChar = firstText.charAt(index);
            char secondChar = secondText.charAt(index);
            if (firstChar != secondChar) {
               if (Intrinsics.compare(firstChar, secondChar) >= 0) {
                  return 1;
               }

               return -1;
            }

            ++index;
         }

         int firstLength = firstText.length();
         int secondLength = secondText.length();
         if (firstLength == secondLength) {
            return 0;
         } else if (firstLength < secondLength) {
            return -1;
         } else {
            return 1;
         }
      }
   }
}
