/*
 * Maps an integer instrument key to a newly built TuningSet through a single switch. Keys 1 to 31
 * each have exactly one case, and no two cases share a set class. Any other key returns null, so
 * callers must check before calling getTunings. Because keys follow list position, inserting an
 * instrument in that list means renumbering every later case.
 */
package app.tuner;

import app.tuner.tuning.BassFiveStringTuning;
import app.tuner.tuning.BassFourStringTuning;
import app.tuner.tuning.BassSixStringTuning;
import app.tuner.tuning.BassTuningSet;
import app.tuner.tuning.CelloStandardTuning;
import app.tuner.tuning.GuitarTuning;
import app.tuner.tuning.HighTuningSet;
import app.tuner.tuning.LowTuningSet;
import app.tuner.tuning.LowestTuningSet;
import app.tuner.tuning.MidTuningSet;
import app.tuner.tuning.DoubleDropDTuning;
import app.tuner.tuning.OpenETuning;
import app.tuner.tuning.OpenATuning;
import app.tuner.tuning.OpenDTuning;
import app.tuner.tuning.OpenGTuning;
import app.tuner.tuning.AllFourthsTuning;
import app.tuner.tuning.OpenCTuning;
import app.tuner.tuning.GModalTuning;
import app.tuner.tuning.CStandardTuning;
import app.tuner.tuning.CSharpStandardTuning;
import app.tuner.tuning.DropDTuning;
import app.tuner.tuning.DropCSharpTuning;
import app.tuner.tuning.LowDTuning;
import app.tuner.tuning.UkuleleStandardTuning;
import app.tuner.tuning.GuitaleleTuning;
import app.tuner.tuning.UkuleleBaritoneTuning;
import app.tuner.tuning.UkuleleLowGTuning;
import app.tuner.tuning.ViolaStandardTuning;
import app.tuner.tuning.ViolinStandardTuning;
import app.tuner.tuning.ViolinCarnaticTuning;
import app.tuner.tuning.ViolinFiveStringTuning;

public class TuningSetRegistry
{

    /**
     * key is the instrument's position in TunerFragment's list plus one, so key 1 is standard
     * guitar and key 31 BassTuningSet. Any other key gives null.
     */
    public static TuningSet getTuningSet(int key)
    {
        // Example: list position 5 becomes key 6 and returns DropDTuning, and position 30 becomes
        // key 31.
        switch (key)
        {
            case 1:
                return new GuitarTuning();
            case 2:
                return new UkuleleStandardTuning();
            case 3:
                // Keys 3 and 4 are the four- and five-string bass sets, whose lowest notes are E1
                // at 41.2 Hz and B0 at 30.87 Hz.
                return new BassFourStringTuning();
            case 4:
                return new BassFiveStringTuning();
            case 5:
                return new ViolinStandardTuning();
            case 6:
                return new DropDTuning();
            case 7:
                return new DropCSharpTuning();
            case 8:
                return new LowDTuning();
            case 9:
                return new UkuleleBaritoneTuning();
            case 10:
                return new UkuleleLowGTuning();
            case 11:
                return new GuitaleleTuning();
            case 12:
                // The six-string bass is key 12, far from keys 3 and 4, because numbering follows
                // list position rather than instrument family.
                return new BassSixStringTuning();
            case 13:
                return new ViolinCarnaticTuning();
            case 14:
                return new ViolinFiveStringTuning();
            case 15:
                // Key 15 is the four-string cello set, C2 G2 D3 A3.
                return new CelloStandardTuning();
            case 16:
                return new ViolaStandardTuning();
            case 17:
                // Key 17 returns the six-string set D2 A2 D3 G3 B3 D4.
                return new DoubleDropDTuning();
            case 18:
                return new OpenETuning();
            case 19:
                return new OpenATuning();
            case 20:
                return new OpenDTuning();
            case 21:
                return new OpenGTuning();
            case 22:
                return new AllFourthsTuning();
            case 23:
                // Keys 25 and 26 are six-string sets whose sharp strings carry the "#" label.
                return new OpenCTuning();
            case 24:
                return new GModalTuning();
            case 25:
                return new CStandardTuning();
            case 26:
                return new CSharpStandardTuning();
            case 27:
                return new MidTuningSet();
            case 28:
                return new HighTuningSet();
            case 29:
                return new LowTuningSet();
            case 30:
                return new LowestTuningSet();
            case 31:
                return new BassTuningSet();
            // Key 0, negative keys and keys above 31 end here. The null is returned as is, so
            // calling a method on it throws NullPointerException.
            default:
                return null;
        }
    }
}
