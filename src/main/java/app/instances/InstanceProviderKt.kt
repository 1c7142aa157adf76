/*
 * Extension that lets the holder object hand out the shared registry instance.
 */
package app.instances

fun SingletonHolder.getInstance(): InstanceRegistry = InstanceRegistry.getInstance()
