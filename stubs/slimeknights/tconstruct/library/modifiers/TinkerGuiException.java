// Stand-in for Tinkers' Construct's TinkerGuiException: a modifier refused, with the message the tool station shows.
package slimeknights.tconstruct.library.modifiers;

public class TinkerGuiException extends Exception {
    public TinkerGuiException() {
        super();
    }

    public TinkerGuiException(String message) {
        super(message);
    }
}
