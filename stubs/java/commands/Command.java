// Stands in for a shrunk library command, handed to a CommandQueue.
package commands;

public interface Command {
}
