/* Stand-in for the outside UC game SDK: not the real one. */
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
