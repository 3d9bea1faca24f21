// Stands in for a shrunk library controller: its default flag and its active state.
package controller;

public class ControllerImpl {
    public static final int DEFAULT_FLAG = 0;
    public boolean active = true;
}
