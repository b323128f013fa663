/*
 * Adds nothing to BaseEvent; only its type sets it apart.
 */
package talsanix.com.lt1102s.model.event;

public class ServiceEvent extends BaseEvent {
}
