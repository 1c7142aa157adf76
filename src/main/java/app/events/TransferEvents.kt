package app.events

/** Posted when Stop is tapped on a transfer notification. */
class NotificationEvent

class DownloadCompletedEvent(val path: String)

class FileSavedEvent(val path: String)

class OpenFileEvent(val path: String)
