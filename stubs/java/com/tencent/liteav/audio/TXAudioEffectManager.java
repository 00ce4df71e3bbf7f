// Stand-in for Tencent LiteAV's com.tencent.liteav.audio.TXAudioEffectManager (background music
// mixed into the push): accepts the calls; there is no audio output here.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {

    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        return true;
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
    }
}
