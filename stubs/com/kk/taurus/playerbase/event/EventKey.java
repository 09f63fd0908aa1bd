// Plain stand-in for playerbase (com.kk.taurus.playerbase): keys of the event bundles.
package com.kk.taurus.playerbase.event;

public interface EventKey {
    /** An int, such as a seek position in ms. */
    String INT_DATA = "int_data";
    /** A Serializable, such as the DataSource of PLAYER_EVENT_ON_DATA_SOURCE_SET. */
    String SERIALIZABLE_DATA = "serializable_data";
}
