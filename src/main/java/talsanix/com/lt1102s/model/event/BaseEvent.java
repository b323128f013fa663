/*
 * Empty root class with no state; ServiceEvent extends it and adds nothing.
 */
package talsanix.com.lt1102s.model.event;

public class BaseEvent {
    public BaseEvent() {
    }
}
