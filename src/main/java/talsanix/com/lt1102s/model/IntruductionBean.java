/*
 * Holds one manual entry made of a body position, a program name and a description; the
 * constructor sets all three, getters read them, and toString prints each value in quotes.
 */
package talsanix.com.lt1102s.model;

public class IntruductionBean {

    public IntruductionBean(String bodyPosition, String programName, String description) {
        this.bodyPosition = bodyPosition;
        this.programName = programName;
        this.description = description;
    }

    @Override
    public String toString() {
        return "IntruductionBean{" +
                "bodyPosition='" + bodyPosition + '\'' +
                ", programName='" + programName + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * There are no setters, so these values change only through the constructor or by reflection.
     */
    private String bodyPosition;
    private String  programName;
    private String  description;

    public String getBodyPosition() {
        return bodyPosition;
    }

    public String getProgramName() {
        return programName;
    }

    public String getDescription() {
        return description;
    }
}
