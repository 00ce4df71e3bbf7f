/*
 * Uploads lists of images and single videos, reporting results to IUploadImg and IUploadVideo. An
 * image upload posts the whole path list under "files" in one request and returns the stored paths
 * as a string list, paired with the caller's type. A video upload takes two steps. getStsvoucher
 * sends the file's size, name, duration and MD5, and the reply either carries an id directly or
 * carries form fields that uploadVideo posts with the file on a background thread. IUploadImg
 * comes through the constructor, but setUploadVideo must be called before getStsvoucher, because
 * both video paths call mIUploadVideo.
 */
package com.ixvera.blackrabbit.ui.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.ixvera.blackrabbit.common.BaseRequestInfo;
import com.ixvera.blackrabbit.ui.mine.bean.OSSHashSecretBean;
import com.ixvera.blackrabbit.ui.mine.bean.UploadImageBean;
import com.ixvera.blackrabbit.utils.FileMD5;
import com.ixvera.blackrabbit.utils.HttpUtils;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传图片及视频
 */
public class UploadImgPresenter extends BasePresenter {

    private IUploadImg mIUploadImg;
    private IUploadVideo mIUploadVideo;

    public void setUploadVideo(IUploadVideo iUploadVideo) {
        this.mIUploadVideo = iUploadVideo;
    }

    public UploadImgPresenter(Context context, IUploadImg iUploadImg) {
        super(context);
        this.mIUploadImg = iUploadImg;
    }

    /*
     * 阿里云存放
     * */
    public void imgListUpload(List<String> mImagePathList, int type) {
        // Builds the same request as imgUpload; type is never sent and is handed back unchanged
        // with the result.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("common/batchFileUploadAli", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("files", mImagePathList);
        postImageMoreNoToast("上传图片...", map, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                // The data is read as a JSON array of strings, one per uploaded file.
                List<String> imgList = JSONUtils.jsonString2Beans(baseResponseBean.getData(), String.class);
                mIUploadImg.uploadSuccess(imgList, type);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                // A failure runs the base handling and then passes the message to uploadFailed.
                super.requestFailed(requestCode, responseBean, e, toastMsg);
                mIUploadImg.uploadFailed(toastMsg);
            }
        });
    }

    /*
     * 阿里云存放普通上传
     * */
    public void imgUpload(List<String> mImagePathList, int type) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("common/batchFileUploadAli", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("files", mImagePathList);
        postImageMoreNoToast("上传图片...", map, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                List<String> imgList = JSONUtils.jsonString2Beans(baseResponseBean.getData(), String.class);
                mIUploadImg.uploadSuccess(imgList, type);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                super.requestFailed(requestCode, responseBean, e, toastMsg);
                mIUploadImg.uploadFailed(toastMsg);
            }
        });
    }

    /*
     * 视频上传
     * */
    public void getStsvoucher(final String videoPath, long videoFileSize, String videoName, long videoDuration) {
        // Only the file's metadata goes in this first request; the video bytes are sent later by
        // uploadVideo.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("", true);
        requestInfo.put("filesize", videoFileSize);
        requestInfo.put("filename", videoName);
        requestInfo.put("mimeType", "video/mp4");
        // Duration is divided by 1000 with integer division, so 65432 becomes 65.
        requestInfo.put("duration", videoDuration / 1000);
        // The MD5 is computed over the whole file on the calling thread before the request is
        // sent.
        requestInfo.put("filemd5", FileMD5.getFileMD5(new File(videoPath)));
        postNoLoad(new OnInterfaceRespListener<BaseResponseBean>() {


            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                // When the code is 304, the data is parsed as an UploadImageBean and its id is
                // reported at once with no upload; any other success code is read as an
                // OSSHashSecretBean.
                if (baseResponseBean.getCode() == 304) {
                    UploadImageBean videoIdBean = JSONUtils.jsonString2Bean(baseResponseBean.getData(), UploadImageBean.class);
                    mIUploadVideo.saveVideoSuccess(videoIdBean.getId());
                } else {
                    OSSHashSecretBean mOssHashSecretBean = JSONUtils.jsonString2Bean(baseResponseBean.getData(), OSSHashSecretBean.class);
                    // Without an aliyunData block, nothing is uploaded and no IUploadVideo
                    // callback fires.
                    if (null != mOssHashSecretBean.getAliyunData()) {
                        try {
                            uploadVideo(mOssHashSecretBean, videoPath, videoName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                // Any failure of the metadata request reports saveVideoFailed, with no message.
                mIUploadVideo.saveVideoFailed();
            }
        });
    }

    /*
     * 上传视频
     * */
    public void uploadVideo(OSSHashSecretBean mOssHashSecretBean, final String videoPath, final String videoName) throws IOException {
        // The six form fields are copied from the reply's aliyunData before the thread starts, so
        // the thread only reads this map.
        Map jsonParam = new HashMap<>();
        jsonParam.put("key", mOssHashSecretBean.getAliyunData().getKey());
        jsonParam.put("policy", mOssHashSecretBean.getAliyunData().getPolicy());
        jsonParam.put("OSSAccessKeyId", mOssHashSecretBean.getAliyunData().getOSSAccessKeyId());
        jsonParam.put("success_action_status", mOssHashSecretBean.getAliyunData().getSuccessActionStatus());
        jsonParam.put("Signature", mOssHashSecretBean.getAliyunData().getSignature());
        jsonParam.put("callback", mOssHashSecretBean.getAliyunData().getCallback());

        // The upload and both IUploadVideo callbacks run on this new thread, so an implementation
        // that touches views has to move to the main thread first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = mOssHashSecretBean.getHost();
                    // 去掉末尾的斜杠
                    if (url.endsWith("/")) {
                        // Only the last slash is removed: "h/" becomes "h", while "h//" becomes
                        // "h/".
                        url = url.substring(0, url.lastIndexOf("/"));
                    }
                    String jsonString = HttpUtils.postFile(url, jsonParam, videoPath, videoName).body().string();

                    Log.d("====", " upload jsonString =" + jsonString);
                    // The id is read from the "data" node of the storage host's reply.
                    String jsonNote = JSONUtils.getNoteJson(jsonString, "data");
                    UploadImageBean videoIdBean = JSONUtils.jsonString2Bean(jsonNote, UploadImageBean.class);
                    mIUploadVideo.saveVideoSuccess(videoIdBean.getId());
                } catch (IOException e) {
                    // If the upload fails with an IOException, the view hears saveVideoFailed.
                    e.printStackTrace();
                    mIUploadVideo.saveVideoFailed();
                }
            }
        }).start();

    }

    /**
     * Receives image results; type is the same value that was passed to the upload call.
     */
    public interface IUploadImg {
        void uploadSuccess(List<String> imgList, int type);

        void uploadFailed(String message);
    }

    public interface IUploadVideo {
        void saveVideoSuccess(String id);

        void saveVideoFailed();
    }
}
