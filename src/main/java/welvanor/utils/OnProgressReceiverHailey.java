package welvanor.utils;

/**
 * Receives the progress of the status video generator: frames first, then the encoding, both
 * 0-100, and finally the path of the finished video.
 */
public interface OnProgressReceiverHailey {

    void onImageProgressFrameUpdate(float progress);

    void onVideoProgressFrameUpdate(float progress);

    void onProgressFinish(String path);
}
