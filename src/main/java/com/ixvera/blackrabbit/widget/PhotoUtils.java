/*
 * Launches the PictureSelector picker in several fixed configurations and turns picked LocalMedia
 * items into file paths. Most launchers first ask PermissionX for the camera permission and both
 * external-storage permissions. They build the picker inside that callback only when every
 * permission is granted, and otherwise show a toast. Launchers that take an int deliver picks to
 * the activity's onActivityResult under that request code, while those that take an
 * OnResultCallbackListener hand them to the listener. getPhotoUri and selectPhotoShow choose a
 * path from a LocalMedia based on whether it was compressed or cropped, and selectPhotoShow relies
 * on returnUri to resolve content URIs through the media store.
 */
package com.ixvera.blackrabbit.widget;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.ixvera.blackrabbit.R;
import com.example.framwork.glide.GlideEngine;
import com.example.framwork.utils.FileUtil;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.selectgvimage.UpdatePhotoInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds only static helpers and no fields, so every call builds a fresh permission request and a
 * fresh picker configuration from its arguments alone.
 */
public class PhotoUtils {

    /**
     * @param isEnableCrop  是否开启裁剪
     */
    public static void cameraPhoto(FragmentActivity activity,
                                   boolean isEnableCrop,
                                   int RESULT_CODE) {
        // Issues the camera and storage permission request, but the callback given here is empty,
        // so the camera launch below runs straight after the request is issued and does not depend
        // on its outcome.
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {

                });

