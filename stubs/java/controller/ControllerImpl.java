// Stands in for a shrunk library controller: its active state.
package controller;

public class ControllerImpl {
    public boolean active = true;
}
