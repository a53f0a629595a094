/* Stand-in for the IronSource (LevelPlay) SDK (not the real SDK): only the members this app calls. See IronSource. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
