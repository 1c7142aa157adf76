/*
 * Fieldless result type; PlayerClient constructs one for both callback calls and skips every reply
 * field.
 */
package media.player;

import java.io.Serializable;

public final class AddStatusCallbackResult
    implements Serializable
{
}
