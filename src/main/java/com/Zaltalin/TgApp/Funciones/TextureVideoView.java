/*
 * Plays an exercise video through one MediaPlayer kept in static fields, so every instance shares
 * the same player, surface and flags. setDataSource resets and loads the player. play records the
 * request but starts only when the video is marked prepared and a surface exists.
 * onSurfaceTextureAvailable retries a pending play once the surface appears. Playback errors are
 * logged instead of thrown.
 */
package com.Zaltalin.TgApp.Funciones;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.Zaltalin.TgApp.V2.Training.Activity.ExerciseVideoActivity;

/**
 * Vista que reproduce el video de un ejercicio. Hay un solo reproductor (estatico): la pantalla
 * de ejercicios prepara el video y escucha su final con listenerTextureVideoView, y play()
 * arranca cuando el video esta preparado y la superficie disponible, sea cual sea lo ultimo.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    /**
     * This state is shared by all instances. mIsPlayCalled remembers a play request that arrived
     * before the video or the surface was ready.
     */
    public static MediaPlayer mMediaPlayer;
    public static boolean mIsVideoPrepared;
    public static boolean mIsPlayCalled;
    public static boolean mIsViewAvailable;
    public static MediaPlayerListener mListener;
    private static Surface surface;

    public interface MediaPlayerListener {
        void onVideoPrepared();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Carga el video y lo prepara; el final de cada reproduccion lo recibe la pantalla de
     * ejercicios.
     */
    public void setDataSource(String path) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                // A player that is reused must be reset first, which returns it to the idle state
                // where a new source may be set.
                mMediaPlayer.reset();
            }
            // Both flags are cleared so a play request made for the previous video doesn't carry
            // over to this one.
            mIsVideoPrepared = false;
            mIsPlayCalled = false;
            // The existing surface is attached again so the new video draws into the view already
            // on screen.
            if (surface != null) {
                mMediaPlayer.setSurface(surface);
            }
            mMediaPlayer.setDataSource(path);
            ExerciseVideoActivity.listenerTextureVideoView(false, 0);
        } catch (Exception e) {
            log("setDataSource: " + e);
        }
    }

    public static void play() {
        mIsPlayCalled = true;
        // When playback has to wait, mIsPlayCalled stays true so a later onSurfaceTextureAvailable
        // can start it.
        if (mMediaPlayer == null || !mIsVideoPrepared || !mIsViewAvailable) {
            log("play() waits for the video and the view.");
            return;
        }
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            log("play: " + e);
        }
    }

    public void pause() {
        mIsPlayCalled = false;
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            log("pause: " + e);
        }
    }

    public void stop() {
        mIsPlayCalled = false;
        try {
            if (mMediaPlayer != null && mIsVideoPrepared) {
                mMediaPlayer.stop();
                // The flag is cleared because a stopped MediaPlayer has to be prepared again
                // before start.
                mIsVideoPrepared = false;
            }
        } catch (IllegalStateException e) {
            log("stop: " + e);
        }
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        mIsViewAvailable = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
        // Playback starts here only if play was requested earlier; the surface appearing alone
        // doesn't start the video.
        if (mIsPlayCalled && mIsVideoPrepared) {
            play();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the SurfaceTexture. The Surface wrapping it is
        // released and set to null so setDataSource won't attach it again.
        mIsViewAvailable = false;
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
