// Stands in for androidx.core's WindowInsetsCompat.BuilderImpl, which it keeps package-private.
package insets;

public interface ApiHelper {
}
