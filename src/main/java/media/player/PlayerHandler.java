/*
 * Empty interface whose implementation StatusChangedProcessor stores and casts to
 * PlayerStatusCallback.
 */
package media.player;

public interface PlayerHandler {

}
