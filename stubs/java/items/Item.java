// Stands in for a renamed library list element type.
package items;

public interface Item {
}
