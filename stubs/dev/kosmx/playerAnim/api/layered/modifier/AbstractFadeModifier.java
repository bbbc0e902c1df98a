// Stand-in for PlayerAnimator's AbstractFadeModifier: a fade between two animations.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.core.util.Ease;

/**
 * No alpha here, unlike the library's abstract fade.
 */
public class AbstractFadeModifier {
    public final int length;
    public final Ease ease;

    private AbstractFadeModifier(int length, Ease ease) {
        this.length = length;
        this.ease = ease;
    }

    public static AbstractFadeModifier standardFadeIn(int length, Ease ease) { return new AbstractFadeModifier(length, ease); }

    @Override
    public String toString() { return ease + " fade of " + length + " ticks"; }
}
