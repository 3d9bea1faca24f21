// Stands in for androidx.core's WindowInsetsCompat.BuilderImpl20 (package-private).
package insets;

public class ApiHelperBase implements ApiHelper {
}
