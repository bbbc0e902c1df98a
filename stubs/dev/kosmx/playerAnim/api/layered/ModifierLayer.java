// Stand-in for PlayerAnimator's ModifierLayer: a layer holding the animation it currently plays.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;
    /** The fade of the last replaceAnimationWithFade, if any. */
    public AbstractFadeModifier fade;

    public T getAnimation() { return animation; }

    public void setAnimation(T animation) {
        this.animation = animation;
        fade = null;
    }

    /** Nothing renders frames here, so the fade ends at once, leaving the next animation (null: none). */
    public void replaceAnimationWithFade(AbstractFadeModifier fade, T next) {
        this.fade = fade;
        animation = next;
    }

    @Override
    public String toString() { return (animation == null ? "nothing" : "playing " + animation) + (fade == null ? "" : ", after a " + fade); }
}
