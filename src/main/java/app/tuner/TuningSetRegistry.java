package app.tuner;

import app.tuner.tuning.BassFiveStringTuning;
import app.tuner.tuning.BassFourStringTuning;
import app.tuner.tuning.BassTuning11;
import app.tuner.tuning.BassTuningSet;
import app.tuner.tuning.CelloTuning14;
import app.tuner.tuning.GuitarTuning;
import app.tuner.tuning.HighTuningSet;
import app.tuner.tuning.LowTuningSet;
import app.tuner.tuning.LowestTuningSet;
import app.tuner.tuning.MidTuningSet;
import app.tuner.tuning.OtherTuning16;
import app.tuner.tuning.OtherTuning17;
import app.tuner.tuning.OtherTuning18;
import app.tuner.tuning.OtherTuning19;
import app.tuner.tuning.OtherTuning20;
import app.tuner.tuning.OtherTuning21;
import app.tuner.tuning.OtherTuning22;
import app.tuner.tuning.OtherTuning23;
import app.tuner.tuning.OtherTuning24;
import app.tuner.tuning.OtherTuning25;
import app.tuner.tuning.OtherTuning5;
import app.tuner.tuning.OtherTuning6;
import app.tuner.tuning.OtherTuning7;
import app.tuner.tuning.UkuleleStandardTuning;
import app.tuner.tuning.UkuleleTuning10;
import app.tuner.tuning.UkuleleTuning8;
import app.tuner.tuning.UkuleleTuning9;
import app.tuner.tuning.ViolaTuning15;
import app.tuner.tuning.ViolinStandardTuning;
import app.tuner.tuning.ViolinTuning12;
import app.tuner.tuning.ViolinTuning13;

public class TuningSetRegistry
{

    /**
     * key is the instrument's position in TunerFragment's list plus one, so key 1 is standard
     * guitar and key 31 BassTuningSet. Any other key gives null.
     */
    public static TuningSet getTuningSet(int key)
    {
        switch (key)
        {
            case 1:
                return new GuitarTuning();
            case 2:
                return new UkuleleStandardTuning();
            case 3:
                return new BassFourStringTuning();
            case 4:
                return new BassFiveStringTuning();
            case 5:
                return new ViolinStandardTuning();
            case 6:
                return new OtherTuning5();
            case 7:
                return new OtherTuning6();
            case 8:
                return new OtherTuning7();
            case 9:
                return new UkuleleTuning8();
            case 10:
                return new UkuleleTuning9();
            case 11:
                return new UkuleleTuning10();
            case 12:
                return new BassTuning11();
            case 13:
                return new ViolinTuning12();
            case 14:
                return new ViolinTuning13();
            case 15:
                return new CelloTuning14();
            case 16:
                return new ViolaTuning15();
            case 17:
                return new OtherTuning16();
            case 18:
                return new OtherTuning17();
            case 19:
                return new OtherTuning18();
            case 20:
                return new OtherTuning19();
            case 21:
                return new OtherTuning20();
            case 22:
                return new OtherTuning21();
            case 23:
                return new OtherTuning22();
            case 24:
                return new OtherTuning23();
            case 25:
                return new OtherTuning24();
            case 26:
                return new OtherTuning25();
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
            default:
                return null;
        }
    }
}
