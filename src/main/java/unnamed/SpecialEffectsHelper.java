/*
 * Collects unrelated static helpers: number-to-name lookups, conversion between view visibility
 * and a numeric state code, application of that code to a view, bit-mask helpers, string builders,
 * a map filler and guards that accept only null. The visibility helpers share the code scheme that
 * getVisibilityName spells out: 1 removed, 2 visible, 3 gone, 4 invisible. toOperationState and
 * computeOperationState produce these codes, and applyVisibility acts on them. No state is kept
 * between calls.
 */
package unnamed;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.R;
import com.google.android.gms.internal.measurement.MeasurementValue;

import logging.Logger;

import java.util.HashMap;

import types.CheckedType;

public abstract class SpecialEffectsHelper {
   /**
    * Each name lookup maps 1, 2, 3 (and up to 6 for stageName) to fixed labels and returns the
    * text "null" for any other value, including 0.
    */
   public static String dataSourceName(int value) {
      return value != 1 ? (value != 2 ? (value != 3 ? "null" : "NONE") : "TRANSFORMED") : "SOURCE";
   }

   public static String runReasonName(int value) {
      return value != 1 ? (value != 2 ? (value != 3 ? "null" : "DECODE_DATA") : "SWITCH_TO_SOURCE_SERVICE") : "INITIALIZE";
   }

   public static String stageName(int value) {
      return value != 1 ? (value != 2 ? (value != 3 ? (value != 4 ? (value != 5 ? (value != 6 ? "null" : "FINISHED") : "ENCODE") : "SOURCE") : "DATA_CACHE") : "RESOURCE_CACHE") : "INITIALIZE";
   }

   /**
    * Code 1 detaches the view from its parent; codes 2, 3 and 4 set VISIBLE, GONE and INVISIBLE;
    * other nonzero codes do nothing; 0 throws NullPointerException through throw null.
    */
   public static final void applyVisibility(int state, View view) {
      if (state != 0) {
         // Subtracting 1 shifts each later test down by one, so code 3 becomes 2 and selects GONE.
         state -= 1;
         if (state != 0) {
            if (state != 1) {
               if (state != 2) {
                  if (state == 3) {
                     // The message is built only when verbose logging is enabled for this tag.
                     if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                     }

                     view.setVisibility(View.INVISIBLE);
                  }
               } else {
                  if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                     Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                  }

                  view.setVisibility(View.GONE);
               }
            } else {
               if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                  Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
               }

               view.setVisibility(View.VISIBLE);
            }
         } else {
            ViewGroup parent = (ViewGroup)view.getParent();
            // A view without a parent is left unchanged.
            if (parent != null) {
               if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                  Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parent);
               }

               parent.removeView(view);
            }
         }

      } else {
         throw null;
      }
   }

   public static int toOperationState(int visibility) {
      if (visibility != View.VISIBLE) {
         if (visibility != View.INVISIBLE) {
            if (visibility != View.GONE) {
               // Any visibility other than VISIBLE, INVISIBLE or GONE is rejected, and the value
               // is put into the message.
               throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
            } else {
               return 3;
            }
         } else {
            return 4;
         }
      } else {
         return 2;
      }
   }

   public static int computeOperationState(View view) {
      // A view that is VISIBLE but fully transparent reports 4, the same code as INVISIBLE; every
      // other view gets the code for its visibility.
      return view.getAlpha() == 0.0F && view.getVisibility() == View.VISIBLE ? 4 : toOperationState(view.getVisibility());
   }

   public static int combineFlags(int first, int second, int third) {
      // Always sets bit 128 on top of the three inputs; for example, 1, 2, 4 gives 135.
      return first | second | third | 0 | 128;
   }

   public static int getFlagBits(int flags) {
      // Keeps only bits 128 and 256; for example, 135 gives 128.
      return flags & 384;
   }

   public static int getOrientationLabelRes(int orientation) {
      if (orientation != 1) {
         if (orientation != 2 && orientation != 3) {
            // Any value other than 1, 2 or 3 throws NullPointerException.
            throw null;
         } else {
            return R.string.video_orientation_system;
         }
      } else {
         return R.string.video_orientation_video;
      }
   }

   public static int extractFlagBit(int flags) {
      return flags & 64;
   }

   public static int hashCombine(String text, int offset, int multiplier) {
      // Int arithmetic wraps on overflow; for example, "a" hashes to 97, so offset 1 and
      // multiplier 31 give 98 * 31 = 3038.
      return (text.hashCode() + offset) * multiplier;
   }

   public static String appendRecyclerInfo(RecyclerView view, StringBuilder builder) {
      builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
      // Returns the whole builder, so any text already in it comes before the appended
      // description.
      return builder.toString();
   }

   public static String concatInt(String prefix, int value) {
      return (new StringBuilder(prefix)).append(value).toString();
   }

   public static String concatIntString(String prefix, int value, String suffix) {
      return (new StringBuilder(prefix)).append(value).append(suffix).toString();
   }

   public static String concatIntStringInt(String prefix, int first, String middle, int second) {
      return (new StringBuilder(prefix)).append(first).append(middle).append(second).toString();
   }

   public static String concatLong(String prefix, long value) {
      return (new StringBuilder(prefix)).append(value).toString();
   }

   public static String concatStrings(String first, String second) {
      return first + second;
   }

   public static String concatThree(String first, String second, String third) {
      return (new StringBuilder(first)).append(second).append(third).toString();
   }

   public static StringBuilder builderIntString(String prefix, int value, String suffix) {
      return (new StringBuilder(prefix)).append(value).append(suffix);
   }

   public static StringBuilder builderThree(String first, String second, String third) {
      return (new StringBuilder(first)).append(second).append(third);
   }

   public static void putFourEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
      // Values are boxed to Integer, and a repeated key keeps its last value, so equal first and
      // fourth keys leave fourthValue.
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      map.put(thirdKey, thirdValue);
      map.put(fourthKey, fourthValue);
   }

   /**
    * Each requireNull helper returns normally only for null and throws ClassCastException for
    * anything else.
    */
   public static void requireNullParcelable(Parcelable parcelable) {
      if (parcelable != null) {
         throw new ClassCastException();
      }
   }

   public static void requireNullCheckedType(CheckedType value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }

   public static void requireNullMeasurement(MeasurementValue value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }

   public static void throwClassCast(Object value) {
      // Throws for every input, null included.
      throw new ClassCastException();
   }

   public static void logMessage(String prefix, int value, String tag) {
      // The tag goes to Logger.log first, and the message is the prefix followed by the value.
      Logger.log(tag, (new StringBuilder(prefix)).append(value).toString());
   }

   public static void requireNullObject(Object value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }

   public static String getAddRemoveName(int value) {
      // Maps 1, 2 and 3 to NONE, ADDING and REMOVING.
      return value != 1 ? (value != 2 ? (value != 3 ? "null" : "REMOVING") : "ADDING") : "NONE";
   }

   public static String getVisibilityName(int value) {
      return value != 1 ? (value != 2 ? (value != 3 ? (value != 4 ? "null" : "INVISIBLE") : "GONE") : "VISIBLE") : "REMOVED";
   }
}
