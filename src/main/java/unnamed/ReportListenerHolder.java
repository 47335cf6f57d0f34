/*
 * Requires implementers to accept a BusEvent through a single setListener method.
 */
package unnamed;

public interface ReportListenerHolder {

    void setListener(BusEvent busEvent);

}
