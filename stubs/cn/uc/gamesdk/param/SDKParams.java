/* Stand-in for the outside UC game SDK: not the real one. */
package cn.uc.gamesdk.param;

import java.util.HashMap;

/** Named parameters of an SDK call. */
public class SDKParams extends HashMap<String, Object> {
}
