/*
 * Gives the whole program one place for diagnostics; each message becomes one line on System.out.
 */
package unnamed;

/**
 * Writes diagnostics to the console of the phone or emulator.
 */
public final class Logger {
    public static void log(String message) {
        System.out.println(message);
    }
}
