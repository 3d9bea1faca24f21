// Stands in for a shrunk library task holder: the one step it runs.
package tasks;

public interface TaskHolder {
    void execute();
}
