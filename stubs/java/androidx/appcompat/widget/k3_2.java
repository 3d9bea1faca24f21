// Stands in for a shrinker-renamed appcompat listener interface whose methods the shrinker removed:
// ActivityBinder only declares that it is one.
package androidx.appcompat.widget;

public interface k3_2 {
}
