/* Stand-in for the outside UC game SDK: not the real one. */
package cn.uc.gamesdk.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
