/*
 * Shows a grid of chosen pictures with an add cell after them, backed by one list that the
 * adapter, the click listener and the public setters share. Tapping the add cell opens the picture
 * selector library for the free slots, and tapping a picture opens a preview of every local path.
 * Picked files come back only when the host passes its activity result to onActivityResult, which
 * accepts only the code held in requestCode. Each change to the list is followed by
 * notifyDataSetChanged so the grid redraws.
 */
package com.example.framwork.widget.selectvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.framwork.R;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.glide.GlideEngine;
import com.example.framwork.utils.FileUtil;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.ninegrid.ImageInfo;
import com.example.framwork.widget.selectgvimage.UpdateImageAdapter;
import com.example.framwork.widget.selectgvimage.UpdatePhotoInfo;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoOrImageView extends LinearLayout implements UpdateImageAdapter.OnDelPic {
    private UpdateImageAdapter imageAdapter;
    private GridView gv_image;

    private int numColumns;
    private boolean isClickEnable = true;
    /**
     * Handed to imageAdapter in init and changed in place afterwards; getSelectImageList returns
     * this same list, not a copy.
     */
    private List<UpdatePhotoInfo> selectImageList;
    //以下是一些自定义View属性
    private float gv_horizontalSpacing;
    private float gv_verticalSpacing;
    private int iv_add_src;
    private int iv_del_src;
    private int maxPhoto;
    private int cropMode;
    private boolean isCircular;//是否以圆形裁剪
    private Context mContext;
    /**
     * Set only when the context is an AppCompatActivity, otherwise null; the picker and the
     * file-size lookup both use it.
     */
    private AppCompatActivity mActivity;
    private int selectMode;
    private boolean isCrop;
    private int aspect_ratio_x = 1;
    private int aspect_ratio_y = 1;
    /**
     * Passed to forResult and matched in onActivityResult; change it with setRequestCode before
     * the picker opens when several of these views share one host.
     */
    private int requestCode = SELECT_IMAGE_CODE;
    private boolean isCamera = true;//是否有跳转至拍照

    /**
     * Needs init to have run, since it reaches into imageAdapter; the same flag also gates the add
     * cell in the click listener.
     */
    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
        imageAdapter.setClick(clickEnable);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * true, the default, makes the add cell open the camera directly; false opens the gallery with
     * both images and videos.
     */
    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public SelectVideoOrImageView(Context context) {
        super(context);
        initAttrs(context, null);
        init();
    }

    public SelectVideoOrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public SelectVideoOrImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attr) {
        mContext = context;
        if (context instanceof AppCompatActivity) {
            mActivity = ((AppCompatActivity) context);
        }
        // Attributes missing from XML, or all of them when attr is null, take the defaults given
        // here, e.g. 9 photos in 3 columns with select mode 2 and crop mode 2.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.CustomSelectImageView);
        iv_add_src = ta.getResourceId(R.styleable.CustomSelectImageView_csiv_add_src, R.drawable.ic_add_photo);
        iv_del_src = ta.getResourceId(R.styleable.CustomSelectImageView_csiv_del_src, R.drawable.ic_photo_del);
        gv_horizontalSpacing = ta.getDimension(R.styleable.CustomSelectImageView_csiv_horizontalSpacing, 0);
        gv_verticalSpacing = ta.getDimension(R.styleable.CustomSelectImageView_csiv_verticalSpacing, 0);
        isClickEnable = ta.getBoolean(R.styleable.CustomSelectImageView_csiv_is_click, true);
        maxPhoto = ta.getInt(R.styleable.CustomSelectImageView_csiv_max_photo, 9);
        numColumns = ta.getInt(R.styleable.CustomSelectImageView_csiv_columns_num, 3);
        isCircular = ta.getBoolean(R.styleable.CustomSelectImageView_csiv_is_circular, true);
        selectMode = ta.getInt(R.styleable.CustomSelectImageView_csiv_mode, 2);
        cropMode = ta.getInt(R.styleable.CustomSelectImageView_csiv_cropmode, 2);
        isCrop = ta.getBoolean(R.styleable.CustomSelectImageView_csiv_is_crop, false);
        ta.recycle();
    }

    private void init() {
        // Must come before findViewById, because gv_img exists only in this layout inflated into
        // this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_select_image, this, true);
        selectImageList = new ArrayList<>();
        // Receives the values read in initAttrs, so initAttrs has to run first.
        imageAdapter = new UpdateImageAdapter(mContext, selectImageList, maxPhoto,
                numColumns, iv_del_src, iv_add_src, gv_horizontalSpacing, isCircular, this, isClickEnable);
        gv_image = findViewById(R.id.gv_img);
        gv_image.setNumColumns(numColumns);
        gv_image.setAdapter(imageAdapter);
        gv_image.setHorizontalSpacing((int) gv_horizontalSpacing);
        gv_image.setVerticalSpacing((int) gv_verticalSpacing);
        // Crop mode 1 gives a square 1:1 crop box; any other value, including the default 2, gives
        // 6:4.
        if (cropMode == 1) {
            aspect_ratio_x = 1;
            aspect_ratio_y = 1;
        } else {
            aspect_ratio_x = 6;
            aspect_ratio_y = 4;
        }
        setOnItemClick();
    }

    private void setOnItemClick() {
        gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell whose index equals the list size is the add cell, e.g. position 4 when
                // 4 pictures are shown; any lower position is a picture.
                if (position == selectImageList.size()) {//最后一个
                    if (isClickEnable) {
                        PictureSelectionModel model;
                        if (isCamera == false) {
                            // Gallery branch: allows at most maxPhoto minus the current count,
                            // e.g. 9 - 4 = 5 more items, and one video; the later
                            // isEnableCrop(isCrop) replaces the earlier false.
                            model = PictureSelector.create(mActivity)
                                    .openGallery(PictureMimeType.ofAll())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxPhoto - selectImageList.size())
                                    .maxVideoSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .isPreviewImage(true)
                                    .isPreviewVideo(true)
                                    .isEnableCrop(false)
                                    .selectionMode(selectMode)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .isEnableCrop(isCrop)
                                    .isCompress(true)
                                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                                    .isGif(false)
                                    .minimumCompressSize(100)
                                    .isPreviewEggs(true)
                                    .isCamera(true);
                            model.forResult(requestCode);
                        } else {
                            // Camera branch captures images only, with the same remaining-count
                            // limit, compression and crop settings as the gallery branch.
                            model = PictureSelector.create(mActivity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxPhoto - selectImageList.size())
                                    .imageSpanCount(4)
                                    .selectionMode(selectMode)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .isEnableCrop(isCrop)
                                    .isCompress(true)
                                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                                    .isGif(false)
                                    .minimumCompressSize(100)
                                    .isPreviewEggs(true)
                                    .isCamera(true);
                            model.forResult(requestCode);
                        }

                    }
                } else {
                    // Rebuilt from each entry's localPath in list order, so position points at the
                    // tapped picture in the preview.
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    for (UpdatePhotoInfo info : selectImageList) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(info.localPath);
                        imageInfoList.add(imageInfo);
                    }
                    BaseGoto.toImagePreviewActivity(mContext, imageInfoList, position);
                }
            }
        });
    }

    /**
     * Callback handed to the adapter as OnDelPic; removes the entry at position from the shared
     * list and redraws the grid.
     */
    @Override
    public void delClick(int position) {
        if (selectImageList.size() > 0 && selectImageList.size() >= position) {
            selectImageList.remove(position);
            imageAdapter.notifyDataSetChanged();
        }
    }

    //接收图片处理返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled picks and other request codes are ignored, so a host can forward every result
        // to this view.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null || result.size() == 0) return;
            for (int i = 0; i < result.size(); i++) {
                LocalMedia media = result.get(i);
                UpdatePhotoInfo info = new UpdatePhotoInfo();
                // Uses the compressed copy when the picker compressed the file, otherwise the
                // getAndroidQToPath copy on Android 10 (API 29), else the plain path.
                if (media.isCompressed()) {
                    info.localPath = media.getCompressPath();
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    info.localPath = media.getAndroidQToPath();
                } else {
                    info.localPath = media.getPath();
                }
                // Bytes divided by 1024 and truncated: 2,048,000 bytes gives 2000, while any file
                // under 1024 bytes gives 0.
                info.photoSize = (int) (FileUtil.getInstance().getFileSizeL(mActivity, info.localPath) / 1024L);
                // A zero size shows a toast and ends the loop, so later items in this result are
                // not added while earlier ones stay in the list.
                if (info.photoSize == 0) {
                    ToastUtil.show(mActivity, "所选图片已损坏");
                    break;
                } else {
                    selectImageList.add(info);
                }
            }
            // One redraw after the loop covers every item added from this result.
            imageAdapter.notifyDataSetChanged();
        }
    }

    //用于图片编辑时图片显示
    public void setSelectList(List<UpdatePhotoInfo> list) {
        // Appends rather than replaces, so call clearAll first when reloading the same pictures;
        // an empty list changes nothing.
        if (list.size() > 0) {
            selectImageList.addAll(list);
            imageAdapter.notifyDataSetChanged();
        }
    }

    //获取已选择的图片list
    public List<UpdatePhotoInfo> getSelectImageList() {
        return selectImageList;
    }

    //存在默认值时
    public void setStringList(List<String> stringList) {
        // Each string becomes an UpdatePhotoInfo with only localPath set, appended after the
        // existing entries.
        if (stringList.size() > 0) {
            for (String str : stringList) {
                selectImageList.add(new UpdatePhotoInfo(str));
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a single path-only entry and redraws.
     */
    public void setStringUrl(String str) {
        selectImageList.add(new UpdatePhotoInfo(str));
        imageAdapter.notifyDataSetChanged();
    }

    public void clearAll() {
        selectImageList.clear();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list of local paths in selection order, empty when nothing is selected.
     */
    public List<String> getSelectsImageList() {
        List<String> imageList = new ArrayList<>();
        if (selectImageList.size() != 0) {
            for (UpdatePhotoInfo info : selectImageList) {
                imageList.add(info.localPath);
            }
        }
        return imageList;
    }

    /**
     * First picture's local path, or an empty string when the list is empty.
     */
    public String getSelectsImage() {
        if (selectImageList.size() != 0) {
            return selectImageList.get(0).localPath;
        }
        return "";
    }

    /**
     * Default for requestCode.
     */
    public static final int SELECT_IMAGE_CODE = 290;
}
