/*
 * Pairs a label with an image file name, as in "Arm" and "arm.png" in Constants.
 */
package talsanix.com.lt1102s.model;

public class TreatmentArea {
    String text;
    String imgeUrl;

    public TreatmentArea(String text, String imgeUrl) {
        this.text = text;
        this.imgeUrl = imgeUrl;
    }

    public String getText() {
        return text;
    }

    public String getImgeUrl() {
        return imgeUrl;
    }
}
