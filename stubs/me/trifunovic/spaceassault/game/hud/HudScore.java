/* Stand-in for an outside HUD score class that this project only creates (new HudScore()); it
 * holds nothing. */
package me.trifunovic.spaceassault.game.hud;

public class HudScore {
}
