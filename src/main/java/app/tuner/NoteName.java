package app.tuner;

/**
 * The seven natural note names. A sharp is carried by the Tuning's label, not by this enum.
 */
public enum NoteName
{

    C("C"),
    D("D"),
    E("E"),
    F("F"),
    G("G"),
    A("A"),
    B("B");

    public final String label;

    NoteName(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }
}
