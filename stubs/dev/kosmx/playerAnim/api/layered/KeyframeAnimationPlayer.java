// Stand-in for PlayerAnimator's KeyframeAnimationPlayer: plays one keyframe animation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/**
 * Never advances or ends, unlike the library's player.
 */
public class KeyframeAnimationPlayer implements IAnimation {
    public final KeyframeAnimation data;
    public FirstPersonMode firstPersonMode;

    public KeyframeAnimationPlayer(KeyframeAnimation data) { this.data = data; }

    public KeyframeAnimationPlayer setFirstPersonMode(FirstPersonMode mode) {
        firstPersonMode = mode;
        return this;
    }

    @Override
    public String toString() { return data.id() + " (" + firstPersonMode + ")"; }
}
