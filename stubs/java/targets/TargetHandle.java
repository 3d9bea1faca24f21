// Stands in for a shrunk library target type (renamed into this package).
package targets;

public class TargetHandle {
}
