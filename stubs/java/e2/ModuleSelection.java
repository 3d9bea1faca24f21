// Stands in for Play services' DynamiteModule.VersionPolicy.SelectionResult (renamed into this
// package): 1 selects remote, -1 local, 0 none.
package e2;

public final class ModuleSelection {
    public final int kind;
    public int localVersion;
    public int remoteVersion;
    public int selection;

    public ModuleSelection(int kind) {
        this.kind = kind;
    }
}