        // Opens the camera for a single still image. When isEnableCrop is true the shot passes
        // through the crop screen first, and the result reaches onActivityResult under
        // RESULT_CODE.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(isEnableCrop)
                .isCompress(false)
                .isGif(false)
                .minimumCompressSize(100)
                .isPreviewEggs(true)
                .isCamera(true)
                .forResult(RESULT_CODE);
    }


    /**
     * 相册-单选
     */
    public static void selectSinglePhoto(final FragmentActivity mActivity, List<LocalMedia> selectList, int RESULT_CODE) {

        // A null list is replaced with an empty one so selectionData below always receives a list;
        // with an empty list nothing appears preselected in the gallery.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        // A lambda can capture only effectively final locals, and selectList may be reassigned
        // just above, so the callback uses this copy instead.
        List<LocalMedia> finalSelectList = selectList;
        // The gallery is opened only inside this callback, after the user has answered the dialog
        // for the camera and both storage permissions.
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // allGranted is true only when every requested permission was granted; a
                    // single denial sends the flow to the toast instead of the picker.
                    if (allGranted){
                        // 进入相册 以下是例子：不需要的api可以不写
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(false)// 是否裁剪
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(RESULT_CODE);//结果回调onActivityResult code
                        // Returning here keeps the permission toast from also showing after a
                        // successful launch.
                        return;
                    }
                    // Reached when at least one permission was denied; no picker opens and nothing
                    // arrives under RESULT_CODE.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });

    }


    /**
     * 打开单选相册
     */
    public static void selectSinglePhoto(final FragmentActivity mActivity, OnResultCallbackListener<LocalMedia> result) {

        // Opens the same single-image gallery as the overload above, but it takes no preselected
        // list and hands the pick to result instead of onActivityResult.
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted){
                        // Single mode with both the maximum and the minimum at 1 gives the
                        // listener a one-item list. Cropping and compression are off, so
                        // selectPhotoShow resolves such an item through getPath or returnUri.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(false)// 是否裁剪
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(result);//结果回调
                        return;
                    }
                    // On denial only the toast appears; result is not handed to the picker, so it
                    // receives neither a pick nor a cancel.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });
    }


    /**
     * 打开单选相册
     */
    public static void selectSinglePhoto2(final FragmentActivity mActivity, OnResultCallbackListener<LocalMedia> result) {

        // Permission handling and picker settings match the listener overload of selectSinglePhoto
        // option for option, so both open the same callback-based single-image gallery.
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted){
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(false)// 是否裁剪
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(result);//结果回调
                        return;
                    }
                    ToastUtil.show(mActivity, "请授权相应权限");
                });
    }


    /**
     * 相册-图片和视频多选
     */
    public static void selectSingleAll(final FragmentActivity mActivity, int maxSelect, List<LocalMedia> selectList, int RESULT_CODE) {

        // Null is normalised to an empty list, so the mixed gallery opens with no item
        // preselected.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        // Effectively final copy for the permission lambda, needed for the same reason as in the
        // single-photo overload.
        List<LocalMedia> finalSelectList = selectList;
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // With all permissions granted this opens a gallery of images and videos. Up
                    // to maxSelect items may be picked in total, at most one of them a video.
                    // Videos longer than 300 seconds are not offered, and recording from the
                    // camera button is capped at 60 seconds.
                    if (allGranted){
                        // 进入相册 以下是例子：不需要的api可以不写
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(maxSelect)// 最大图片选择数量
                                .maxVideoSelectNum(1)
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .videoMaxSecond(300)// 最大视频选择时长
                                .recordVideoSecond(60)
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(false)// 是否裁剪
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(RESULT_CODE);//结果回调onActivityResult code
                        // The return stops the lambda so the denial toast is skipped.
                        return;
                    }
                    ToastUtil.show(mActivity, "请授权相应权限");
                });

    }


    /**
     * Callback variant of selectSingleAll with two differences: it never preselects anything, and
     * it lists videos only up to 15 seconds instead of 300, with no recording limit set.
     */
    public static void selectSingleAll2(final FragmentActivity mActivity, int maxSelect, OnResultCallbackListener<LocalMedia> result) {
        // A new empty list is created on every call, so the picker always opens with nothing
        // selected regardless of earlier picks.
        List<LocalMedia> finalSelectList = new ArrayList<>();

        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // On grant the picker uses maxSelect as the total cap and allows one video at
                    // most; the picked items go to result.
                    if (allGranted){
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(maxSelect)// 最大图片选择数量
                                .maxVideoSelectNum(1)
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(false)// 是否裁剪
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(result);//结果回调
                        return;
                    }
                    // After a denial, result is never called.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });

    }


    /**
     * 裁剪-单选
     */
    public static void selectSinglePhoto(final FragmentActivity mActivity, List<LocalMedia> selectList, boolean isEnableCrop, int RESULT_CODE) {

        // Null becomes an empty list so the picker starts without preselected items.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        List<LocalMedia> finalSelectList = selectList;
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // Selection mode is MULTIPLE, yet maxSelectNum(1) caps the pick at one image.
                    // The crop screen appears only when isEnableCrop is true, and unlike
                    // selectSinglePhotoEnableCrop no aspect ratio or output size is set here.
                    if (allGranted){
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(isEnableCrop)
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(RESULT_CODE);//结果回调onActivityResult code
                        return;
                    }
                    // Denial shows the toast, and nothing is delivered under RESULT_CODE.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });
    }


    /**
     * 发布内容 选择图片
     */
    public static void selectReleaseSinglePhoto(final FragmentActivity mActivity, List<LocalMedia> selectList, boolean isEnableCrop, int RESULT_CODE) {

        // Normalising null keeps selectionData from receiving null and leaves nothing preselected.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        List<LocalMedia> finalSelectList = selectList;
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // Uses the same one-image cap in MULTIPLE mode as the crop overload above,
                    // with three changes. When cropping is on, the crop box is fixed at a 3:4
                    // width-to-height ratio, crop output quality is set to 30, and the crop
                    // screen's bottom controls are hidden.
                    if (allGranted){
                        // 进入相册 以下是例子：不需要的api可以不写
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(isEnableCrop)
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(true)
                                .withAspectRatio(3, 4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .cutOutQuality(30)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(RESULT_CODE);//结果回调onActivityResult code
                        return;
                    }
                    // Reached only when a permission was denied.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });

    }

    /**
     * 开启裁剪选择图片
     *
     * @param width 裁剪宽
     * @param high  裁剪高
     */
    public static void selectSinglePhotoEnableCrop(final FragmentActivity mActivity, int picture_select_num, List<LocalMedia> selectList, int width, int high, int RESULT_CODE) {

        // Null preselection becomes an empty list before the lambda captures it.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        List<LocalMedia> finalSelectList = selectList;
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    // Crop is forced on here, and width and high are used twice, once as the crop
                    // output size and once as the aspect ratio. For example, width 600 and high
                    // 400 give a 3:2 crop box with frame and grid shown. Up to picture_select_num
                    // images can be picked.
                    if (allGranted){
                        // 进入相册 以下是例子：不需要的api可以不写
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(picture_select_num)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(true)
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .cropImageWideHigh(width, high)// 裁剪宽高
                                .withAspectRatio(width, high)// 裁剪比例
                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(RESULT_CODE);//结果回调onActivityResult code
                        return;
                    }
                    // No pick or crop happens when a permission is denied.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });
    }


    /**
     * 打开视频
     */
    public static void selectSingleVideo(final FragmentActivity mActivity, int maxSelect, List<LocalMedia> selectList, int RESULT_CODE) {

        // Null becomes an empty list so selectionData never receives null.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        List<LocalMedia> finalSelectList = selectList;
        PermissionX.init(mActivity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted){
                        // Opens a video-only gallery that allows up to maxSelect items and lists
                        // only videos of 15 seconds or less; the result goes to onActivityResult
                        // under RESULT_CODE.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                                .maxSelectNum(maxSelect)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isPreviewImage(true)// 是否可预览图片
                                .isPreviewVideo(true)// 是否可预览视频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)
                                .isEnableCrop(false)// 是否裁剪
                                .isCompress(false)// 是否压缩
                                .synOrAsy(false)
                                .hideBottomControls(false)
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(false)
                                .selectionData(finalSelectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .videoMaxSecond(15)//显示多少秒以内的视频
                                .forResult(RESULT_CODE);//结果回调onActivityResult code
                        return;
                    }
                    // Denial ends with the toast only.
                    ToastUtil.show(mActivity, "请授权相应权限");
                });

    }


    /**
     * 返回图片地址
     */
    public static String getPhotoUri(FragmentActivity activity, List<LocalMedia> selectList) {
        // The AtomicReference gives the permission lambda a holder it can write into, since the
        // lambda cannot reassign a captured local String.
        AtomicReference<String> url = new AtomicReference<>("");
        // Path extraction runs inside the permission callback, and the method returns whatever url
        // holds once request() has returned.
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted){
                        // A null or empty list leaves url at its initial value.
                        if (selectList != null && selectList.size() != 0) {
                            for (int i = 0; i < selectList.size(); i++) {
                                LocalMedia media = selectList.get(i);
                                UpdatePhotoInfo info = new UpdatePhotoInfo();
                                // A compressed output takes priority over every other path of the
                                // item.
                                if (media.isCompressed()) {
                                    info.localPath = media.getCompressPath();
                                } else {
                                    // Android Q 使用沙盒路径
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        // Only API level 29 (Q) exactly reads the Android Q copy
                                        // path; every other level, older or newer, falls to
                                        // getPath.
                                        info.localPath = media.getAndroidQToPath();
                                    } else {
                                        info.localPath = media.getPath();
                                    }
                                }

                                // The size is divided by 1024 and truncated to int, so any value
                                // below 1024 becomes 0. For example, 1023 gives 0 and 20480 gives
                                // 20.
                                info.photoSize = (int) (FileUtil.getInstance().getFileSizeL(activity, info.localPath) / 1024);
                                // A zero size is treated as a damaged file: the toast shows, and
                                // the return leaves the whole callback, skipping any remaining
                                // items.
                                if (info.photoSize == 0) {
                                    ToastUtil.show(activity, "所选图片已损坏");
                                    return;
                                }

                                // Each valid item overwrites url, so with several items the last
                                // valid path wins. For a list of a (200 KB) then b (0 KB), url
                                // keeps a's path and the toast appears for b.
                                url.set(info.localPath);
                            }
                        }
                        // Returning here skips the denial toast.
                        return;
                    }
                    ToastUtil.show(activity, "请授权相应权限");
                });

        return url.get();
    }


    /**
     * 选择图片展示
     *
     * @param media
     * @return
     */
    public static String selectPhotoShow(LocalMedia media) {
        // 图片选择结果回调
        // isCompressed() 是否压缩了
        // compressPath: 压缩
        // cutPath: 编辑裁剪

        // 压缩or裁剪or裁剪并压缩了
        String path;
        // The path follows the flags. Cut and not compressed gives the cut path. Neither cut nor
        // compressed passes the second test and gives the original path. Any compressed item, cut
        // or not, falls through to the compress path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
            //没有裁剪也没有压缩，那就原图了
            path = media.getPath();
        } else {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        }

        // 原图地址转化为uri地址
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            // Only an untouched original whose path is a content URI is turned into a file path
            // through the media store; cut and compressed paths are returned unchanged.
            path = returnUri(path);
        }
        return path;
    }


    /**
     * Resolves a content URI string to the DATA value of the first row the media store returns for
     * it, using the context NoHttp holds, so it depends on NoHttp having that context.
     */
    public static String returnUri(String path) {

        Uri uri = Uri.parse(path);
        // Only the DATA column is requested, since that column is the one read back as the path.
        String[] proj = {MediaStore.Images.Media.DATA};

        // 查询媒体库
        Cursor cursor = NoHttp.getContext().getContentResolver().query(uri, proj, null, null, null);
        // 获取路径列的索引
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        //将光标移至开头 ，这个很重要，不小心很容易引起越界
        cursor.moveToFirst();
        //最后根据索引值获取图片路径
        String data = cursor.getString(column_index);
        // The string has already been read into data, so closing the cursor here releases it
        // without losing the result.
        cursor.close();
        return data;
    }



    /**
     * 选择视频
     */
    public static void selectVideo(Activity mActivity, List<LocalMedia> selectMedias, int RESULT_CODE) {
        // Unlike the other launchers, this one accepts any Activity and opens the picker directly,
        // with no permission request; null preselection is still replaced by an empty list.
        if (selectMedias == null) {
            selectMedias = new ArrayList<>();
        }
        // Picks one video of at most 300 seconds, four thumbnails per row. Compression is on with
        // synOrAsy set to true, grid thumbnails load at 160 by 160, and audio preview is enabled.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                .maxSelectNum(1)// 最大图片选择数量
                .videoMaxSecond(300)// 最大视频选择时长300秒
                .imageEngine(GlideEngine.createGlideEngine())//图片加载方式
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)
                .selectionMedia(selectMedias)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(RESULT_CODE);//结果回调onActivityResult code
    }
}
