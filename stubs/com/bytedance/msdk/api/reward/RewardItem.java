/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: the reward
 * that a verified rewarded video grants.
 */
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
