// Stand-in for Matisse's CaptureStrategy: where a photo taken from the picker would be shared from. The system
// picker takes no photos, so nothing reads it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
