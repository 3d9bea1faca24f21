// Stands in for a shrunk Firebase registrar holder (renamed into this package).
package registry;

public class RegistryHolder {
}
