// Stand-in for the LiteAV SuperPlayer demo module's SuperPlayerModel: what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String url = "";
}
