// Stands in for a shrunk media controller: its release step.
package components;

public interface PlayerController {
    void release();
}
