/* Stand-in for the outside UC game SDK: not the real one. */
package cn.uc.gamesdk.even;

/** Base of the receivers whose @Subscribe methods get the SDK's events. */
public class SDKEventReceiver {
}
