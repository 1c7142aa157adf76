/*
 * Keeps the state behind the app's cast screens. It loads local images, videos and audio through
 * mediaProvider, keeps the TVs found by ConnectSDK discovery, and holds the connected device and
 * its current media session. Discovery feeds discoveryListener, which feeds addDevice and
 * deviceList. connectDevice attaches deviceListener, whose ready and disconnect callbacks set
 * connectedDevice and isConnected. playUrl and playMedia store the launchSession and mediaControl
 * that fetchPlayState and stopPlayback later use, so a device should be connected before playing.
 * Recents, favorites and playlists are read and written through the screen DAO, and the queues
 * drive the next and previous navigation.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.media.MediaSource
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.Bucket
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import media.MediaItem
import cast.CastController
import org.koin.java.KoinJavaComponent.inject

/**
 * Takes the Application for context-free access and a MediaSource that every load function queries
 * for media and buckets.
 */
class MainViewModel(
    application: Application,
    val mediaProvider: MediaSource
) : AndroidViewModel(application) {

    /**
     * Koin's inject gives a lazy delegate, but playlists below reads database while the object is
     * being built, so the database is resolved during construction.
     */
    val database: AppDatabase by inject(AppDatabase::class.java)
    /**
     * Every list LiveData starts as an empty list rather than null, so the first observer sees an
     * empty list.
     */
    val recentList = MutableLiveData<List<RecentModel>>(mutableListOf())
    val favoriteList = MutableLiveData<List<FavoriteModel>>(mutableListOf())
    val imageList = MutableLiveData<List<ImageModel>>(mutableListOf())
    val videoList = MutableLiveData<List<VideoModel>>(mutableListOf())
    val audioList = MutableLiveData<List<AudioModel>>(mutableListOf())
    val videoQueue = MutableLiveData<List<VideoModel>>(mutableListOf())
    val audioQueue = MutableLiveData<List<AudioModel>>(mutableListOf())
    /**
     * Holds a MutableList so addDevice and onDeviceRemoved can change it in place and then
     * reassign the same list to notify observers.
     */
    val deviceList = MutableLiveData<MutableList<ConnectableDevice>>(mutableListOf())
    val isConnected = MutableLiveData(false)
    /**
     * Set by connectDevice before the connection is ready and cleared on disconnect;
     * getMediaPlayer and getVolumeControl read their capabilities from it.
     */
    var connectedDevice: ConnectableDevice? = null
    var castController: CastController? = null
    /**
     * mediaControl and launchSession come from the last successful launch in playUrl or playMedia
     * and are cleared when the device disconnects.
     */
    var mediaControl: MediaControl? = null
    var launchSession: LaunchSession? = null
    val currentVideo = MutableLiveData<VideoModel>()
    /**
     * Starts as Unknown until fetchPlayState receives a status from the device.
     */
    val playState = MutableLiveData(MediaControl.PlayStateStatus.Unknown)
    val currentImage = MutableLiveData<ImageModel>()
    val currentAudio = MutableLiveData<AudioModel>()
    /**
     * currentMediaItem and mediaItemList are the pair used by playNextMediaItem and
     * playPreviousMediaItem, matched with indexOf.
     */
    val currentMediaItem = MutableLiveData<MediaItem>()
    val mediaItemList = MutableLiveData<List<MediaItem>>(mutableListOf())
    /**
     * The DAO's LiveData is cast to a mutable-list type without a check, so its element type must
     * really be PlayListModel.
     */
    @Suppress("UNCHECKED_CAST")
    val playlists = database.getScreenDao().getPlaylistsLiveData() as LiveData<MutableList<PlayListModel>>


    /**
     * Attached only in connectDevice; only the ready and disconnect callbacks change state, and
     * the rest just log.
     */
    private val deviceListener = object : ConnectableDeviceListener {
        override fun onCapabilityUpdated(device: ConnectableDevice, added: MutableList<String>?, removed: MutableList<String>?) {
            Log.d("MainActivity", "Device on Capability")
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError?) {
            Log.d("MainActivity", "Device connection failed")
        }

        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            Log.d("MainActivity", "Device connected: ${device?.modelName}")
            // Clearing the session fields makes a later stopPlayback call complete at once instead
            // of sending commands to a device that is gone.
            connectedDevice = null
            launchSession = null
            mediaControl = null
            isConnected.value = false
        }

        override fun onDeviceReady(device: ConnectableDevice) {
            Log.d("MainActivity", "Device On Ready")
            // Stores the device reported ready, which can replace the one set in connectDevice.
            connectedDevice = device
            isConnected.value = true
        }

        override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) {
            Log.d("MainActivity", "Device Required: $pairingType")
        }

    }



    /**
     * Calls complete on every path: at once when there is no session or no MediaPlayer, otherwise
     * from either closeMedia callback after castController is reset. The stop command is sent
     * first without a listener, and its result is ignored.
     */
    fun stopPlayback(complete: () -> Unit) {
        if (launchSession != null) {
            mediaControl?.stop(null)
            val listener = object : ResponseListener<Any> {
                override fun onError(error: ServiceCommandError?) {
                    castController?.reset()
                    complete()
                }

                override fun onSuccess(response: Any?) {
                    castController?.reset()
                    complete()
                }
            }
            getMediaPlayer()?.closeMedia(launchSession, listener) ?: complete()
        } else {
            complete()
        }
    }


    // The "ALL" bucket loads without a bucket filter
    fun loadAudios(context: Context, bucket: Bucket? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            // takeIf passes the id only when it is not "ALL". A null bucket gives a null id, and
            // null != "ALL" is true, so null is passed too. Bucket "Music" passes "Music", and
            // "ALL" passes null.
            audioList.value = mediaProvider.loadAudios(bucket?.id.takeIf { bucket?.id !=  "ALL" })
            // Only the explicit "ALL" bucket sends the local loadBanner broadcast; a null bucket
            // loads everything without it.
            if (bucket?.id == "ALL") {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("loadBanner"))
            }
        }
    }

    fun loadImages( context: Context, bucket: Bucket? = null) {
        // Runs on viewModelScope's default dispatcher, which is the main thread, so assigning
        // imageList.value here is allowed.
        viewModelScope.launch {
            Log.e("TAG", "loadImages: 1", )
            imageList.value = mediaProvider.loadImages(bucket?.id.takeIf { bucket?.id !=  "ALL" })
            Log.e("TAG", "loadImages: 2", )
            if (bucket?.id == "ALL") {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("loadBanner"))
            }
        }
    }

    fun loadVideos(context: Context, bucket: Bucket? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            videoList.value = mediaProvider.loadVideos(bucket?.id.takeIf { bucket?.id !=  "ALL" })
            if (bucket?.id == "ALL") {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("loadBanner"))
            }
        }
    }

    /**
     * Treats two devices as the same when ipAddress, friendlyName and serviceId all match. The old
     * entry is removed and the new one appended, so an updated device moves to the end. For
     * example, [A, B] updated with A' becomes [B, A'].
     */
    fun addDevice(device: ConnectableDevice) {
        val items = deviceList.value
        items?.let {
            items.find { it.ipAddress == device.ipAddress && it.friendlyName == device.friendlyName && it.serviceId == device.serviceId }?.let {
                items.remove(it)
            }

            items.add(device)

            // Reassigning the same list instance is what notifies observers, since the list was
            // changed in place.
            deviceList.value = items
        }

        deviceList.value?.let {
            Log.e("DeviceConnect", it.toString())
        }
    }

    /**
     * Added and updated devices both go through addDevice, so an update replaces the stored entry
     * instead of adding a duplicate.
     */
    private val discoveryListener = object : DiscoveryManagerListener {
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            device?.let { addDevice(it) }
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
            device?.let { addDevice(it) }
        }

        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            // Removes by equality with the reported device object, then reassigns the list so
            // observers refresh.
            deviceList.value?.let { devices ->
                devices.remove(device)
                deviceList.value = devices
            }
        }

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
            Log.e("DeviceConnect", error?.message ?: "")
        }
    }

    /**
     * Looks for TVs on the network; each one found goes into deviceList through addDevice.
     */
    fun search() {
        // The device types and the listener are registered before start(), so devices reported
        // once discovery begins reach addDevice.
        DiscoveryManager.getInstance().apply {
            registerDefaultDeviceTypes()
            addListener(discoveryListener)
            start()
        }
    }

    fun connectDevice(device: ConnectableDevice) {
        // connectedDevice is set before connect(), and the listener is added first so the ready
        // and failure callbacks for this connection are not missed.
        connectedDevice = device
        device.addListener(deviceListener)
        connectedDevice?.connect()
    }

    fun playUrl(
        url: String,
        type: String,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // getFileExtensionFromUrl takes the extension from the URL path; for example,
        // ".../clip.mp4" gives "mp4".
        val mediaExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaExtension)

        // When there is no connected device or it lacks a MediaPlayer capability, failure is
        // called.
        getMediaPlayer()?.playMedia(
            url,
            type,
            "",
            "",
            "",
            false,
            object : MediaPlayer.LaunchListener {
                override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
                    // A null launchObject leaves both fields null. The play state is requested
                    // before the caller's success callback runs, and its result arrives later.
                    launchSession = launchObject?.launchSession
                    mediaControl = launchObject?.mediaControl
                    fetchPlayState()
                    success()
                }

                override fun onError(error: ServiceCommandError?) {
                    failure()
                }
            }) ?: failure()
    }

    fun fetchPlayState() {
        // Does nothing when there is no mediaControl. A null status is ignored, so playState keeps
        // its last value.
        mediaControl?.getPlayState(object : MediaControl.PlayStateListener {
            override fun onSuccess(status: MediaControl.PlayStateStatus?) {
                status?.apply {
                    playState.value = this
                }
            }

            override fun onError(error: ServiceCommandError?) {
                val errorMessage = error?.localizedMessage ?: ""
                Log.e("Play State", errorMessage)
            }

        })
    }


    /**
     * Works like playUrl but takes a prepared MediaInfo, and success stores the same session
     * fields.
     */
    fun playMedia(
        mediaInfo: MediaInfo,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        Log.d("MediaPlayer", "Play Video/Audio")
        // When there is no connected device or it lacks a MediaPlayer capability, failure is
        // called.
        getMediaPlayer()?.playMedia(
            mediaInfo,
            false,
            object : MediaPlayer.LaunchListener {
                override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
                    launchSession = launchObject?.launchSession
                    mediaControl = launchObject?.mediaControl
                    fetchPlayState()
                    success()
                }

                override fun onError(error: ServiceCommandError?) {
                    failure()
                }

            }) ?: failure()

    }

    /**
     * Returns null when nothing is connected or the device lacks the MediaPlayer capability, which
     * the play methods treat as failure.
     */
    fun getMediaPlayer() = connectedDevice?.getCapability(MediaPlayer::class.java)

    fun getVolumeControl() = connectedDevice?.getCapability(VolumeControl::class.java)

    /**
     * Calls nothing when there is no current audio or no queue.
     */
    fun playNextAudio(success: (AudioModel) -> Unit) {
        currentAudio.value?.let { audio ->
            val list = audioQueue.value
            list?.let { audioList ->
                // An empty queue calls nothing, as with the video queue.
                if (audioList.isEmpty()) return@let
                // A current audio that is not in the queue gives -1, so position 0 starts from the
                // first item.
                val currentPosition = audioList.indexOf(audio)
                var position = currentPosition + 1
                // Wraps around: with 3 items and the current one at index 2, position 3 becomes 0.
                if (position > audioList.size - 1) {
                    position = 0
                }
                val next = audioList[position]
                success(next)
            }
        }
    }

    fun playPreviousAudio(success: (AudioModel) -> Unit) {
        currentAudio.value?.let { audio ->
            val list = audioQueue.value
            list?.let { audioList ->
                // An empty queue calls nothing, as with the video queue.
                if (audioList.isEmpty()) return@let
                // A missing item gives -2 and the first item gives -1; both wrap to the last
                // index, size - 1.
                val currentPosition = audioList.indexOf(audio)
                var position = currentPosition - 1
                if (position < 0) {
                    position = audioList.size - 1
                }
                val next = audioList[position]
                success(next)
            }
        }
    }

    /**
     * Wraps from the last video to the first. A video that is not in the queue gives index -1, so
     * playback starts at the first item.
     */
    fun playNextVideo(success: (VideoModel) -> Unit) {
        currentVideo.value?.let { video ->
            val list = videoQueue.value
            list?.let { videoList ->
                val currentPosition = videoList.indexOf(video)
                var position = currentPosition + 1
                if (position > videoList.size - 1) {
                    position = 0
                }

                // Covers the empty queue: indexOf gives -1 and position becomes 0, which the
                // isNotEmpty check then rejects.
                if (position < videoList.size && videoList.isNotEmpty()) {
                    val next = videoList[position]
                    success(next)
                }
            }
        }
    }

    fun playPreviousVideo(success: (VideoModel) -> Unit) {
        currentVideo.value?.let { video ->
            val list = videoQueue.value
            list?.let { videoList ->
                val currentPosition = videoList.indexOf(video)
                // With an empty queue, position goes from -2 to size - 1 = -1. That passes the
                // size check but fails isNotEmpty, so nothing is called.
                var position = currentPosition - 1
                if (position < 0) {
                    position = videoList.size - 1
                }

                if (position < videoList.size && videoList.isNotEmpty()) {
                    val next = videoList[position]
                    success(next)
                }

            }
        }
    }

    /**
     * Same wrapping as the video queue, but over mediaItemList and currentMediaItem.
     */
    fun playNextMediaItem(success: (MediaItem) -> Unit) {
        currentMediaItem.value?.let { mediaItem ->
            val list = mediaItemList.value
            list?.let { videoList ->
                val currentPosition = videoList.indexOf(mediaItem)
                var position = currentPosition + 1
                if (position > videoList.size - 1) {
                    position = 0
                }

                if (position < videoList.size && videoList.isNotEmpty()) {
                    val next = videoList[position]
                    success(next)
                }

            }
        }
    }

    /**
     * Steps back with wraparound over mediaItemList; the empty-list guard below keeps an empty
     * list from being indexed.
     */
    fun playPreviousMediaItem(success: (MediaItem) -> Unit) {
        currentMediaItem.value?.let { mediaItem ->
            val list = mediaItemList.value
            list?.let { videoList ->
                val currentPosition = videoList.indexOf(mediaItem)
                var position = currentPosition - 1
                if (position < 0) {
                    position = videoList.size - 1
                }

                if (position < videoList.size && videoList.isNotEmpty()) {
                    val next = videoList[position]
                    success(next)
                }
            }
        }
    }

    fun removeRecent(recentModel: RecentModel) {
        viewModelScope.launch {
            database.getScreenDao().deleteRecent(recentModel)
        }
    }

    /**
     * Records nothing for a path with no file on disk. The stored time is the file's last-modified
     * time, not the moment it was played.
     */
    fun addRecent(path: String, type: String, duration: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            val file = File(path)
            if (file.exists()) {
                val lastModified = file.lastModified()
                database.getScreenDao().insertRecent(
                    RecentModel(
                        path = path,
                        duration = duration,
                        type = type,
                        time = lastModified
                    )
                )
            }
        }
    }

    fun removeFavorite(favoriteModel: FavoriteModel) {
        viewModelScope.launch {
             database.getScreenDao().deleteFavorite(favoriteModel)
        }
    }


    fun removeItemFromPlaylist(playListModel: PlayListModel, itemPlayListModel: ItemPlayListModel) {
        viewModelScope.launch(Dispatchers.Main) {
            // Changes the caller's PlayListModel in place before writing the whole playlist back.
            // The item is found by equality, not by path.
            playListModel.listFile.remove(itemPlayListModel)
            database.getScreenDao().replacePlaylist(playListModel)
        }
    }

    fun addItemToPlaylist(playListModel: PlayListModel, itemPlayListModel: ItemPlayListModel) {
        viewModelScope.launch(Dispatchers.Main) {
            // Duplicates are detected by path. Adding a second item with the same path as an
            // existing one writes nothing.
            val matchCount = playListModel.listFile.count { it.path == itemPlayListModel.path }
            val hasItem = matchCount != 0
            if (!hasItem) {
                playListModel.listFile.add(itemPlayListModel)
                database.getScreenDao().replacePlaylist(playListModel)
            }
        }

    }

    /**
     * Clears the other current items so that only the image is current. A null imageList keeps the
     * list already shown, and this.imageList refers to the property, which the parameter shadows.
     */
    fun playImage(image: ImageModel, imageList: List<ImageModel>?) {
        currentVideo.value = null
        currentAudio.value = null
        currentMediaItem.value = null
        currentImage.value = image
        imageList?.let { this.imageList.value = it }
    }

    fun getListRecent() {
        // Runs GetListRecentLambda with this view model on the IO dispatcher; the list methods
        // below follow the same pattern with their own lambda classes.
        viewModelScope.launch(Dispatchers.IO, block = GetListRecentLambda(this))
    }

    fun getListFavorite() {
        viewModelScope.launch(Dispatchers.IO, block = GetListFavoriteLambda(this))
    }

    fun addToFavorites(path: String, size: Long, title: String) {
        viewModelScope.launch(Dispatchers.IO, block = AddFavoriteLambda(path, this, size, title))
    }

    fun checkIsFavorite(path: String?, callback: (Boolean) -> Unit) {
        // Runs on viewModelScope's main dispatcher, with a null path passed on as an empty string.
        viewModelScope.launch(block = IsFavoriteLambda(this, path ?: "", callback))
    }

    fun createPlaylist(title: String, callback: (PlayListModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = CreatePlaylistLambda(title, this, callback))
    }

    fun insertPlayList(playlist: PlayListModel) {
        viewModelScope.launch(Dispatchers.IO, block = InsertPlayListLambda(this, playlist))
    }

    fun deletePlaylist(playlist: PlayListModel) {
        viewModelScope.launch(Dispatchers.IO, block = DeletePlaylistLambda(this, playlist))
    }

    fun loadAudioBuckets(callback: (List<Bucket>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = LoadAudioBucketLambda(this, callback))
    }

    /**
     * Suspends until LoadImagesBucketLambda calls its callback, then resumes with that list. It
     * never resumes if the callback is not called, and a second call makes resume throw
     * IllegalStateException.
     */
    suspend fun fetchBuckets(): List<Bucket> = suspendCoroutine { result ->
        viewModelScope.launch(Dispatchers.IO, block = LoadImagesBucketLambda(this) { result.resume(it) })
    }

    fun loadBuckets(callback: (List<Bucket>) -> Unit) {
        // Loads video buckets on IO, then calls the callback in a child coroutine on Main. Both
        // run in viewModelScope and are cancelled when it is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val buckets = mediaProvider.loadVideoBuckets()
            launch(Dispatchers.Main) { callback(buckets) }
        }
    }
}
