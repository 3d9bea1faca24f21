// Stands in for a shrunk file chooser's node: a file, whether it is a directory, and its size.
package nodes;

import java.io.File;

public class FileNode {
    public final File file;

    public FileNode(File file) {
        this.file = file;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public Stat stat() {
        return new Stat(file.length());
    }

    public static final class Stat {
        private final long size;

        public Stat(long size) {
            this.size = size;
        }

        public long size() {
            return size;
        }
    }
}
