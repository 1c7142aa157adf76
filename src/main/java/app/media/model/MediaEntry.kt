package app.media.model

/** A named file a media list shows. */
class MediaEntry(val name: String, val path: String)
