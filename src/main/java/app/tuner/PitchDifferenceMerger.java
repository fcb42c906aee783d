package app.tuner;

import com.vr9.cv62.tvl.tuner.PitchDifference;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PitchDifferenceMerger
{

    /**
     * Picks the note that occurs most often (on a tie, the one seen first) and averages the
     * deviations of that note's entries. An empty list gives null.
     */
    public static PitchDifference merge(List<PitchDifference> pitchDifferences)
    {
        Map<Tuning, Integer> counts = new LinkedHashMap<>();
        for (PitchDifference pitchDifference : pitchDifferences)
        {
            Integer count = counts.get(pitchDifference.closest);
            counts.put(pitchDifference.closest, count == null ? 1 : count + 1);
        }

        Tuning mostFrequent = null;
        int maxCount = 0;
        for (Map.Entry<Tuning, Integer> entry : counts.entrySet())
        {
            if (entry.getValue() > maxCount)
            {
                mostFrequent = entry.getKey();
                maxCount = entry.getValue();
            }
        }
        if (maxCount == 0)
        {
            return null;
        }

        double sum = 0;
        for (PitchDifference pitchDifference : pitchDifferences)
        {
            if (pitchDifference.closest == mostFrequent)
            {
                sum += pitchDifference.deviation;
            }
        }
        return new PitchDifference(mostFrequent, sum / maxCount);
    }
}
