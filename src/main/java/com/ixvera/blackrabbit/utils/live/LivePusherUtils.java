/*
 * Holds one live-stream pusher for the app as a lazily created singleton. A caller gets the
 * instance, builds the pusher and its config with the camera, audio-only or screen-capture init
 * method, then previews, pushes to an RTMP URL and adjusts camera, audio, privacy pause and beauty
 * settings. The pusher, config, beauty manager and audio effect manager all come from that init
 * call, and most methods use them without a null check, so they must follow it. Beauty values and
 * the background-music ID are cached for the UI to read back, and closePusher stops everything and
 * drops the singleton.
 */
package com.ixvera.blackrabbit.utils.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixvera.blackrabbit.R;
import com.example.framwork.utils.ToastUtil;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePusherUtils {
    public static final int PRIVACY_MODEL_VOICE = 1;
    public static final int PRIVACY_MODEL_ALL = 3;
    /**
     * Log tag used by init when setting the licence fails.
     */
    public static String TAG = "Network request===";

    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;

    private static LivePusherUtils livePusherUtils;


    /**
     * Set by startPreview; closePusher stops the camera preview only when this is true.
     */
    private boolean isOpenPreview = false;
    /**
     * -1 means no music has been started through addBGM; pauseBGM, resumeBGM and setBGMListener do
     * nothing while it is -1.
     */
    private int bgmID = -1;
    /**
     * Set to true by setPrivacyModelBitmap and never cleared in this class; only a fresh instance
     * after closePusher starts false again.
     */
    private boolean isPrivacyModel = false;
    private TXAudioEffectManager audioEffectManager;
    /**
     * Camera side the user chose, starting true; startPreview and switchCamera read it.
     */
    private boolean isFront = true;

    public boolean isFront() {
        return isFront;
    }

    /**
     * Each level getter returns the value last passed to its setter, cached in this class and not
     * read back from the beauty manager. Before any setter runs, they return 0.
     */
    public float getEyeLightenLevel() {
        return eyeLightenLevel;
    }

    public float getNoseSlimLevel() {
        return noseSlimLevel;
    }

    public float getFaceShortLevel() {
        return faceShortLevel;
    }

    public float getChinLevel() {
        return chinLevel;
    }

    public float getFaceSlimLevel() {
        return faceSlimLevel;
    }

    public float getEyeScaleLevel() {
        return eyeScaleLevel;
    }

    public float getRuddyLevel() {
        return ruddyLevel;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public float getWhitenessLevel() {
        return whitenessLevel;
    }

    public float getFilterStrength() {
        return filterStrength;
    }

    public int getBeautyStyle() {
        return beautyStyle;
    }

    /**
     * 美颜
     */
    TXBeautyManager beautyManager;
    private int beautyStyle;
    private float beautyLevel;//美颜
    private float whitenessLevel;//美白
    private float ruddyLevel;//红润
    private float eyeScaleLevel;//大眼
    private float faceSlimLevel;//瘦脸
    private float chinLevel;//下巴
    private float faceShortLevel;//短脸
    private float noseSlimLevel;//瘦鼻
    private float eyeLightenLevel;//亮眼
    private float filterStrength;//滤镜

    public boolean isPrivacyModel() {
        return isPrivacyModel;
    }

    /**
     * Static so it can run before any instance exists. A failure while setting the licence is only
     * printed and logged.
     */
    public static void init(Context context, String s, String s1) {
        try {
            TXLiveBase.getInstance().setLicence(context, s, s1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "init: " + e.getMessage());
        }

    }

    /**
     * 获取推流工具实例，单例模式
     *
     * @return LivePusherUtils
     */
    public static LivePusherUtils getInstance() {
        if (livePusherUtils == null) {
            synchronized (LivePusherUtils.class) {
                // Checked again inside the lock so that two threads passing the first check
                // together still create only one instance.
                if (livePusherUtils == null) {
                    livePusherUtils = new LivePusherUtils();
                }
            }
        }
        return livePusherUtils;
    }


    /**
     * 关闭推流
     */
    public void closePusher() {
        // Clearing the singleton makes the next getInstance() return a fresh object with default
        // state: isFront true, bgmID -1, beauty values 0, no pusher.
        livePusherUtils = null;
        if (null != mLivePusher) {
            mLivePusher.stopPusher();
            // The screen capture of initScreenPusher ends too. The camera preview is stopped only
            // if startPreview was called on this instance.
            mLivePusher.stopScreenCapture();
            if (isOpenPreview) {
                mLivePusher.stopCameraPreview(true);
            }
            // Clears the pause image from the config and detaches the push listener before the
            // pusher reference is dropped.
            mLivePushConfig.setPauseImg(null);
            mLivePusher.setPushListener(null);
        }
        mLivePusher = null;
        livePusherUtils = null;
    }


    /**
     * 打开摄像头预览，当前为后置时切换摄像头
     *
     * @param videoView 预览视图
     */
    public void startPreview(TXCloudVideoView videoView) {
        isOpenPreview = true;

        // Requires an init method first, since mLivePusher is created there. When isFront is
        // false, one switchCamera follows the preview start so the preview matches the stored
        // side.
        mLivePusher.startCameraPreview(videoView);
        if (!isFront) {
            mLivePusher.switchCamera();
        }
    }

    public void initPusher(Context context) {
        mLivePushConfig = new TXLivePushConfig();

        /**
         * 设置是否打开手动对焦
         */
        mLivePushConfig.setTouchFocus(false);

        mLivePusher = new TXLivePusher(context);
        beautyManager = mLivePusher.getBeautyManager();
        mLivePusher.setConfig(mLivePushConfig);
        audioEffectManager = mLivePusher.getAudioEffectManager();
    }

    /**
     * 初始化语音推流工具
     *
     * @param context 上下文
     */
    public void initVoicePusher(Context context) {
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(context);
        beautyManager = mLivePusher.getBeautyManager();
        // Makes this an audio-only push; the rest matches the camera init.
        mLivePushConfig.enablePureAudioPush(true);
        mLivePusher.setConfig(mLivePushConfig);
        audioEffectManager = mLivePusher.getAudioEffectManager();
    }

    /**
     * 初始化屏幕推流工具
     *
     * @param context 上下文
     */
    public void initScreenPusher(Context context) {
        mLivePushConfig = new TXLivePushConfig();

        /**
         * 设置是否打开手动对焦
         */
        mLivePushConfig.setTouchFocus(false);

        mLivePusher = new TXLivePusher(context);
        beautyManager = mLivePusher.getBeautyManager();
        // mLivePusher must exist before this call, because setPrivacyModelBitmap calls setConfig
        // on it. That call sets its pause image, 300 seconds at 5 fps and the privacy flag. The
        // next line then replaces the image with background_push, so background_push is the pause
        // image that stays while the 300 s and 5 fps remain.
        setPrivacyModelBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.recording_background_private_vertical));
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.background_push);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePusher.startScreenCapture();
        mLivePusher.setConfig(mLivePushConfig);
        audioEffectManager = mLivePusher.getAudioEffectManager();

    }

    /**
     * @param rtmpUrl 推流地址
     * @return startPusher 的返回值，推流器未初始化时返回 -1
     */
    public int startPusher(String rtmpUrl) {
        if (null == mLivePusher) {
            return -1;
        }

        //设置视频质量：高清
        mLivePusher.setVideoQuality(2, false, false);

        // The URL is trimmed so surrounding spaces are not sent; a null rtmpUrl throws
        // NullPointerException.
        int ret = mLivePusher.startPusher(rtmpUrl.trim());

        Log.e("ywh", "ret----" + ret);
        return ret;
    }

    /**
     * 开始推流
     *
     * @param rtmpUrl 推流地址
     * @return int
     */
    public int startRecordScreenPusher(String rtmpUrl) {
        // Pushes with the settings as they stand: no video quality call is made, and mLivePusher
        // must already exist.
        return mLivePusher.startPusher(rtmpUrl.trim());

    }

    /**
     * 切换前后置
     */
    public void switchCamera(Context context, boolean showToast) {
        // The flag flips before the toast, so the message names the side being switched to.
        // Starting from front, isFront becomes false and the rear-camera text shows.
        isFront = !isFront;

        if (showToast) {
            String str = isFront ? "切换前置摄像头" : "切换后置摄像头";
            ToastUtil.show(context, str);
        }
        mLivePusher.switchCamera();
    }

    /**
     * 播放背景音乐
     *
     * @param bgmPath bgmPath
     */
    public void playBgMusic(String bgmPath) {
        if (mLivePusher != null) {
            // Any track already playing through these BGM calls stops first so only one plays, and
            // the volume is then set to 0.1.
            mLivePusher.stopBGM();
            mLivePusher.playBGM(bgmPath);
            mLivePusher.setBGMVolume(0.1f);
        }
    }

    /**
     * 暂停播放背景音乐
     *
     * @param: play
     * @return: void
     */
    public void pauseBgMusic(boolean play) {
        if (mLivePusher != null) {
            // play true resumes and false pauses; both do nothing before an init method.
            if (play) {
                mLivePusher.resumeBGM();
            } else {
                mLivePusher.pauseBGM();
            }
        }
    }

    /**
     * 闪光灯
     *
     * @param turnOn
     */
    public void turnOnFlashLight(boolean turnOn) {
        mLivePusher.turnOnFlashLight(turnOn);
    }

    /**
     * 焦距调节
     * mLivePusher.getMaxZoom();
     *
     * @param value
     */
    public void setZoom(int value) {

        Log.e("zoom", "" + mLivePusher.getMaxZoom());
        // Caps the request at getMaxZoom: with a maximum of 5, a value of 8 becomes 5 while 3
        // passes through.
        mLivePusher.setZoom(value <= mLivePusher.getMaxZoom() ? value : mLivePusher.getMaxZoom());
    }

    private void setEnableZoom(boolean enableZoom) {
        /**
         * 设置自动缩放
         */
        mLivePushConfig.setEnableZoom(enableZoom);

    }

    /**
     * 曝光补偿
     */
    public void setExposureCompensation(float value) {

        // Clamps to the range -1 to 1 before passing it on: 1.5 becomes 1, -3 becomes -1 and 0.4
        // is unchanged.
        if (value < -1) {
            value = -1;
        }
        if (value > 1) {
            value = 1;
        }
        mLivePusher.setExposureCompensation(value);
    }

    /**
     * 横竖屏
     *
     * @param isLand
     */
    public void onOrientationChange(boolean isLand) {
        // Landscape writes home orientation 1 with render rotation 0, and portrait writes 0 with
        // rotation 90. In both branches the config is applied before the rotation.
        if (isLand) {
            mLivePushConfig.setHomeOrientation(1);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.setRenderRotation(0);
        } else {
            mLivePushConfig.setHomeOrientation(0);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.setRenderRotation(90);
        }
    }


    /**
     * 手动对焦
     *
     * @param isFocus
     */
    public void setManualFocusPusher(boolean isFocus) {
        mLivePushConfig.setTouchFocus(isFocus);
        mLivePusher.setConfig(mLivePushConfig);
    }


    /**
     * 设置切到后台后的背景图
     *
     * @param bmp
     */
    public void setPrivacyModelBitmap(Bitmap bmp) {
        // Marks privacy mode even though nothing is paused yet; the pause itself happens in
        // startPrivacyModel.
        isPrivacyModel = true;
        mLivePushConfig.setPauseImg(bmp);
        mLivePushConfig.setPauseImg(300, 5);//暂停推流时长 300 秒，帧率 5
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 开启隐私模式
     */
    public void startPrivacyModel(int pauseFlag) {
        // Does nothing unless a push is live. The pause flag is written to the config and applied
        // before pausePusher, so the pause uses it.
        if (!mLivePusher.isPushing()) {
            return;
        }
        mLivePushConfig.setPauseFlag(pauseFlag);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.pausePusher();
    }

    /**
     * 关闭隐私模式
     */
    public void closePrivacyModel() {
        // Resumes only while the pusher reports pushing; otherwise it returns without change.
        if (!mLivePusher.isPushing()) {
            return;
        }
        mLivePusher.resumePusher();
    }

    /**
     * 设置镜像
     *
     * @param mirror
     */
    public void setMirror(boolean mirror) {
        mLivePusher.setMirror(mirror);
    }

    /**
     * 设置推流状态回调
     *
     * @param listener
     */
    public void setPusherListener(ITXLivePushListener listener) {
        mLivePusher.setPushListener(listener);
    }


    /**
     * 开启静音
     */
    public void startMute() {
        mLivePusher.setMute(true);
    }

    /**
     * 停止静音
     */
    public void stopMute() {
        mLivePusher.setMute(false);
    }

    public void maxPusher() {
    }

    /**
     * 推流状态
     */
    public boolean isPushing() {
        return mLivePusher.isPushing();
    }

    /**
     * 设置水印
     *
     * @param mWatermarkBitmap 图片
     */
    private void setWatermark(Bitmap mWatermarkBitmap) {

        if (mWatermarkBitmap != null) {
            //设置水印  length 为水印的宽度与屏幕的比例
            mLivePushConfig.setWatermark(mWatermarkBitmap, 0.02f, 0.05f, 0.2f);
        } else {
            // A null bitmap clears the watermark by passing zero for position and width.
            mLivePushConfig.setWatermark(null, 0, 0, 0);
        }
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 设置硬件编码还是软件编码
     *
     * @param enable
     */
    private void setHardwareAcceleration(boolean enable) {
        if (enable) {
            mLivePushConfig.setHardwareAcceleration(1);
        } else {
            mLivePushConfig.setHardwareAcceleration(0);
        }
        // The config is applied at once only while pushing. Otherwise the new encoding choice
        // stays in mLivePushConfig until a later setConfig.
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    /**
     * 混音
     *
     * @param musicID
     * @param localPath
     */
    public void addBGM(int musicID, String localPath) {
        // Only the last added ID is kept. pauseBGM, resumeBGM and setBGMListener address that
        // track alone, so an earlier track can no longer be reached through this class.
        this.bgmID = musicID;
        TXAudioEffectManager.AudioMusicParam audioMusicParam = new TXAudioEffectManager.AudioMusicParam(musicID, localPath);
        audioMusicParam.publish = true;//是否把混音音乐传到远端
        audioEffectManager.startPlayMusic(audioMusicParam);
    }

    /**
     * 设置混音监听
     */
    public void setBGMListener(TXAudioEffectManager.TXMusicPlayObserver listener) {
        // Returns early until addBGM has stored an ID.
        if (bgmID == -1) {
            return;
        }
        mLivePusher.getAudioEffectManager().setMusicObserver(bgmID, listener);

    }

    /**
     * 暂停播放
     */
    public void pauseBGM() {
        if (bgmID == -1) {
            return;
        }
        audioEffectManager.pausePlayMusic(bgmID);

    }

    public void resumeBGM() {
        if (bgmID == -1) {
            return;
        }

        audioEffectManager.resumePlayMusic(bgmID);
    }

    public void setBeautyStyle(int style) {
        // Each beauty setter caches the value for its getter and then forwards it to the beauty
        // manager, which exists only after an init method.
        beautyStyle = style;
        beautyManager.setBeautyStyle(style);
    }

    public void setFilter(Bitmap filterBmp) {
        // The filter bitmap is not cached; only its strength has a getter.
        beautyManager.setFilter(filterBmp);
    }

    public void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
        beautyManager.setFilterStrength(filterStrength);
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
        beautyManager.setBeautyLevel(beautyLevel);
    }

    public void setWhitenessLevel(float whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
        beautyManager.setWhitenessLevel(whitenessLevel);
    }

    public void setRuddyLevel(float ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
        beautyManager.setRuddyLevel(ruddyLevel);
    }

    public void setEyeScaleLevel(float eyeScaleLevel) {
        this.eyeScaleLevel = eyeScaleLevel;
        beautyManager.setEyeScaleLevel(eyeScaleLevel);
    }

    public void setFaceSlimLevel(float faceSlimLevel) {
        this.faceSlimLevel = faceSlimLevel;
        beautyManager.setFaceSlimLevel(faceSlimLevel);
    }

    public void setChinLevel(float chinLevel) {
        this.chinLevel = chinLevel;
        beautyManager.setChinLevel(chinLevel);
    }

    public void setFaceShortLevel(float faceShortLevel) {
        this.faceShortLevel = faceShortLevel;
        beautyManager.setFaceShortLevel(faceShortLevel);
    }

    public void setNoseSlimLevel(float noseSlimLevel) {
        this.noseSlimLevel = noseSlimLevel;
        beautyManager.setNoseSlimLevel(noseSlimLevel);
    }

    public void setEyeLightenLevel(float eyeLightenLevel) {
        this.eyeLightenLevel = eyeLightenLevel;
        beautyManager.setEyeLightenLevel(eyeLightenLevel);
    }
}
