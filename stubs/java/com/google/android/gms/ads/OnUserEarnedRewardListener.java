/* Stand-in for Google Mobile Ads (not the real SDK): only the members this app calls. See FullScreenAd. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
