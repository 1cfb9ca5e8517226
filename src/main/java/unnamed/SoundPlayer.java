/*
 * Keeps at most one MMAPI Player: each play closes the previous one before creating a player for
 * /sound<n>.wav, then sets its loop count and starts it.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import phone.Midlet;

/**
 * Plays the shipped sounds (/sound<n>.wav) through MMAPI, one at a time.
 */
public final class SoundPlayer {
    public Player player = null;

    public void play(int sound, int loops) {
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(Midlet.openResource("/sound" + sound + ".wav"), "audio/x-wav");
            // loops follows Player.setLoopCount: -1 repeats until stopped, and 0 is rejected by
            // the API, which lands in the catch.
            player.setLoopCount(loops);
            player.start();
        } catch (Exception e) {
            Logger.log("sound " + sound + " failed: " + e);
        }
    }
}
