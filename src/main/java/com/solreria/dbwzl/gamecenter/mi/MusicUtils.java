/*
 * Keeps one static MediaPlayer that loops the bgm.mp3 asset. init builds and prepares it, then
 * starts playback, and the play, pause and stop methods act on that same shared player. init must
 * run before them, because they use the player directly.
 */
package com.solreria.dbwzl.gamecenter.mi;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class MusicUtils {
    private static MediaPlayer mediaPlayer;

    public static void init(Context context){
        try{
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd("bgm.mp3");
            // A repeated init releases the earlier player first, so each activity creation leaves
            // only one player.
            if(mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            playBGM();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void playBGM(){
        if(!mediaPlayer.isPlaying()) { // 如果没播放就播放
            mediaPlayer.start();
        }
    }

    public static void stopBGM(){
        if(mediaPlayer.isPlaying()) { // 如果正在播放就重置
            mediaPlayer.reset();
        }
    }

    public static void pauseBGM(){
        if(mediaPlayer.isPlaying()) { // 如果正在播放就暂停
            mediaPlayer.pause();
        }
    }
}
