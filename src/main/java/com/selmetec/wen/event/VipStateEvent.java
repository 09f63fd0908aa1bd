/*
 * Carries no data; posting an instance is itself the signal.
 */
package com.selmetec.wen.event;

public class VipStateEvent {
}
