// Stands in for Play services measurement's manager holder: the analytics core it holds.
package holders;

public class ManagerHolder {
    public Object core;
}
