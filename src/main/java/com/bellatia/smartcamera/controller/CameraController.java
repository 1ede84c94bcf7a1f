/*
 * Gives typed getters and setters over the preference store, each under a fixed string key and
 * with a default for when nothing is saved. The side-specific keys end in _CAMERA_BACK or
 * _CAMERA_FRONT, chosen through isUseBackCamera at call time, so after setCameraID every later
 * per-side read and write moves to the other side's keys. The two toggle setters take no value and
 * flip the stored flag. Picture and preview sizes are written four at a time by the save methods,
 * and getCameraSize reads them back in the same order.
 */
package com.bellatia.smartcamera.controller;

import android.content.Context;

import com.bellatia.smartcamera.model.CameraSizeInfo;

import app.util.AppUtils;

/**
 * The camera preferences, kept in AppUtils' store. White balance and the picture/preview sizes
 * are saved per camera side; the current side is the back camera when the camera id is 0.
 */
public class CameraController {

    /**
     * The default of 0 means a first launch uses the back camera.
     */
    public static int getCameraID(Context context) {
        return AppUtils.getIntPref(context, "CAMERA_ID", 0);
    }

    public static void setCameraID(Context context, int cameraID) {
        AppUtils.saveInt(context, "CAMERA_ID", cameraID);
    }

    /**
     * Any id other than 0 counts as the front camera.
     */
    public static boolean isUseBackCamera(Context context) {
        return getCameraID(context) == 0;
    }

    public static String getFlashMode(Context context) {
        // Defaults to "auto"; MainActivity's flash cycle starts from this value.
        return AppUtils.getString(context, "FLASH_MODE", "auto");
    }

    public static void setFlashMode(Context context, String flashMode) {
        AppUtils.saveString(context, "FLASH_MODE", flashMode);
    }

    public static boolean isAutoFocus(Context context) {
        // Auto focus defaults to on.
        return AppUtils.getBoolean(context, "AUTO_FOCUS", true);
    }

    public static void setAutoFocus(Context context, boolean autoFocus) {
        AppUtils.saveBoolean(context, "AUTO_FOCUS", autoFocus);
    }

    public static boolean isEnableCameraAudio(Context context) {
        // Recording audio defaults to off.
        return AppUtils.getBoolean(context, "CAMERA_AUDIO", false);
    }

    /**
     * Flips the stored flag.
     */
    public static void setEnableCameraAudio(Context context) {
        // Reads and then saves the inverse, so two calls restore the first value.
        AppUtils.saveBoolean(context, "CAMERA_AUDIO", !isEnableCameraAudio(context));
    }

    public static boolean isEnableDoubleTap(Context context) {
        return AppUtils.getBoolean(context, "DOUBLE_TAP", true);
    }

    /**
     * Flips the stored flag.
     */
    public static void setEnableDoubleTap(Context context) {
        AppUtils.saveBoolean(context, "DOUBLE_TAP", !isEnableDoubleTap(context));
    }

    public static String getWhiteBalance(Context context) {
        // The key is picked per call, so the same setting reads differently after a side switch.
        return AppUtils.getString(context, isUseBackCamera(context) ? "WHITE_BALANCE_CAMERA_BACK" : "WHITE_BALANCE_CAMERA_FRONT", "auto");
    }

    public static void setWhiteBalance(Context context, String whiteBalance) {
        AppUtils.saveString(context, isUseBackCamera(context) ? "WHITE_BALANCE_CAMERA_BACK" : "WHITE_BALANCE_CAMERA_FRONT", whiteBalance);
    }

    /**
     * The saved sizes read 0 until a size has been stored for that side.
     */
    public static int getPictureSizeWidthCameraBack(Context context) {
        return AppUtils.getIntPref(context, "PICTURE_SIZE_WIDTH_CAMERA_BACK", 0);
    }

    public static int getPictureSizeHeightCameraBack(Context context) {
        return AppUtils.getIntPref(context, "PICTURE_SIZE_HEIGHT_CAMERA_BACK", 0);
    }

    public static int getPictureSizeWidthCameraFront(Context context) {
        return AppUtils.getIntPref(context, "PICTURE_SIZE_WIDTH_CAMERA_FRONT", 0);
    }

    public static int getPictureSizeHeightCameraFront(Context context) {
        return AppUtils.getIntPref(context, "PICTURE_SIZE_HEIGHT_CAMERA_FRONT", 0);
    }

    /**
     * Always writes the back-camera keys, whichever side is current.
     */
    public static void saveSizeCameraBack(Context context, int pictureWidth, int pictureHeight, int previewWidth, int previewHeight) {
        AppUtils.saveInt(context, "PICTURE_SIZE_WIDTH_CAMERA_BACK", pictureWidth);
        AppUtils.saveInt(context, "PICTURE_SIZE_HEIGHT_CAMERA_BACK", pictureHeight);
        AppUtils.saveInt(context, "PREVIEW_SIZE_WIDTH_CAMERA_BACK", previewWidth);
        AppUtils.saveInt(context, "PREVIEW_SIZE_HEIGHT_CAMERA_BACK", previewHeight);
    }

    /**
     * Always writes the front-camera keys, whichever side is current.
     */
    public static void saveSizeCameraFront(Context context, int pictureWidth, int pictureHeight, int previewWidth, int previewHeight) {
        AppUtils.saveInt(context, "PICTURE_SIZE_WIDTH_CAMERA_FRONT", pictureWidth);
        AppUtils.saveInt(context, "PICTURE_SIZE_HEIGHT_CAMERA_FRONT", pictureHeight);
        AppUtils.saveInt(context, "PREVIEW_SIZE_WIDTH_CAMERA_FRONT", previewWidth);
        AppUtils.saveInt(context, "PREVIEW_SIZE_HEIGHT_CAMERA_FRONT", previewHeight);
    }

    /**
     * The saved picture and preview sizes of the current side.
     */
    public static CameraSizeInfo getCameraSize(Context context) {
        // The suffix matches the one the save methods write, e.g. the back side reads
        // "PREVIEW_SIZE_WIDTH_CAMERA_BACK".
        String side = isUseBackCamera(context) ? "CAMERA_BACK" : "CAMERA_FRONT";
        // Arguments go in the save methods' order: picture width, picture height, preview width,
        // preview height.
        return new CameraSizeInfo(
                AppUtils.getIntPref(context, "PICTURE_SIZE_WIDTH_" + side, 0),
                AppUtils.getIntPref(context, "PICTURE_SIZE_HEIGHT_" + side, 0),
                AppUtils.getIntPref(context, "PREVIEW_SIZE_WIDTH_" + side, 0),
                AppUtils.getIntPref(context, "PREVIEW_SIZE_HEIGHT_" + side, 0));
    }
}
