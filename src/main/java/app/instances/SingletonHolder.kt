package app.instances

/** Receiver object for the [getInstance] extension. */
object SingletonHolder
