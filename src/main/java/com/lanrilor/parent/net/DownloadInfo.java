/*
 * Holds a download's progress and target file; getPercentage gives currentSize over totalSize
 * times 100, truncated toward zero.
 */
package com.lanrilor.parent.net;

import java.io.File;

public class DownloadInfo {
    public long currentSize;
    public long totalSize;
    public File file;

    public int getPercentage(){
        return (int)((double) currentSize/totalSize*100.0);
    }
}
