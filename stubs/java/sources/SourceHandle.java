// Stands in for a shrunk library source type (renamed into this package).
package sources;

public class SourceHandle {
}
