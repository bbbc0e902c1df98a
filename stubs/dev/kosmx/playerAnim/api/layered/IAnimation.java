// Stand-in for PlayerAnimator's IAnimation: anything a player's animation stack can play.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {}
