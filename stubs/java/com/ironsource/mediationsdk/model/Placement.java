/* Stand-in for the IronSource (LevelPlay) SDK (not the real SDK): only the members this app calls. See IronSource. */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
