// Plain stand-in for playerbase (com.kk.taurus.playerbase): keeps the decoder plans and the default
// plan that AVPlayer picks its internal player from. The network event switch is only kept; the
// stand-in sends no network events.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerConfig {
    private static final Map<Integer, DecoderPlan> PLANS = new LinkedHashMap<>();
    private static int defaultPlanId;
    private static boolean useDefaultNetworkEventProducer;

    public static synchronized void addDecoderPlan(DecoderPlan plan) {
        PLANS.put(plan.getIdNumber(), plan);
    }

    public static synchronized void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    /**
     * The plan set as default, or null when none was added under that id.
     */
    public static synchronized DecoderPlan getDefaultPlan() {
        return PLANS.get(defaultPlanId);
    }

    public static synchronized void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }
}
