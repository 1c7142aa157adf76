// Stand-in for the player SDK's public PlayerDevice API, the members the controller implements.
package api;

import model.MediaInfoHolder;
import model.PlayerStatus;
import model.StatusListener;

public interface PlayerDevice {
    interface FutureListener<T> {
        void futureIsNow(Future<T> future);
    }

    interface Future<T> extends java.util.concurrent.Future<T> {
        void setCompletionListener(FutureListener<T> listener);
    }

    String getId();

    String getName();

    Future<MediaInfoHolder> getMediaInfo();

    Future<Long> getDuration();

    Future<Long> getPosition();

    Future<PlayerStatus> getStatus();

    Future<Void> pause();

    Future<Void> play();

    Future<Void> seek(long position);

    Future<Void> stop();

    Future<Void> setMediaUrl(String url, String mediaType);

    Future<Void> addStatusListener(StatusListener listener);

    Future<Void> removeStatusListener(StatusListener listener);
}
