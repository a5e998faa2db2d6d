/*
 * Accepts a file only when its whole name matches the pattern, which is how CpuThreadPool counts
 * cpuN directories.
 */
package app.concurrent;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class CpuDirFilter implements FileFilter {
    
    public final Pattern pattern;

    public CpuDirFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File file) {
        return pattern.matcher(file.getName()).matches();
    }
}
