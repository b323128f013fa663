/*
 * Callback contract for handling a back press, reporting the outcome as a boolean.
 */
package talsanix.com.lt1102s.logic;

public interface OnMainBackPressed {
    boolean onBackPress();
}
