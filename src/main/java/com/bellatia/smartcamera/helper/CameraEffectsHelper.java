/*
 * Finds, stores and offers the camera's picture and preview size choices. getCameraInfo runs
 * detection for each camera whose saved picture width is still 0. getCameraSize opens that camera,
 * getListCameraSize reduces its supported sizes to picture/preview pairs by ratio, and
 * saveCameraSize saves a preferred pair through CameraController and releases the camera.
 * setCameraSize later lists the pairs held by CameraRecordGLSurfaceView in a popup and, on a tap,
 * saves the chosen pair for the camera in use before calling the listener.
 */
package com.bellatia.smartcamera.helper;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.view.popup.PopupMenu;
import com.bellatia.smartcamera.controller.CameraController;
import com.bellatia.smartcamera.model.CameraSizeInfo;
import com.bellatia.smartcamera.view.CameraRecordGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class CameraEffectsHelper {
    public static void setCameraSize(Activity activity, View viewCameraSize, CameraRecordGLSurfaceView viewCamera, boolean isPreview, OnAnyActionListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setPosition(3);
        popupMenu.setPaddingTop(viewCameraSize.getHeight());
        popupMenu.setTransparent();

        // One menu entry is added per listed pair, in list order, and the popup is shown even when
        // the list is empty.
        for (int i = 0; i < viewCamera.getListCameraSize().size(); i++) {
            CameraSizeInfo item = viewCamera.getListCameraSize().get(i);

            // The label starts as picture width x height, and the ratio tests below use integer
            // division. Later tests overwrite earlier ones, so a size matching several ratios
            // takes the last. For example, 4032x3024 gives 1008 == 1008 and becomes 3x4, while
            // 1920x1080 gives 120 == 120 and becomes 9x16.
            String itemName = item.pictureSizeWidth + "x" + item.pictureSizeHeight;
            if (item.pictureSizeWidth == item.pictureSizeHeight) {
                itemName = "1x1";
            }
            if (item.pictureSizeWidth / 4 == item.pictureSizeHeight / 3) {
                itemName = "3x4";
            }
            if (item.pictureSizeWidth / 16 == item.pictureSizeHeight / 9) {
                itemName = "9x16";
            }
            // The currently saved size is shown but cannot be selected again
            boolean isSelected;
            if (CameraController.isUseBackCamera(activity)) {
                isSelected = item.pictureSizeWidth == CameraController.getPictureSizeWidthCameraBack(activity) && item.pictureSizeHeight == CameraController.getPictureSizeHeightCameraBack(activity);
            } else {
                isSelected = item.pictureSizeWidth == CameraController.getPictureSizeWidthCameraFront(activity) && item.pictureSizeHeight == CameraController.getPictureSizeHeightCameraFront(activity);
            }

            // Appends the size height first, so a 4032x3024 picture is labelled "3x4 (3024x4032)".
            if (isPreview) {
                itemName += " (" + item.previewSizeHeight + "x" + item.previewSizeWidth + ")";
            } else {
                itemName += " (" + item.pictureSizeHeight + "x" + item.pictureSizeWidth + ")";
            }
            popupMenu.addAction(itemName, !isSelected, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Front or back is read again at tap time, so the pair is saved for whichever
                    // camera is in use then, and the listener runs only after the save.
                    if (CameraController.isUseBackCamera(activity)) {
                        CameraController.saveSizeCameraBack(activity, item.pictureSizeWidth, item.pictureSizeHeight, item.previewSizeWidth, item.previewSizeHeight);
                    } else {
                        CameraController.saveSizeCameraFront(activity, item.pictureSizeWidth, item.pictureSizeHeight, item.previewSizeWidth, item.previewSizeHeight);
                    }
                    listener.onSuccessful();
                }
            });
        }

        popupMenu.show();
    }

    public static void getCameraInfo(Activity activity) {
        // A saved back picture width of 0 counts as not yet detected, so detection stops once a
        // size is saved.
        if (CameraController.getPictureSizeWidthCameraBack(activity) == 0) {
            getCameraSize(activity, Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        // The front camera is probed only when the device reports more than one camera.
        if (CameraController.getPictureSizeWidthCameraFront(activity) == 0 && Camera.getNumberOfCameras() > 1) {
            getCameraSize(activity, Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    private static void getCameraSize(Activity activity, int facing) {
        // The camera stays open until saveCameraSize releases it after reading its parameters.
        Camera camera = Camera.open(facing);
        saveCameraSize(activity, facing, camera, getListCameraSize(camera.getParameters()));
    }

    /**
     * The picture/preview pairs of the camera with these parameters, at most one per ratio (1x1,
     * 3x4, 9x16). CameraRecordGLSurfaceView lists the pairs of its open camera with it.
     */
    public static ArrayList<CameraSizeInfo> getListCameraSize(Camera.Parameters parameters) {
        ArrayList<CameraSizeInfo> listProfile = new ArrayList<>();

        // Width 0 marks a ratio whose picture size is not found yet; the 1x1 height equals its
        // width, so it needs no field.
        int
                pictureSize1x1Width = 0,
                pictureSize3x4Width = 0,
                pictureSize3x4Height = 0,
                pictureSize9x16Width = 0,
                pictureSize9x16Height = 0;
        List<Camera.Size> listFullSize = parameters.getSupportedPictureSizes();
        // Keeps the first supported picture size of each ratio in the camera's list order, and one
        // size may fill several ratios.
        for (int i = 0; i < listFullSize.size(); i++) {
            if (pictureSize1x1Width == 0 && listFullSize.get(i).width == listFullSize.get(i).height) {
                pictureSize1x1Width = listFullSize.get(i).width;
            }
            if (pictureSize3x4Width == 0 && (listFullSize.get(i).width / 4 == listFullSize.get(i).height / 3)) {
                pictureSize3x4Width = listFullSize.get(i).width;
                pictureSize3x4Height = listFullSize.get(i).height;
            }
            if (pictureSize9x16Width == 0 && (listFullSize.get(i).width / 16 == listFullSize.get(i).height / 9)) {
                pictureSize9x16Width = listFullSize.get(i).width;
                pictureSize9x16Height = listFullSize.get(i).height;
            }
        }

        int
                previewSize1x1Width = 0,
                previewSize3x4Width = 0,
                previewSize9x16Width = 0;
        List<Camera.Size> listPreviewSize = parameters.getSupportedPreviewSizes();
        // A profile is added the first time a preview size matches a ratio whose picture size was
        // found. The list therefore follows the preview list's order, and a ratio with no matching
        // preview adds nothing. For example, preview 1440x1080 (360 == 360) pairs with picture
        // 4032x3024 as 3x4.
        for (int i = 0; i < listPreviewSize.size(); i++) {
            if (listPreviewSize.get(i).width == listPreviewSize.get(i).height) {
                if (pictureSize1x1Width > 0 && previewSize1x1Width == 0) {
                    previewSize1x1Width = listPreviewSize.get(i).width;
                    listProfile.add(new CameraSizeInfo(pictureSize1x1Width, pictureSize1x1Width, previewSize1x1Width, previewSize1x1Width));
                }
            }
            if (listPreviewSize.get(i).width / 4 == listPreviewSize.get(i).height / 3) {
                if (pictureSize3x4Width > 0 && previewSize3x4Width == 0) {
                    previewSize3x4Width = listPreviewSize.get(i).width;
                    listProfile.add(new CameraSizeInfo(pictureSize3x4Width, pictureSize3x4Height, previewSize3x4Width, listPreviewSize.get(i).height));
                }
            }
            if (listPreviewSize.get(i).width / 16 == listPreviewSize.get(i).height / 9) {
                if (pictureSize9x16Width > 0 && previewSize9x16Width == 0) {
                    previewSize9x16Width = listPreviewSize.get(i).width;
                    listProfile.add(new CameraSizeInfo(pictureSize9x16Width, pictureSize9x16Height, previewSize9x16Width, listPreviewSize.get(i).height));
                }
            }
        }
        return listProfile;
    }

    private static void saveCameraSize(Activity activity, int facing, Camera camera, ArrayList<CameraSizeInfo> listProfile) {
        // Prefer a 3x4 profile, otherwise fall back to the first one found
        CameraSizeInfo profilePriority = null;
        // Scans every profile, so the last one passing the 3x4 test wins.
        for (int i = 0; i < listProfile.size(); i++) {
            if (listProfile.get(i).pictureSizeWidth / 4 == listProfile.get(i).pictureSizeHeight / 3) {
                profilePriority = listProfile.get(i);
            }
        }
        // With no profile built, the camera's current sizes are saved as its default.
        if (listProfile.isEmpty()) {
            Camera.Parameters parameters = camera.getParameters();
            listProfile.add(new CameraSizeInfo(parameters.getPictureSize().width, parameters.getPictureSize().height,
                    parameters.getPreviewSize().width, parameters.getPreviewSize().height));
        }
        // listProfile cannot be empty here, so get(0) is either the first built profile or the
        // camera's current sizes.
        if (profilePriority == null) {
            profilePriority = listProfile.get(0);
        }

        if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            CameraController.saveSizeCameraBack(activity, profilePriority.pictureSizeWidth, profilePriority.pictureSizeHeight,
                    profilePriority.previewSizeWidth, profilePriority.previewSizeHeight);
        } else {
            CameraController.saveSizeCameraFront(activity, profilePriority.pictureSizeWidth, profilePriority.pictureSizeHeight,
                    profilePriority.previewSizeWidth, profilePriority.previewSizeHeight);
        }

        // Released only after the sizes are saved, so the camera can be opened again.
        camera.release();
    }
}
