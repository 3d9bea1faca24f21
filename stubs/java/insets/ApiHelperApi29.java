// Stands in for androidx.core's WindowInsetsCompat.BuilderImpl29 (package-private).
package insets;

public class ApiHelperApi29 extends ApiHelperBase {
}
