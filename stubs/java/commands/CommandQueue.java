// Stands in for a shrunk library command worker: its queue, and the step that handles one command.
package commands;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class CommandQueue {
    public final LinkedBlockingQueue<Command> commands = new LinkedBlockingQueue<>();

    public abstract void process(Command command) throws InterruptedException;
}
