// Stands in for androidx.core's WindowInsetsCompat.BuilderImpl30 (package-private).
package insets;

public class ApiHelperApi30 extends ApiHelperApi29 {
}
