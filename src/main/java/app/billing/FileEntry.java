/*
 * Entry in a file list: directory entries display as ".." and compare as an empty name, so they
 * sort before every file with a nonempty name, while files compare by name ignoring case.
 */
package app.billing;

import java.io.File;

public final class FileEntry implements Comparable {
    public final File file;
    public final boolean directory;
    public String name;

    public FileEntry(File file, boolean directory) {
        this.file = file;
        this.directory = directory;
        this.name = directory ? ".." : file.getName();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        FileEntry fileEntry = (FileEntry) obj;
        String name = fileEntry.directory ? "" : fileEntry.file.getName();
        return (this.directory ? "" : this.file.getName()).compareToIgnoreCase(name);
    }
}
