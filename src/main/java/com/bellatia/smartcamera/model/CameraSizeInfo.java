/*
 * Mutable holder of one camera picture size and the preview size paired with it, built and read by
 * the camera helpers.
 */
package com.bellatia.smartcamera.model;

public class CameraSizeInfo {
    public int pictureSizeWidth, pictureSizeHeight, previewSizeWidth, previewSizeHeight;

    public CameraSizeInfo(int pictureSizeWidth, int pictureSizeHeight, int previewSizeWidth, int previewSizeHeight) {
        this.pictureSizeWidth = pictureSizeWidth;
        this.pictureSizeHeight = pictureSizeHeight;
        this.previewSizeWidth = previewSizeWidth;
        this.previewSizeHeight = previewSizeHeight;
    }
}
